/*
 * Handles the executeUri action: the uri query parameter is passed to SdkUtil.launchApp with the
 * web view's context, and null is returned.
 */
package app.webview.handler;

import android.net.Uri;
import android.webkit.WebView;

import app.elneria.SdkUtil;

public class ExecuteUriHandler extends UriHandler {
    public ExecuteUriHandler() {
        super("executeUri");
    }

    @Override
    public String handle(WebView webView, Uri uri) {
        String uriString = uri.getQueryParameter("uri");
        SdkUtil.launchApp(webView.getContext(), uriString);
        return null;
    }
}
