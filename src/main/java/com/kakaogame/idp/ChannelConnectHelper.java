package com.kakaogame.idp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.bridge.Logger2;
import app.bridge.PlayerProfile;
import app.bridge.Result;

import java.io.File;

/**
 * Links to other channels after a sign-in: the Google games connection and sharing to Facebook.
 */
public class ChannelConnectHelper {

    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    /** A Google sign-in also connects Google games, unless it is connected already. */
    public static void checkGoogleGame(Activity activity, IdpAccount account) {
        if (account == null || !PlayerProfile.IdpType.Google.code.equalsIgnoreCase(account.getIdpCode())) {
            return;
        }
        if (!GoogleGameAuth.isConnected()) {
            Logger2.debug("ChannelConnectHelper", "checkGoogleGame: " + GoogleGameAuth.manualLogin(activity, true));
        }
    }

    public static Result<Void> facebookShareLink(Activity activity, String link, String hashTag) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(hashTag) ? link : link + " " + hashTag);
        return share(activity, intent);
    }

    public static Result<Void> facebookShareImage(Context context, String imagePath, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        return share(context, intent);
    }

    /** Hands the share to the Facebook app; 5001 when it is not installed. */
    private static Result<Void> share(Context context, Intent intent) {
        intent.setPackage(FACEBOOK_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return Result.error(5001, "the Facebook app is not installed");
        }
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return Result.success();
        } catch (Exception e) {
            Logger2.error("ChannelConnectHelper", e.toString(), e);
            return Result.error(4001, e.toString());
        }
    }
}
