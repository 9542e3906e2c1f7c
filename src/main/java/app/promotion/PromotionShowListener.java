/*
 * Runs once the promotion dialog becomes visible. A promotion whose apply type is SHOW is applied
 * asynchronously with a null result callback, so its outcome is not passed back here. A missing
 * promotion, or any other apply type, does nothing.
 */
package app.promotion;

import android.content.DialogInterface;

import app.bridge.ResultCallback;
import app.promotion.popup.PromotionData;

public class PromotionShowListener implements DialogInterface.OnShowListener {

    public final StartingPromotionFragment fragment;

    public PromotionShowListener(final StartingPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        PromotionData promotion = StartingPromotionFragment.getPromotion(this.fragment);
        if(promotion != null && promotion.getApplyType() == PromotionData.ApplyType.SHOW) {
            promotion.applyAsync((ResultCallback) null);
        }

    }
}
