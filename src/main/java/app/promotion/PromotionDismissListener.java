/*
 * Dismiss listener for the error dialog shown by PromotionLoadTask. It holds no state and takes no
 * action when the dialog is dismissed.
 */
package app.promotion;

import android.content.DialogInterface;

public class PromotionDismissListener implements DialogInterface.OnDismissListener {

    public PromotionDismissListener(final PromotionLoadTask task) {
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
    }
}
