// Stand-in for the maker SDK's UserManagement: the user profile, signup, unlink and age-record calls over HTTP.
package com.kakao.usermgmt;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.AuthService;
import com.kakao.auth.network.AuthorizedApiRequest;
import com.kakao.network.response.ResponseBody;
import com.kakao.network.tasks.KakaoTaskQueue;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.AgeAuthResponse;
import com.kakao.usermgmt.response.MeV2Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserManagement {
    public static final UserManagement instance = new UserManagement();

    /** GET /usermgmt/me gives a MeV2Response. */
    public void me(MeV2ResponseCallback callback) {
        KakaoTaskQueue.instance.request(callback, new AuthorizedApiRequest.Simple("GET", "/usermgmt/me", null), MeV2Response::new);
    }

    /** POST /usermgmt/signup with the properties as JSON; the answer's "id" is reported as a Long. */
    public void requestSignup(ApiResponseCallback callback, Map<String, String> properties) {
        Map<String, String> params = new HashMap<>();
        if (properties != null) {
            params.put("properties", new JSONObject(properties).toString());
        }
        KakaoTaskQueue.instance.request(callback, new AuthorizedApiRequest.Simple("POST", "/usermgmt/signup", params), text -> new ResponseBody(text).getLong("id"));
    }

    /** POST /usermgmt/unlink; the answer's "id" is reported as a Long. */
    public void requestUnlink(UnLinkResponseCallback callback) {
        KakaoTaskQueue.instance.request(callback, new AuthorizedApiRequest.Simple("POST", "/usermgmt/unlink", null), text -> new ResponseBody(text).getLong("id"));
    }

    /** GET /usermgmt/age_auth?age_limit=..[&property_keys=[..]] gives an AgeAuthResponse. */
    public void requestTorbeTroInfo(ApiResponseCallback callback, AuthService.AgeLimit ageLimit, List<TorbeTroProperty> propertyKeys) {
        Map<String, String> params = new HashMap<>();
        params.put("age_limit", ageLimit.getValue());
        if (propertyKeys != null) {
            JSONArray keys = new JSONArray();
            for (TorbeTroProperty key : propertyKeys) {
                keys.put(key.getValue());
            }
            params.put("property_keys", keys.toString());
        }
        KakaoTaskQueue.instance.request(callback, new AuthorizedApiRequest.Simple("GET", "/usermgmt/age_auth", params), AgeAuthResponse::new);
    }

    public enum TorbeTroProperty {
        ACCOUNT_CI;

        public String getValue() {
            return name().toLowerCase();
        }
    }
}
