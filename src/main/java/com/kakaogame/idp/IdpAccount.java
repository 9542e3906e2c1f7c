package com.kakaogame.idp;

import app.bridge.MessageBase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An account at an identity provider: its code, the user id and access token it issued, and any
 * extra values the provider's login handler adds.
 */
public class IdpAccount extends MessageBase {

    public IdpAccount(Map<String, Object> data) {
        super(data);
    }

    public static IdpAccount createIdpAccount(String idpCode, String idpUserId, String idpAccessToken, String idpLoginType, Object nickname) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("idpCode", idpCode);
        data.put("idpUserId", idpUserId);
        data.put("idpAccessToken", idpAccessToken);
        data.put("idpLoginType", idpLoginType);
        data.put("nickname", nickname);
        return new IdpAccount(data);
    }

    public Object get(String key) {
        return getField(key);
    }

    public String getIdpCode() {
        return (String) get("idpCode");
    }

    public String getIdpUserId() {
        return (String) get("idpUserId");
    }

    public String getIdpAccessToken() {
        return (String) get("idpAccessToken");
    }

    public String getIdpLoginType() {
        return (String) get("idpLoginType");
    }

    /** Where the account is reached at its provider: its user id there. */
    public String getAddress() {
        return getIdpUserId();
    }
}
