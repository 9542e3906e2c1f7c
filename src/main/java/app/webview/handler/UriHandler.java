package app.webview.handler;

import android.net.Uri;
import android.webkit.WebView;

/**
 * One page call of the web dialog, named by the URI's host (kakaogamesdk://name?params). It runs
 * off the main thread and returns JSON text for the page, or null.
 */
public abstract class UriHandler {
    public final String name;

    public UriHandler(String name) {
        this.name = name;
    }

    public abstract String handle(WebView webView, Uri uri);
}
