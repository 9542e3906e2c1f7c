/*
 * The viewer is launched first, then the lock gets a success result and is released, so the
 * waiting caller goes on as if no update were needed.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

import app.bridge.Result;
import app.bridge.UpdateDialogBuilder;
import app.elneria.SdkUtil;
import app.util.ContentLock;

/**
 * Update button of the recommended-update dialog: opens the dialog's "marketUrl" and completes
 * the lock with success.
 */
public final class UpdateRecommendClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final UpdateDialogBuilder.DialogOptions options;
    public final ContentLock completer;

    public UpdateRecommendClickListener(Activity activity, UpdateDialogBuilder.DialogOptions options, ContentLock completer) {
        this.activity = activity;
        this.options = options;
        this.completer = completer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When the options carry no data map, a null URL is passed to launchViewer.
        SdkUtil.launchViewer(this.activity, (String) (this.options.data != null ? this.options.data.get("marketUrl") : null));
        this.completer.setContent(Result.success());
        // The content is set before unlocking so the woken waiter reads the result.
        this.completer.unlock();
    }
}
