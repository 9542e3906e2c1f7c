/*
 * Handles the copyToClipboard URI action by posting a CopyToClipboardRunnable to the session
 * activity's UI thread. It returns null at once, before the copy has run.
 */
package app.webview.handler;

import android.net.Uri;
import android.webkit.WebView;

import app.core.SessionManager;

public class CopyToClipboardHandler extends UriHandler {
    public CopyToClipboardHandler() {
        super("copyToClipboard");
    }

    @Override
    public String handle(WebView webView, Uri uri) {
        // Clipboard access has to happen on the UI thread
        SessionManager.instance.activity.runOnUiThread(new CopyToClipboardRunnable(this, uri, webView));
        return null;
    }
}
