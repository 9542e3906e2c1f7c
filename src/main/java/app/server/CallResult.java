/*
 * Holds one server call's outcome in a single insertion-ordered map under the keys "code", "desc"
 * and "content". The constructors and factories only fill that map, and every getter reads from it
 * and casts, so setField can change what any getter returns.
 */
package app.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Result of one server call: a status code (200 is success), a description and a typed content,
 * kept under the server body's keys "code", "desc" and "content".
 */
public class CallResult<T> {

    public static final int SUCCESS = 200;

    /**
     * LinkedHashMap keeps the entries in the order code, desc, content.
     */
    protected final Map<String, Object> data = new LinkedHashMap<>();

    public CallResult(int code, String description, T content) {
        data.put("code", code);
        data.put("desc", description);
        data.put("content", content);
    }

    /** Copies code, description and content of another result. */
    public CallResult(CallResult<?> other) {
        // Copies the entries, not the objects: both results share the same content object.
        data.putAll(other.data);
    }

    public static <T> CallResult<T> success() {
        return new CallResult<>(SUCCESS, null, null);
    }

    public static <T> CallResult<T> success(T content) {
        return new CallResult<>(SUCCESS, null, content);
    }

    /**
     * Builds the same result as failure(code); only the name differs.
     */
    public static <T> CallResult<T> ofStatus(int code) {
        return new CallResult<>(code, null, null);
    }

    public static <T> CallResult<T> ofStatus(int code, String description) {
        return new CallResult<>(code, description, null);
    }

    public static <T> CallResult<T> failure(int code) {
        return new CallResult<>(code, null, null);
    }

    public static <T> CallResult<T> failure(int code, String description) {
        return new CallResult<>(code, description, null);
    }

    public boolean isSuccess() {
        return getCode() == SUCCESS;
    }

    public int getCode() {
        // "code" must hold a Number; after setField("code", null) this throws
        // NullPointerException, and after a non-number it throws ClassCastException.
        return ((Number) data.get("code")).intValue();
    }

    public String getDescription() {
        Object desc = data.get("desc");
        // Any object under "desc" is returned as its toString().
        return desc == null ? null : desc.toString();
    }

    public String getMessage() {
        return getDescription();
    }

    @SuppressWarnings("unchecked")
    public T getContent() {
        // Unchecked: a content of the wrong type fails only where the caller uses it.
        return (T) data.get("content");
    }

    public T getData() {
        return getContent();
    }

    /** Replaces one of "code", "desc" or "content". */
    public void setField(String key, Object value) {
        data.put(key, value);
    }

    @Override
    public String toString() {
        // A success prints without its code or description.
        return isSuccess() ? "KeyBaseResult [Success]"
                : "KeyBaseResult [code=" + getCode() + " ,description=" + getDescription() + "]";
    }
}
