/*
 * Lets a UriHandler process a URI for the web view, then posts the returned string through
 * MainThreadPoster in a ResultPostRunnable, which forwards it to callback. The handling runs on
 * whatever thread runs this task; only the delivery is posted.
 */
package app.cafe.web;

import android.net.Uri;
import android.webkit.WebView;

import app.bridge.Result;
import app.core.MainThreadPoster;
import app.webview.handler.UriHandler;

public class UrlLoadTask implements Runnable {

    public final UriHandlerDispatcher.TaskResultCallback callback;

    public final UriHandler loader;
    public final WebView webView;
    public final Uri uri;

    public UrlLoadTask(UriHandlerDispatcher dispatcher, UriHandler loader, WebView webView, Uri uri, UriHandlerDispatcher.TaskResultCallback callback) {
        this.loader = loader;
        this.webView = webView;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        final String result = loader.handle(webView, uri);
        MainThreadPoster.post(new ResultPostRunnable(this, result));
    }
}
