/*
 * Builds the permission notice from the given builder and reads whether the app was launched
 * before. It passes that flag, the activity and the lock to the dismiss listener, which releases
 * the lock when the notice closes. Theme colours are applied only when the theme sets them.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;

import app.bridge.Logger2;
import app.bridge.ThemeParams;
import app.elneria.SdkUtil;
import app.util.ContentLock;

/**
 * Shows the permission notice in the theme's background and confirm colours; its dismissal
 * releases the lock (and marks the first launch as done).
 */
public final class PermissionNotiRunnable implements Runnable {

    public final AlertDialog.Builder builder;
    public final ThemeParams theme;
    public final Activity activity;
    public final ContentLock waiter;

    public PermissionNotiRunnable(AlertDialog.Builder builder, ThemeParams theme, Activity activity, ContentLock waiter) {
        this.builder = builder;
        this.theme = theme;
        this.activity = activity;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        try {
            boolean wasLaunched = SdkUtil.getPrefBooleanOrFalse(this.activity, "KG_Permissions", "isLaunched");
            AlertDialog dialog = this.builder.create();
            dialog.setOnDismissListener(new PermissionDismissListener(wasLaunched, this.activity, this.waiter));
            // Integer.MAX_VALUE marks a colour the theme leaves unset, so the dialog keeps its
            // default.
            if (this.theme.getBackgroundColor() != Integer.MAX_VALUE) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(this.theme.getBackgroundColor()));
            }
            dialog.show();
            // The positive button exists only after show(), so its colour is set afterwards.
            if (this.theme.getConfirmTextColor() != Integer.MAX_VALUE) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.theme.getConfirmTextColor());
            }
        } catch (Exception e) {
            Logger2.error("PermissionManager", e.toString(), e);
            // Without this the waiting caller would stay blocked, since no dismissal would ever
            // release the lock.
            this.waiter.unlock();
        }
    }
}
