/*
 * Reads the text query parameter of the URI, logs it and copies it with SdkUtil.copyToClipboard
 * using the web view's context, passing the same text for both string arguments.
 */
package app.webview.handler;

import android.net.Uri;
import android.webkit.WebView;

import app.common.util.text.ErrorResults;
import app.elneria.SdkUtil;

public class CopyToClipboardRunnable implements Runnable {
    public final Uri URI;
    public final WebView WEB_VIEW;

    public CopyToClipboardRunnable(CopyToClipboardHandler handler, Uri uri, WebView webView) {
        this.URI = uri;
        this.WEB_VIEW = webView;
    }

    @Override
    public void run() {
        String text = this.URI.getQueryParameter("text");
        ErrorResults.log("copy text: ", text, "CopyToClipboardHandler");
        SdkUtil.copyToClipboard(this.WEB_VIEW.getContext(), text, text);
    }
}
