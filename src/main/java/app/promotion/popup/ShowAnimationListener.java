/*
 * Starts the progress spinner's rotation when the ending popup appears. For a SHOW-type promotion
 * it also applies the promotion in the background with no callback, so the result is discarded.
 * The dialog passed to the constructor is not kept.
 */
package app.promotion.popup;

import android.content.DialogInterface;
import android.view.animation.Animation;
import android.widget.ImageView;

public class ShowAnimationListener implements DialogInterface.OnShowListener {

    public final ImageView image;
    public final PromotionData promotion;
    public final Animation animation;

    public ShowAnimationListener(
            EndingPopupDialog dialog,
            ImageView progress,
            Animation animation,
            PromotionData promotion) {
        this.image = progress;
        this.animation = animation;
        this.promotion = promotion;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.image.startAnimation(animation);
        // CLICK promotions are applied only when the loaded image is tapped, not here.
        if (this.promotion.getApplyType() == PromotionData.ApplyType.SHOW) {
            this.promotion.applyAsync(null);
        }
    }
}
