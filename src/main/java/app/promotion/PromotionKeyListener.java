/*
 * Makes releasing the back key act like the close button: the callback receives onClose and the
 * fragment is dismissed.
 */
package app.promotion;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.promotion.popup.StartingPopupCallback;

public class PromotionKeyListener implements DialogInterface.OnKeyListener {

    public final StartingPromotionFragment fragment;

    public PromotionKeyListener(final StartingPromotionFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Only ACTION_UP of the back key is consumed and returns true. Every other key or action
        // returns false, so the dialog's default handling still runs.
        if((event.getAction() == KeyEvent.ACTION_UP)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            final StartingPopupCallback callback = (StartingPopupCallback) StartingPromotionFragment.getCallback(this.fragment);
            callback.onClose();
            this.fragment.dismiss();
            return true;
        }

        return false;
    }
}
