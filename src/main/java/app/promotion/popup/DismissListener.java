/*
 * Turns the ending popup's stored result URL into a callback result once the dialog is dismissed.
 * A platform deep link is handled by SdkUtil and its result posted, another deep link is posted
 * back as a success carrying the URL, and any other URL opens a web dialog whose result
 * ResultForwarder passes on. With no URL set, as after a cancel, the callback gets success with an
 * empty string. A null callback receives nothing in any case.
 */
package app.promotion.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.bridge.GameSdkHelper;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.elneria.SdkUtil;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final EndingPopupDialog dialog;
    public final Activity activity;
    public final ResultCallback callback;

    public DismissListener(EndingPopupDialog dialog, Activity activity, ResultCallback callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        String resultUrl = EndingPopupDialog.getResultUrl(this.dialog);
        if (!TextUtils.isEmpty(resultUrl)) {
            Activity localActivity = this.activity;
            if (SdkUtil.isPlatformDeepLink(resultUrl)) {
                Result<String> result = SdkUtil.handlePlatformDeepLink(activity, resultUrl);
                ResultCallback localCallback = this.callback;
                if (localCallback != null) {
                    GameSdkHelper.postResult(result, localCallback);
                }
                return;
            }
            if (SdkUtil.isDeepLink(resultUrl)) {
                Result<String> result =
                        Result.success(resultUrl);
                ResultCallback localCallback = this.callback;
                if (localCallback != null) {
                    GameSdkHelper.postResult(result, localCallback);
                }
                return;
            }
            // This result arrives later from the web dialog, through ResultForwarder, which reads
            // this listener's callback field.
            SdkUtil.showWebDialog(localActivity, resultUrl, new ResultForwarder(this));
            return;
        }
        // Reached when the URL is null or empty.
        Result<String> result = Result.success("");
        ResultCallback localCallback = this.callback;
        if (localCallback != null) {
            GameSdkHelper.postResult(result, localCallback);
        }
    }
}
