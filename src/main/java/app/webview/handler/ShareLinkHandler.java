/*
 * Handles the shareLink action. It builds a plain-text SEND intent carrying the link query
 * parameter and starts a system chooser titled from the zinny_sdk_share_application_select string
 * resource. It always returns null.
 */
package app.webview.handler;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import app.bridge.Logger2;
import app.elneria.SdkUtil;
import app.sdk.logging.ShareReceiver;

public class ShareLinkHandler extends UriHandler {
    public ShareLinkHandler() {
        super("shareLink");
    }

    @Override
    public String handle(WebView webView, Uri uri) {
        String link = uri.getQueryParameter("link");
        Logger2.debug("ShareLinkHandler", "shareLink: " + link);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", link);
        intent.setType("text/plain");
        Intent shareIntent = new Intent(webView.getContext(), ShareReceiver.class);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and updates its extras instead of
        // creating another. FLAG_MUTABLE lets the system add the chosen component when it fires
        // the broadcast to ShareReceiver.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(webView.getContext(), 1, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        String title = SdkUtil.getStringResByName(webView.getContext(), "zinny_sdk_share_application_select");
        // The chooser can report the selected target only from API 22 on
        if (Build.VERSION.SDK_INT >= 22) {
            Intent chooserIntent = Intent.createChooser(intent, title, pendingIntent.getIntentSender());
            webView.getContext().startActivity(chooserIntent);
        } else {
            // Without the sender, no selection is broadcast to ShareReceiver.
            webView.getContext().startActivity(Intent.createChooser(intent, title));
        }
        return null;
    }
}
