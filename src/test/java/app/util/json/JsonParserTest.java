/*
 * Tests the JSON parser and writers. Parsing keeps key order and yields Long for integers, Double
 * for fractions, Boolean and null, and toJSONString or toString write a parsed tree back out
 * unchanged. Writing a JsonSerializable value and primitive arrays is covered too, as is
 * JsonParseException on malformed input.
 */
package app.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util.json.parser.JsonParseException;
import app.util.json.parser.JsonParser;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class JsonParserTest {

    private static Object parse(String text) throws Exception {
        return new JsonParser().parse(new StringReader(text), null);
    }

    @Test
    public void parsesIntoOrderedJsonTypesWithLongIntegers() throws Exception {
        JsonObject<?, ?> object = (JsonObject<?, ?>) parse("{\"b\":1,\"a\":[2.5,{\"c\":true}],\"n\":null}");
        assertEquals(Arrays.asList("b", "a", "n"), new ArrayList<Object>(object.keySet()));
        // Integers come back as Long, not Integer, so the value is compared with Long.valueOf(1).
        assertEquals(Long.valueOf(1), object.get("b"));
        JsonList<?> list = (JsonList<?>) object.get("a");
        assertEquals(Double.valueOf(2.5), list.get(0));
        assertEquals(Boolean.TRUE, ((JsonObject<?, ?>) list.get(1)).get("c"));
    }

    @Test
    public void writesBackWhatItParses() throws Exception {
        // For the round trip to match, the escaped quote in a\"b must be written back escaped and
        // the key order must be kept.
        String text = "{\"z\":\"a\\\"b\",\"list\":[1,2.5,{\"k\":false}],\"none\":null}";
        assertEquals(text, ((JsonObject<?, ?>) parse(text)).toJSONString());
        assertEquals("[1,{\"k\":false}]", parse("[1,{\"k\":false}]").toString());
    }

    @Test
    public void writesNestedSerializablesAndArrays() throws Exception {
        JsonObject<String, Object> object = new JsonObject<String, Object>();
        // A JsonSerializable value is written as its own JSON text, inserted as is rather than
        // quoted as a string.
        object.put("own", (JsonSerializable) () -> "{\"x\":1}");
        StringWriter out = new StringWriter();
        JsonObject.writeTo(object, out);
        assertEquals("{\"own\":{\"x\":1}}", out.toString());

        out = new StringWriter();
        // char elements are written as one-character strings and int elements as numbers; both
        // writes go to one writer, so the arrays come out back to back.
        JsonList.writeTo(new char[] {'a', 'b'}, out);
        JsonList.writeTo(new int[] {3}, out);
        assertEquals("[\"a\",\"b\"][3]", out.toString());
    }

    @Test(expected = JsonParseException.class)
    public void malformedTextThrows() throws Exception {
        // A key with no value before the closing brace.
        parse("{\"a\":}");
    }
}
