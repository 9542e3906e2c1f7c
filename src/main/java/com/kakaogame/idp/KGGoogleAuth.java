package com.kakaogame.idp;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import app.bridge.MessageBase;
import app.bridge.PlayerListResult;
import app.bridge.PlayerProfile;
import app.bridge.Result;
import app.core.SessionManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Google sign-in with the Google account the device holds: its name is the user id and its
 * cached token the access token.
 */
public class KGGoogleAuth implements IdpAuthExHandler {

    public final PlayerProfile.IdpType idpType;
    public final String accountType;
    public final String tokenType;
    public KGGoogleAuth() {
        this(PlayerProfile.IdpType.Google, "com.google", "oauth2:openid");
    }

    protected KGGoogleAuth(PlayerProfile.IdpType idpType, String accountType, String tokenType) {
        this.idpType = idpType;
        this.accountType = accountType;
        this.tokenType = tokenType;
    }

    @Override
    public Result<IdpAccount> idpLogin(Activity activity, String data) {
        AccountManager accountManager = AccountManager.get(activity);
        Account[] accounts = accountManager.getAccountsByType(accountType);
        if (accounts.length == 0) {
            return Result.error(9001, "no " + idpType + " account on this device");
        }
        String token = accountManager.peekAuthToken(accounts[0], tokenType);
        IdpAccount account = IdpAccount.createIdpAccount(idpType.code, accounts[0].name, token, "", null);
        return Result.success(account);
    }

    @Override
    public Result<Void> logout(IdpAccount account) {
        return Result.success();
    }

    @Override
    public Result<IdpAccount> onActivityResult(int requestCode, int resultCode, Intent data) {
        return Result.error(4002, idpType + " login uses no activity");
    }

    @Override
    public MessageBase getLocalIdpProfile() {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("idpCode", idpType.name());
        IdpAccount current = SessionManager.instance.getIdpAccount();
        profile.put("idpUserId", current != null ? current.getIdpUserId() : null);
        return new PlayerListResult(profile);
    }
}
