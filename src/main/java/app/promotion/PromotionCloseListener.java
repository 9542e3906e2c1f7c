/*
 * Handles the close button. It calls onClose on the fragment's callback, which is cast to
 * StartingPopupCallback, and then dismisses the fragment without reporting any URL.
 */
package app.promotion;

import android.view.View;

import app.promotion.popup.StartingPopupCallback;

public class PromotionCloseListener implements View.OnClickListener {

    public final StartingPromotionFragment fragment;

    public PromotionCloseListener(final StartingPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        ((StartingPopupCallback) StartingPromotionFragment.getCallback(this.fragment)).onClose();
        this.fragment.dismiss();
    }

}
