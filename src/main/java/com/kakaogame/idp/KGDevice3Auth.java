package com.kakaogame.idp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.bridge.MessageBase;
import app.bridge.PlayerListResult;
import app.bridge.PlayerProfile;
import app.bridge.Result;
import app.bridge.SystemInfo;
import app.core.SessionManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Guest sign-in: the device is the account. Its user id is the device id, and a serial number made
 * once per install proves the install.
 */
public class KGDevice3Auth implements IdpAuthExHandler {

    @Override
    public Result<IdpAccount> idpLogin(Activity activity, String data) {
        String serialNo = getSerialNo(activity);
        String deviceId = SystemInfo.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = serialNo;
        }
        IdpAccount idpAccount = IdpAccount.createIdpAccount(PlayerProfile.IdpType.Guest.code, deviceId, serialNo, "", null);
        idpAccount.data.put("serialNo", serialNo);
        return Result.success(idpAccount);
    }

    /** The install's serial number, made and stored on first use. */
    public static synchronized String getSerialNo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("KakaoGameSDK_Device", Context.MODE_PRIVATE);
        String serialNo = prefs.getString("serialNo", null);
        if (serialNo == null) {
            serialNo = UUID.randomUUID().toString();
            prefs.edit().putString("serialNo", serialNo).apply();
        }
        return serialNo;
    }

    @Override
    public Result<Void> logout(IdpAccount account) {
        return Result.success();
    }

    @Override
    public Result<IdpAccount> onActivityResult(int requestCode, int resultCode, Intent data) {
        return Result.error(4002, "guest login uses no activity");
    }

    @Override
    public MessageBase getLocalIdpProfile() {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("idpCode", PlayerProfile.IdpType.Guest.name());
        IdpAccount current = SessionManager.instance.getIdpAccount();
        profile.put("idpUserId", current != null ? current.getIdpUserId() : SystemInfo.getDeviceId());
        return new PlayerListResult(profile);
    }
}
