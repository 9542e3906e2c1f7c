package app.web;

import android.app.Activity;
import android.content.DialogInterface;

import app.bridge.Result;
import app.bridge.ResultCallback;
import app.bridge.GameSdkHelper;
import app.cafe.web.CafeOptions;
import app.common.core.helpers.ErrorResults;

/**
 * Opens the web dialog on a page requested with a POST of the given data; its result reaches the
 * callback when the dialog is dismissed.
 */
public final class WebPostTask implements Runnable {

    public final Activity activity;
    public final String url;
    public final byte[] postData;
    public final boolean cancelable;
    public final ResultCallback<String> callback;

    public WebPostTask(Activity activity, String url, byte[] postData, boolean cancelable, ResultCallback<String> callback) {
        this.activity = activity;
        this.url = url;
        this.postData = postData;
        this.cancelable = cancelable;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            final CafeOptions dialog = new CafeOptions(this.activity, this.url);
            dialog.setCancelable(this.cancelable);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (callback != null) {
                        GameSdkHelper.postResult(Result.success(dialog.result), callback);
                    }
                }
            });
            dialog.show();
            dialog.webView.postUrl(this.url, this.postData);
        } catch (Exception e) {
            GameSdkHelper.postResult(ErrorResults.errorResult(e, "WebDialogManager", e, 4001), this.callback);
        }
    }
}
