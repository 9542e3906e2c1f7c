/*
 * Builds a new ScreenshotDialogFragment from an existing one and adds it to that fragment's
 * activity under the tag screenshot_dialog_fragment. The activity, system-bar flag and result
 * callback are copied from the source fragment. The constructor's portrait flag becomes
 * useBackKey, and fullScreen becomes showTitle. Any exception becomes a 4001 error result, posted
 * to the source fragment's callback.
 */
package app.screenshot;

import android.app.Activity;
import android.app.FragmentManager;

import app.bridge.ResultCallback;
import app.bridge.GameSdkHelper;
import app.common.util.helper.ErrorResults;

public class ScreenShotDialogShower implements Runnable {
    public final ScreenshotDialogFragment fragment;
    public final boolean portrait;
    public final boolean fullScreen;
    public ScreenShotDialogShower(ScreenshotDialogFragment fragment, boolean portrait, boolean fullScreen) {
        this.fragment = fragment;
        this.portrait = portrait;
        this.fullScreen = fullScreen;
    }

    @Override
    public void run() {
        try {
            FragmentManager manager = ScreenshotDialogFragment.peekActivity(fragment).getFragmentManager();
            Activity activity = ScreenshotDialogFragment.peekActivity(fragment);
            boolean useSystemBar = ScreenshotDialogFragment.isUseSystemBar(fragment);
            boolean useBackKey = portrait;
            boolean showTitle = fullScreen;
            ResultCallback callback = ScreenshotDialogFragment.getResultCallback(fragment);
            ScreenshotDialogFragment dialogFragment = new ScreenshotDialogFragment();
            dialogFragment.activity = activity;
            dialogFragment.useSystemBar = useSystemBar;
            dialogFragment.resultCallback = callback;
            dialogFragment.useBackKey = useBackKey;
            dialogFragment.showTitle = showTitle;
            // commitAllowingStateLoss lets the add proceed after the activity has saved its state,
            // so a late run does not throw.
            manager.beginTransaction().add(dialogFragment, "screenshot_dialog_fragment").commitAllowingStateLoss();
        } catch (Exception e) {
            GameSdkHelper.postResult(ErrorResults.fromException(e, "ScreenShotDialogFragment", e, 4001),
                    ScreenshotDialogFragment.getResultCallback(fragment));
        }
    }
}
