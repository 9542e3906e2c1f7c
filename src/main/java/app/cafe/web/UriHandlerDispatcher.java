package app.cafe.web;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebView;

import app.bridge.Logger2;
import app.webview.handler.CopyToClipboardHandler;
import app.webview.handler.ExecuteUriHandler;
import app.webview.handler.InvitationLinkShareHandler;
import app.webview.handler.ShareLinkHandler;
import app.webview.handler.UriHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a web page's calls (kakaogamesdk://name?params) through the handler of that name, off the
 * main thread. When the call names a JS function in its "callback" parameter, the handler's reply
 * is passed to that function.
 */
public class UriHandlerDispatcher {
    public final Map<String, UriHandler> handlers = new HashMap<String, UriHandler>();

    public UriHandlerDispatcher() {
        register(new CopyToClipboardHandler());
        register(new ExecuteUriHandler());
        register(new ShareLinkHandler());
        register(new InvitationLinkShareHandler());
    }

    public void register(UriHandler handler) {
        handlers.put(handler.name, handler);
    }

    /** Returns false when no handler has the URI's host as its name. */
    public boolean dispatch(WebView webView, Uri uri) {
        UriHandler handler = handlers.get(uri.getHost());
        if (handler == null) {
            return false;
        }
        Logger2.debug("UriHandlerDispatcher", "dispatch: " + uri);
        TaskResultCallback callback = new TaskResultCallback(webView, uri.getQueryParameter("callback"));
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new UrlLoadTask(this, handler, webView, uri, callback));
        return true;
    }

    /** Hands a handler's reply to the page's JS callback, if it named one. */
    public static class TaskResultCallback implements UriResultReceiver {
        public final WebView webView;
        public final String jsFunction;

        public TaskResultCallback(WebView webView, String jsFunction) {
            this.webView = webView;
            this.jsFunction = jsFunction;
        }

        @Override
        public void onResult(String result) {
            if (result != null && !TextUtils.isEmpty(jsFunction)
                    && jsFunction.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*")) {
                webView.evaluateJavascript(jsFunction + "(" + JSONObject.quote(result) + ")", null);
            }
        }
    }
}
