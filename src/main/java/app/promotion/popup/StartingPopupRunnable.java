/*
 * Shows one starting promotion by adding a StartingPromotionFragment to the activity's fragment
 * manager. The runnable hands the fragment its promotion and a StartingPopupCallback that wraps
 * this runnable. If building or committing the fragment throws, the error is logged and the
 * ContentLock is unlocked on that path.
 */
package app.promotion.popup;

import android.app.Activity;
import android.app.FragmentManager;

import app.bridge.Logger2;
import app.promotion.StartingPromotionFragment;
import app.util.ContentLock;

public final class StartingPopupRunnable implements Runnable {
    public final Activity activity;
    public final PromotionData promotion;
    public final ContentLock callback;
    public StartingPopupRunnable(PromotionData promotion, ContentLock callback, Activity activity) {
        this.promotion = promotion;
        this.callback = callback;
        this.activity = activity;
    }
    @Override
    public void run() {
        Logger2.debug(StartingPromotionManager.LOG_TAG,
                "Show Starting Promotion: " + promotion);
        try {
            FragmentManager manager = activity.getFragmentManager();
            StartingPromotionFragment fragment = new StartingPromotionFragment();
            fragment.promotion = promotion;
            fragment.callback = new StartingPopupCallback(this);
            // The tag carries the promotion's sequence number, so seq 3 gives start_promo_3.
            String tag = new String("start_promo_" + promotion.getSeq());
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, instead of throwing.
            manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        } catch (Exception e) {
            Logger2.error(StartingPromotionManager.LOG_TAG,
                    "Exception in StartingPopupDialog.show" + e, e);
            callback.unlock();
        }
    }
}
