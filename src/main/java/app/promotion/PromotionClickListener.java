/*
 * Attached to the promotion image only after that image has loaded. It forwards each tap to
 * StartingPromotionFragment.handleClick for the load listener's fragment.
 */
package app.promotion;

import android.view.View;

public class PromotionClickListener implements View.OnClickListener {

    public final PromotionImageLoadListener loadListener;

    public PromotionClickListener(final PromotionImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onClick(final View view) {
        StartingPromotionFragment.handleClick(this.loadListener.fragment);
    }
}
