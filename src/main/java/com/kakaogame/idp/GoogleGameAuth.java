package com.kakaogame.idp;

import android.app.Activity;

import app.bridge.PlayerProfile;
import app.bridge.Result;

/**
 * The Google games connection, made with the device's Google account.
 */
public class GoogleGameAuth {

    public static IdpAccount account;

    public static boolean isConnected() {
        return account != null;
    }

    /** Connects the Google account; silent is true when the SDK itself asks. */
    public static Result<Void> manualLogin(Activity activity, boolean silent) {
        Result<IdpAccount> result = IdpAuthManager.idpLogin(activity, PlayerProfile.IdpType.Google.code, null);
        if (!result.isSuccess()) {
            return new Result<Void>(result);
        }
        account = result.getContent();
        return Result.success();
    }

    public static Result<Void> logout() {
        account = null;
        return Result.success();
    }
}
