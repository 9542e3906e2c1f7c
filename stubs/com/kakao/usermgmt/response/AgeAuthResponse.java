// Stand-in for the maker SDK's AgeAuthResponse: the user's age-verification record as the server sends it.
package com.kakao.usermgmt.response;

import com.kakao.auth.AuthService;
import com.kakao.network.response.JSONObjectResponse;
import com.kakao.util.OptionalBoolean;

import org.json.JSONObject;

/** Reads {"authenticated_at", "ci", "limit_status", "auth_level", "ci_needs_agreement"}. */
public class AgeAuthResponse extends JSONObjectResponse {
    private final JSONObject json;

    public AgeAuthResponse(String text) {
        super(text);
        json = getBody().json;
    }

    public String getAuthenticatedAt() {
        return json.optString("authenticated_at", null);
    }

    public String getCI() {
        return json.optString("ci", null);
    }

    public TorbeTroLimitStatus getTorbeTroLimitStatus() {
        try {
            return TorbeTroLimitStatus.valueOf(json.optString("limit_status"));
        } catch (IllegalArgumentException e) {
            return TorbeTroLimitStatus.DONT_KNOW;
        }
    }

    public AuthService.TorbeTroLevel getAuthLevel() {
        try {
            return AuthService.TorbeTroLevel.valueOf(json.optString("auth_level"));
        } catch (IllegalArgumentException e) {
            return AuthService.TorbeTroLevel.NONE;
        }
    }

    public OptionalBoolean ciNeedsAgreement() {
        return OptionalBoolean.from(json, "ci_needs_agreement");
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** Whether the user may pass the app's age limit; DONT_KNOW when the answer does not say. */
    public enum TorbeTroLimitStatus {
        DONT_KNOW, BYPASS_AGE_LIMIT, DONT_BYPASS_AGE_LIMIT
    }
}
