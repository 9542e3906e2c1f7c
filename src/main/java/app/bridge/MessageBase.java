/*
 * Base for message records backed by a single field map. It offers key lookup, and both
 * toJSONString and toString produce JSON text through SdkUtil.toJsonString.
 */
package app.bridge;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import app.elneria.SdkUtil;
import app.util.json.JsonSerializable;

public abstract class MessageBase implements Serializable, JsonSerializable {
    /**
     * Holds either a new empty LinkedHashMap or the exact map passed to the map constructor; a
     * null map is treated as empty by hasKey and getField.
     */
    public final Map<String, Object> data;

    public MessageBase() {
        this.data = new LinkedHashMap<>();
    }

    public boolean hasKey(String key) {
        if (this.data != null) {
            return this.data.containsKey(key);
        }
        return false;
    }

    public Object getField(String key) {
        if (this.data != null) {
            return this.data.get(key);
        }
        return null;
    }

    @Override
    public String toJSONString() {
        return SdkUtil.toJsonString((Object) data);
    }

    @Override
    public String toString() {
        return SdkUtil.toJsonString((Object) data);
    }

    public MessageBase(Map<String, Object> data) {
        this.data = data;
    }
}
