/*
 * Handles the OK press on the age-check-failure dialog: releases the caller's lock, then may
 * finish the Activity and kill the process.
 */
package torbetro;

import android.app.Activity;
import android.content.DialogInterface;

import app.elneria.SdkUtil;

public class FailureDialogClickListener implements DialogInterface.OnClickListener {
    public final FailureDialog task;

    public FailureDialogClickListener(FailureDialog oTask) {
        super();
        task = oTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlock comes before finish and kill, so the waiter is released even when the process is
        // about to end.
        task.callback.unlock();
        // Both the per-dialog flag and the manager-wide switch must be true; either one false just
        // closes the dialog.
        if (task.finishActivity && TorbeTroManager.isTorbeTroFailProcessKill()) {
            Activity oActivity = task.activity;
            try {
                // Anything finish() throws is swallowed so that the process kill below still runs.
                oActivity.finish();
            } catch (Throwable ignored) {
            }
            SdkUtil.killAppProcess2();
        }
    }
}
