package app.util.json.parser;

import org.json.simple.parser.ParseException;

/**
 * Malformed JSON text: the position, the error type (json-simple's ERROR_* codes) and what was
 * found there.
 */
public class JsonParseException extends ParseException {

    public JsonParseException(int position, int errorType, Object unexpected) {
        super(position, errorType, unexpected);
    }
}
