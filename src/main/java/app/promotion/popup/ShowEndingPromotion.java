/*
 * Shows an ending popup dialog when run, catching any exception from show and logging it instead
 * of letting it reach the caller's thread. Dialog.show has to run on the UI thread, so this is
 * meant to be posted there.
 */
package app.promotion.popup;

import app.bridge.Logger2;

public final class ShowEndingPromotion implements Runnable {

    public final EndingPopupDialog dialog;

    public ShowEndingPromotion(EndingPopupDialog endingPopupDialog) {
        this.dialog = endingPopupDialog;
    }

    @Override
    public void run() {
        Logger2.debug("EndingPromotionManager", "Show Ending Promotion");
        try {
            EndingPopupDialog endingPopupDialog = this.dialog;
            endingPopupDialog.show();
        } catch (Exception localException) {
            Logger2.error(
                    "EndingPromotionManager",
                    "Exception in StartingPopupDialog.show" + localException,
                    localException);
        }
    }
}
