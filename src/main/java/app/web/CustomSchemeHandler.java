package app.web;

import android.app.Activity;
import android.net.Uri;

import app.bridge.Logger2;
import app.elneria.SdkUtil;

/**
 * Opens the links a web page cannot show itself: intent and android-app URIs start their app (or
 * its store page), and store, phone, mail and text links go to the app that handles them.
 */
public class CustomSchemeHandler {

    /** Returns true when the URL was handed to another app. */
    public static boolean handle(Activity activity, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        Logger2.debug("CustomSchemeHandler", "handle: " + url);
        if (scheme.equals("intent")) {
            return SdkUtil.launchIntentUri(activity, url);
        } else if (scheme.equals("android-app")) {
            return SdkUtil.launchIntentUriApi22(activity, url);
        } else if (scheme.equals("market") || scheme.equals("tel") || scheme.equals("mailto") || scheme.equals("sms")) {
            SdkUtil.launchViewer(activity, url);
            return true;
        }
        return false;
    }
}
