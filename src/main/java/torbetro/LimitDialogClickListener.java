/*
 * Handles the OK press on the age-limit dialog: releases the lock, then finishes the Activity and
 * kills the process when the dialog was built with that flag.
 */
package torbetro;

import android.app.Activity;
import android.content.DialogInterface;

import app.elneria.SdkUtil;

public class LimitDialogClickListener implements DialogInterface.OnClickListener {
    public final LimitDialog task;

    public LimitDialogClickListener(LimitDialog oTask) {
        super();
        task = oTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Released first, so the waiting thread resumes before any teardown begins.
        task.callback.unlock();
        LimitDialog limitDialog = task;
        // Unlike the failure dialog, only this flag is checked, with no TorbeTroManager switch.
        if (limitDialog.finishActivity) {
            Activity oActivity = limitDialog.activity;
            try {
                // Throwables from finish() are ignored so the process kill still happens.
                oActivity.finish();
            } catch (Throwable ignored) {
            }
            SdkUtil.killAppProcess2();
        }
    }
}
