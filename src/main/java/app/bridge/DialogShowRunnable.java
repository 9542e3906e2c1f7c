/*
 * Builds and shows an alert dialog from the held builder, not cancelable by touches outside it and
 * using the platform dialog animation. Any failure is logged rather than thrown.
 */
package app.bridge;

import android.app.AlertDialog;

public final class DialogShowRunnable implements Runnable {
    public final AlertDialog.Builder builder;

    public DialogShowRunnable(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        try {
            AlertDialog dialog = this.builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            dialog.show();
        } catch (Exception ex) {
            Logger2.error("KGSNSShare", ex.toString(), ex);
        }
    }
}
