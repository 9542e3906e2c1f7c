// Stand-in for the maker SDK's OptionalBoolean: true, false or not given.
package com.kakao.util;

public enum OptionalBoolean {
    TRUE, FALSE, NONE;

    /** True only for TRUE. */
    public boolean getBoolean() {
        return this == TRUE;
    }

    /** NONE when the key is absent or null. */
    public static OptionalBoolean from(org.json.JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return NONE;
        }
        return json.optBoolean(key) ? TRUE : FALSE;
    }
}
