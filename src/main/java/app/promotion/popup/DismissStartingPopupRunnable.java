/*
 * Closes the shared starting-promotion dialog if one is open, then clears the static reference so
 * a later run does not dismiss it again.
 */
package app.promotion.popup;

public final class DismissStartingPopupRunnable implements Runnable {
    @Override
    public void run() {
        if (StartingPromotionManager.popup != null) {
            StartingPromotionManager.popup.dismiss();
            StartingPromotionManager.popup = null;
        }
    }
}
