/*
 * Hosts an ImageSaver dialog and turns its outcome into a ResultCallback result when the dialog is
 * dismissed. The activity and flag fields must be set before onCreateDialog, which passes them to
 * the ImageSaver constructor. Configuration changes rebuild the dialog's layout, and pause and
 * resume are forwarded to it.
 */
package app.screenshot;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.core.SessionManager;

public class ScreenshotDialogFragment extends DialogFragment {
    public int orientation = -1;
    public Activity activity;
    public ImageSaver dialog;
    public boolean useSystemBar = false;
    public boolean useBackKey = false;
    public boolean showTitle = false;
    /**
     * Receives exactly one result on each dismiss whenever it is non-null, either directly or
     * through ScreenshotDismissRunnable.
     */
    public ResultCallback<Void> resultCallback;

    public ScreenshotDialogFragment() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuild order: reset the dialog, lay out its window, bind its views, update the layout,
        // then invalidate the decor view so it redraws.
        if(this.orientation < 0 || newConfig.orientation != this.orientation) {
            this.dialog.reset();
            this.dialog.layoutWindow();
            this.dialog.bindViews();
            this.dialog.updateLayout();
            this.dialog.getWindow().getDecorView().invalidate();
        }

        this.orientation = newConfig.orientation;
        Logger2.debug("ScreenShotDialogFragment", "onConfigurationChanged!! : " + newConfig.toString() + " orientation: " + this.orientation);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.orientation = -1;
        this.dialog = new ImageSaver(this.activity, this.useSystemBar, this.useBackKey, this.showTitle);
        // The new dialog is also stored on SessionManager.instance, replacing any earlier one.
        SessionManager.instance.imageSaver = this.dialog;
        return this.dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(this.getDialog() != null) {
            this.getDialog().setCanceledOnTouchOutside(true);
            this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // The field is refreshed here because the activity set before creation may no longer be
        // attached.
        this.activity = getActivity();
        // When the fragment has no activity, the callback gets error 9001 and the dialog's result
        // code is ignored.
        if(this.activity == null && this.resultCallback != null) {
            GameSdkHelper.postResult(Result.error(9001), this.resultCallback);
        } else {
            if(this.activity instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener)this.activity).onDismiss(dialog);
            }

            if(this.resultCallback != null) {
                final int resultCode = this.dialog.resultCode;
                // Code 100000 defers the outcome. After a 300 ms pause on the calling thread, the
                // cancelled and finished flags are read and handed to a ScreenshotDismissRunnable
                // that runs on the UI thread.
                if(resultCode == 100000) {
                    try {
                        Thread.sleep(300L);
                    } catch (Exception ignored) {
                    }

                    final boolean isCancelled = this.dialog.cancelled;
                    final boolean isFinished = this.dialog.finished;
                    this.activity.runOnUiThread(new ScreenshotDismissRunnable(this, isCancelled, isFinished));
                } else {
                    Result result = null;
                    // Other codes map directly: 200 gives success, 8001 and 1001 pass through as
                    // errors, and any other code becomes error 9001. For example, 500 yields
                    // Result.error(9001).
                    if(resultCode == 200) {
                        result = Result.success();
                    } else if(resultCode != 8001 && resultCode != 1001) {
                        result = Result.error(9001);
                    } else {
                        result = Result.error(resultCode);
                    }

                    GameSdkHelper.postResult(result, this.resultCallback);
                }
            }

        }
    }

    /**
     * The dialog field is assigned only in onCreateDialog, so forwarding pause and resume assumes
     * that method has already run.
     */
    public void onPause() {
        super.onPause();
        this.dialog.pause();
    }

    public void onResume() {
        super.onResume();
        this.dialog.resume();
    }

    /**
     * Returns the activity field, which onDismiss overwrites with getActivity().
     */
    public static Activity peekActivity(ScreenshotDialogFragment fragment) {
        return fragment.activity;
    }

    public static boolean isUseSystemBar(ScreenshotDialogFragment fragment) {
        return fragment.useSystemBar;
    }

    public static ResultCallback getResultCallback(ScreenshotDialogFragment fragment) {
        return fragment.resultCallback;
    }
}
