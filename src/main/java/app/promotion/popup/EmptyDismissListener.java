/*
 * Dismiss listener that does nothing; ApplyPromotionTask attaches it to the error dialog it shows
 * after a failed apply, and the task argument is ignored.
 */
package app.promotion.popup;

import android.content.DialogInterface;

public class EmptyDismissListener implements DialogInterface.OnDismissListener {
    public EmptyDismissListener(ApplyPromotionTask applyPromotionTask) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
