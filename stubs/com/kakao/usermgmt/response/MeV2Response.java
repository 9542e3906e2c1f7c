// Stand-in for the maker SDK's MeV2Response: the signed-in user's profile as the server sends it.
package com.kakao.usermgmt.response;

import com.kakao.network.response.JSONObjectResponse;
import com.kakao.util.OptionalBoolean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Reads {"id", "has_signed_up", "properties":{"nickname","thumbnail_image","profile_image",...}, "for_partners":{}, "kakao_account":{}}. */
public class MeV2Response extends JSONObjectResponse {
    private final JSONObject json;

    public MeV2Response(String text) {
        super(text);
        json = getBody().json;
    }

    public long getId() {
        return json.optLong("id");
    }

    public String getNickname() {
        return getProperties().get("nickname");
    }

    public String getThumbnailImagePath() {
        return getProperties().get("thumbnail_image");
    }

    public String getProfileImagePath() {
        return getProperties().get("profile_image");
    }

    public OptionalBoolean hasSignedUp() {
        return OptionalBoolean.from(json, "has_signed_up");
    }

    public JSONObject forPartners() {
        return json.optJSONObject("for_partners");
    }

    /** The "properties" object as strings; null when absent. */
    public Map<String, String> getProperties() {
        JSONObject properties = json.optJSONObject("properties");
        if (properties == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, properties.optString(key));
        }
        return map;
    }

    public KakaoAccount getKakaoAccount() {
        JSONObject account = json.optJSONObject("kakao_account");
        return new KakaoAccount(account == null ? new JSONObject() : account);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class KakaoAccount {
        private final JSONObject response;

        public KakaoAccount(JSONObject response) {
            this.response = response;
        }

        public JSONObject getResponse() {
            return response;
        }
    }
}
