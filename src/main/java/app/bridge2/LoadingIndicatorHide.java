/*
 * Detaches the loading overlay from its parent and clears both the loading layout slot and the
 * progress bar slot on UE3JavaApp. After that, a show runnable can build a new overlay. Nothing
 * happens when no layout is stored.
 */
package app.bridge2;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.kakaogames.ppd.UE3JavaApp;

public class LoadingIndicatorHide implements Runnable {
    public final UE3JavaApp app;

    public LoadingIndicatorHide(UE3JavaApp value) {
        this.app = value;
    }

    public void run() {
        if (UE3JavaApp.getSingleLayout(this.app) != null) {
            try {
                ViewGroup viewGroup = (ViewGroup) UE3JavaApp.getSingleLayout(this.app)
                        .getParent();
                // A layout that is not attached has no parent, so removal is skipped. The slots
                // are still cleared below.
                if (viewGroup != null) {
                    viewGroup.removeView(UE3JavaApp.getSingleLayout(this.app));
                }
            } catch (NullPointerException ignored) {
            }

            UE3JavaApp.setLoadingLayout(this.app, (LinearLayout) null);
            UE3JavaApp.setLoadingBar(this.app, (ProgressBar) null);
        }
    }
}
