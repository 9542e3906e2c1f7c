package com.kakaogame.idp;

import android.app.Activity;
import android.content.Intent;

import app.bridge.MessageBase;
import app.bridge.Result;

/**
 * Sign-in with one identity provider. IdpAuthManager creates one handler per provider code from
 * the class name registered in its Settings.
 */
public interface IdpAuthExHandler {

    /** Signs the user in at the provider; data is the caller's optional hint. */
    Result<IdpAccount> idpLogin(Activity activity, String data);

    Result<Void> logout(IdpAccount account);

    /** Takes an activity result meant for this provider; 4002 when it is not one. */
    Result<IdpAccount> onActivityResult(int requestCode, int resultCode, Intent data);

    /** The signed-in user's profile at the provider, or null. */
    MessageBase getLocalIdpProfile();
}
