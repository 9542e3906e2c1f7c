/*
 * Shows a full-screen overlay containing a default ProgressBar. The layout and the bar are stored
 * in UE3JavaApp's slots so that LoadingIndicatorHide can remove them. It does nothing when a
 * layout is already stored.
 */
package app.bridge2;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.kakaogames.ppd.UE3JavaApp;

public class LoadingIndicatorShow implements Runnable {
    public final UE3JavaApp app;
    public final UE3JavaApp activity;
    public final boolean centered;

    public LoadingIndicatorShow(UE3JavaApp value, UE3JavaApp activity, boolean centered) {
        this.app = value;
        this.activity = activity;
        this.centered = centered;
    }

    public void run() {
        if (UE3JavaApp.getSingleLayout(this.app) == null) {
            UE3JavaApp.setLoadingLayout(this.app, new LinearLayout(this.activity));
            // When centered is true, the char 'S' is passed as the gravity value; when it is
            // false, Gravity.CENTER is used.
            if (this.centered) {
                UE3JavaApp.getSingleLayout(this.app).setGravity('S');
            } else {
                UE3JavaApp.getSingleLayout(this.app).setGravity(Gravity.CENTER);
            }

            // The bar is first put in the app's loading bar slot, then read back from the slot to
            // be added to the layout.
            UE3JavaApp.setLoadingBar(this.app, new ProgressBar(this.activity));
            UE3JavaApp.getSingleLayout(this.app).addView(UE3JavaApp.getLoadingBar(this.app));
            this.app.addContentView(UE3JavaApp.getSingleLayout(this.app),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
