/*
 * Starts the screenshot flow by adding a ScreenshotDialogFragment to the activity's fragment
 * manager, wired with this task's activity, its system bar flag and a ScreenshotCallback. The
 * fragment's result reaches the original callback through ScreenshotCallback, which reads this
 * task's callback and eventLog fields. If setup throws, error 4001 is posted right away.
 */
package app.bridge;

import android.app.Activity;
import android.app.FragmentManager;

import app.kakao.logging.LogRequest;

import app.screenshot.ScreenshotDialogFragment;

import app.tools.outline.support.ErrorResults;

public final class ScreenshotCaptureTask implements Runnable {

    public final Activity activity;
    public final boolean useDialog;
    public final ResultCallback callback;
    public final LogRequest eventLog;

    public ScreenshotCaptureTask(Activity activity, boolean useDialog, ResultCallback callback, LogRequest log) {
        this.activity = activity;
        this.useDialog = useDialog;
        this.callback = callback;
        this.eventLog = log;
    }

    @Override
    public void run() {
        try {
            FragmentManager fm = this.activity.getFragmentManager();
            Activity activity = this.activity;
            boolean systemBar = useDialog;
            ResultCallback<Void> callback = new ScreenshotCallback(this);
            ScreenshotDialogFragment fragment = new ScreenshotDialogFragment();
            fragment.activity = activity;
            fragment.useSystemBar = systemBar;
            fragment.resultCallback = callback;
            // commitAllowingStateLoss lets the add proceed even after the activity's state is
            // saved, where commit would throw.
            fm.beginTransaction().add(fragment, "screenshot_dialog_fragment").commitAllowingStateLoss();
        } catch (Exception ex) {
            GameSdkHelper.postResultAndLog(ErrorResults.fromException(ex, "KGSNSShare", ex, 4001), callback, eventLog);

        }
    }
}
