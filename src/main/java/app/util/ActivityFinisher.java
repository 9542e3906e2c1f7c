/*
 * Runnable posted by DelayedFinish. It finishes that task's activity, ignoring any failure, then
 * kills the app process, so the kill runs even when finish throws.
 */
package app.util;

import android.app.Activity;

import app.elneria.SdkUtil;

public class ActivityFinisher implements Runnable {

    public final DelayedFinish finishTask;

    public ActivityFinisher(DelayedFinish finishTask) {
        this.finishTask = finishTask;
    }

    @Override
    public void run() {
        Activity activity = finishTask.activity;
        try {
            activity.finish();
        } catch (Throwable ignore) {
        }
        SdkUtil.killAppProcess2();
    }
}
