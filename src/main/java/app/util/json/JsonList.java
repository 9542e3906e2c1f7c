package app.util.json;

import org.json.simple.JSONArray;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A JSON array. Writing is done by json-simple.
 */
public class JsonList<E> extends ArrayList<E> {

    /**
     * Writes the collection as a JSON array; a null collection is written as null.
     */
    public static void writeTo(Collection<?> collection, Writer out) throws IOException {
        JSONArray.writeJSONString(collection == null ? null : new ArrayList<Object>(collection), out);
    }

    /**
     * Writes a Java array (of objects or of any primitive type) as a JSON array. A char is
     * written as a one-letter string.
     */
    public static void writeTo(Object array, Writer out) throws IOException {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < Array.getLength(array); i++) {
            Object item = Array.get(array, i);
            items.add(item instanceof Character ? item.toString() : item);
        }
        JSONArray.writeJSONString(items, out);
    }

    public String toJSONString() {
        return JSONArray.toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
