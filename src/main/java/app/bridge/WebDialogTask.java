/*
 * Runnable that adds a WebDialogFragment, built from the URL, options and callback, to the
 * activity's fragment manager under the tag "web_dialog_fragment". If adding fails, the callback
 * still gets a result: an error created from the exception with code 4001.
 */
package app.bridge;

import android.app.Activity;
import android.app.FragmentManager;

import app.cafe.web.CafeOptions;
import app.cafe.web.WebDialogFragment;
import app.internal.error.util.ErrorResults;

public final class WebDialogTask implements Runnable {
    public final Activity activity;
    public final String url;
    public final CafeOptions.WebDialogParams dialogOptions;
    public final ResultCallback callback;

    public WebDialogTask(Activity activity, String targetUrl, CafeOptions.WebDialogParams webDialogParams, ResultCallback callback) {
        this.activity = activity;
        this.url = targetUrl;
        this.dialogOptions = webDialogParams;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            FragmentManager fragmentManager = this.activity.getFragmentManager();
            // commitAllowingStateLoss lets the transaction proceed even after the activity has
            // saved its state, where commit would throw.
            fragmentManager.beginTransaction().add(WebDialogFragment.newInstance(this.url, this.dialogOptions, this.callback), "web_dialog_fragment").commitAllowingStateLoss();
        } catch (Exception e) {
            Result err = ErrorResults.create(e, "KGInvitation", e, 4001);
            GameSdkHelper.postResult(err, this.callback);
        }
    }
}
