package app.util.json.parser;

import app.util.json.JsonList;
import app.util.json.JsonObject;

import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;

/**
 * Parses JSON text with json-simple. Objects come back as JsonObject and arrays as JsonList
 * (unless a factory is given); integers as Long, other numbers as Double.
 */
public class JsonParser {
    private static final ContainerFactory CONTAINERS = new ContainerFactory() {
        @Override
        public Map createObjectContainer() {
            return new JsonObject<String, Object>();
        }

        @Override
        public List creatArrayContainer() {
            return new JsonList<Object>();
        }
    };

    public Object parse(Reader in, ContainerFactory factory) throws IOException, JsonParseException {
        try {
            return new JSONParser().parse(in, factory != null ? factory : CONTAINERS);
        } catch (ParseException e) {
            throw new JsonParseException(e.getPosition(), e.getErrorType(), e.getUnexpectedObject());
        }
    }
}
