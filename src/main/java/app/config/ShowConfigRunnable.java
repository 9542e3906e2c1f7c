package app.config;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the configuration in use when a developer override replaced part of it; posted to the UI
 * thread by GameSdkHelper.loadConfiguration.
 */
public final class ShowConfigRunnable implements Runnable {
    public final Activity activity;
    public final String configText;

    public ShowConfigRunnable(Activity activity, String configText) {
        this.activity = activity;
        this.configText = configText;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Configuration Overridden")
                .setMessage(configText)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
