package app.util.json;

import java.io.IOException;
import java.io.Writer;

/**
 * An object that writes its own JSON text to a writer.
 */
public interface JsonStreamable {
    void writeJson(Writer out) throws IOException;
}
