// Stand-in for the maker SDK's ResponseBody: typed reads of a JSON object response body.
package com.kakao.network.response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBody {
    public final JSONObject json;

    public ResponseBody(String text) {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            throw new ResponseBodyException(e.toString());
        }
    }

    public ResponseBody(JSONObject json) {
        this.json = json;
    }

    public boolean has(String key) {
        return json.has(key) && !json.isNull(key);
    }

    public String getString(String key) {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            throw new ResponseBodyException(e.toString());
        }
    }

    public int getInt(String key) {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            throw new ResponseBodyException(e.toString());
        }
    }

    public long getLong(String key) {
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            throw new ResponseBodyException(e.toString());
        }
    }

    /** The nested object under key, or null when the key is absent. */
    public ResponseBody optBody(String key) {
        JSONObject child = json.optJSONObject(key);
        return child == null ? null : new ResponseBody(child);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** A body that is not JSON, or lacks the requested field or its type. */
    public static class ResponseBodyException extends RuntimeException {
        public ResponseBodyException(String message) {
            super(message);
        }
    }
}
