package app.util.json;

import org.json.simple.JSONObject;

import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object that keeps its keys in insertion order. Writing is done by json-simple.
 */
public class JsonObject<K, V> extends LinkedHashMap<K, V> {

    public JsonObject() {
    }

    public JsonObject(Map<? extends K, ? extends V> map) {
        super(map);
    }

    /**
     * Writes the map as JSON text; a null map is written as null.
     */
    public static void writeTo(Map<?, ?> map, Writer out) throws IOException {
        JSONObject.writeJSONString(map, out);
    }

    public String toJSONString() {
        return JSONObject.toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
