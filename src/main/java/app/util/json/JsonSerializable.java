package app.util.json;

import org.json.simple.JSONAware;

/**
 * An object that gives its own JSON text; json-simple writes it as it is when it is nested in a
 * JsonObject or JsonList.
 */
public interface JsonSerializable extends JSONAware {
    String toJSONString();
}
