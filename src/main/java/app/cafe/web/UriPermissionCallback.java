/*
 * After a permission result, builds a shortcut from the URI's query parameters. It reads the
 * target from uri, the label from title and the icon address from iconUri, then loads the icon
 * into a ShortcutCreator.
 */
package app.cafe.web;

import android.app.Activity;
import android.net.Uri;

import app.bridge.Result;
import app.bridge.ResultCallback;
import app.bridge.ShortcutCreator;
import app.elneria.SdkUtil;

public class UriPermissionCallback implements ResultCallback<Boolean> {

    public final CafeOptions.WebDialogUriHandler handler;
    public final Uri uri;

    public UriPermissionCallback(CafeOptions.WebDialogUriHandler handler, Uri uri) {
        this.handler = handler;
        this.uri = uri;
    }

    @Override
    public void deliver(Result<Boolean> result) {
        if(result.isSuccess() && result.getData()) {
            String intentAction = uri.getQueryParameter("uri");
            String label = uri.getQueryParameter("title");
            String imageUri = uri.getQueryParameter("iconUri");
            // All three parameters are required; if any is absent, or permission was refused,
            // nothing happens and nothing is reported back.
            if(intentAction != null && label != null && imageUri != null) {
                Activity activity = handler.owner.activity;
                SdkUtil.loadImage(imageUri, new ShortcutCreator(intentAction, label, activity));
            }
        }
    }
}
