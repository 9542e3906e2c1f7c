/*
 * Adds a web dialog fragment for a URL to the activity, choosing between two fragment types by a
 * config string. If creating the fragment or committing the transaction throws, the exception
 * becomes a 4001 error result tagged KGSupport and is posted to the callback.
 */
package app.bridge;

import android.app.Activity;
import android.app.FragmentManager;

import app.cafe.web.CafeOptions;
import app.cafe.web.CafeWebDialogFragment;
import app.cafe.web.WebDialogFragment;
import app.common.log.helper.ErrorResults;
import app.elneria.ElneriaConfig;

public final class ShowCafeDialogRunnable implements Runnable {

    public final Activity activity;
    public final String url;
    public final ResultCallback<String> callback;
    public final CafeOptions.WebDialogParams options;

    public ShowCafeDialogRunnable(Activity activity, String url, ResultCallback<String> callback, CafeOptions.WebDialogParams options) {
        this.activity = activity;
        this.url = url;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public void run() {
        try {
            FragmentManager fm = activity.getFragmentManager();
            // Only the value "old", in any letter case, selects the older fragment; a missing
            // setting defaults to "new". That branch passes null instead of the dialog params.
            if ("old".equalsIgnoreCase(ElneriaConfig.getString("daumCafeUIType", "new"))) {
                WebDialogFragment fragment = WebDialogFragment.newInstance(url, null, callback);
                // commitAllowingStateLoss lets the add proceed even after the activity has saved
                // its state, though the transaction may then be lost if the activity is recreated.
                fm.beginTransaction()
                        .add(fragment, "web_dialog_fragment")
                        .commitAllowingStateLoss();
            } else {
                // The newer fragment is configured through its public fields rather than a factory
                // method, and it receives the params.
                CafeWebDialogFragment fragment = new CafeWebDialogFragment();
                fragment.url = url;
                fragment.params = options;
                fragment.callback = callback;
                fm.beginTransaction()
                        .add(fragment, "web_dialog_fragment")
                        .commitAllowingStateLoss();
            }

        } catch (Exception e) {
            Result<String> result = ErrorResults.forException(e, "KGSupport", e, 4001);
            GameSdkHelper.postResult(result, callback);
        }
    }
}
