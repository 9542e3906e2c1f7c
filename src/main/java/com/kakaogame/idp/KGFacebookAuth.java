package com.kakaogame.idp;

import app.bridge.PlayerProfile;

/**
 * Facebook sign-in with the Facebook account that the Facebook app keeps on the device.
 */
public class KGFacebookAuth extends KGGoogleAuth {

    public KGFacebookAuth() {
        super(PlayerProfile.IdpType.Facebook, "com.facebook.auth.login", "com.facebook.auth.login");
    }
}
