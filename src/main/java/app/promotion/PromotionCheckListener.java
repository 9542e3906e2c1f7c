/*
 * Handles the check button of the starting promotion popup. It switches the check image to its
 * checked drawable and stores today's date under the promotion's sequence number. It then reports
 * an empty URL followed by a close to the popup callback, and dismisses the fragment.
 */
package app.promotion;

import android.app.Activity;
import android.view.View;

import app.bridge.DrawableIds;
import app.bridge.Logger2;
import app.elneria.SdkUtil;
import app.promotion.popup.StartingPopupCallback;

public class PromotionCheckListener implements View.OnClickListener {

    public final StartingPromotionFragment fragment;

    public PromotionCheckListener(final StartingPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        StartingPromotionFragment.getCheckImage(this.fragment).setImageResource(DrawableIds.popup_promotion_btn_checked);
        final StartingPopupCallback callback = (StartingPopupCallback) StartingPromotionFragment.getCallback(this.fragment);
        final Activity activity = callback.owner.activity;
        final int seq = callback.owner.promotion.getSeq();
        Logger2.debug("StartingPromotionManager", "saveHideDate: " + seq);
        // Remember the hidden promotion so it is not shown again
        SdkUtil.setStringPref(activity, "StartingPromotionHide", Integer.toString(seq), SdkUtil.getTodayDate());
        // An empty URL is sent before onClose, the same order PromotionLoadTask uses when it
        // reports a real link.
        callback.onUrl("");
        callback.onClose();
        this.fragment.dismiss();
    }

}
