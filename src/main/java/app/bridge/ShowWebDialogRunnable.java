/*
 * Adds a web dialog fragment for a URL, with the given params and callback, to the activity in one
 * transaction. If that throws, a 4001 error tagged KGSNSShare is posted to the callback instead.
 */
package app.bridge;

import android.app.Activity;
import android.app.FragmentManager;

import app.cafe.web.CafeOptions;
import app.cafe.web.WebDialogFragment;
import app.common.log.helper.ErrorResults;

public final class ShowWebDialogRunnable implements Runnable {

    public final Activity activity;
    public final String url;
    public final CafeOptions.WebDialogParams options;
    public final ResultCallback<String> callback;

    public ShowWebDialogRunnable(Activity activity, String url, CafeOptions.WebDialogParams options, ResultCallback<String> callback) {
        this.activity = activity;
        this.url = url;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            FragmentManager fm = activity.getFragmentManager();
            WebDialogFragment fragment = WebDialogFragment.newInstance(url, options, callback);
            // Using commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity has saved its state.
            fm.beginTransaction()
                    .add(fragment, "web_dialog_fragment")
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            Result<String> result = ErrorResults.forException(e, "KGSNSShare", e, 4001);
            GameSdkHelper.postResult(result, callback);
        }
    }
}
