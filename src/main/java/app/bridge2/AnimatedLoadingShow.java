/*
 * Builds a full-screen loading overlay that holds an animated image, placed either centred or by
 * the given margins. It uses the single loading layout slot on UE3JavaApp that the other show and
 * hide runnables also use. The overlay is built only when that slot is empty, so posting this
 * twice adds one overlay. LoadingIndicatorHide empties the slot again.
 */
package app.bridge2;

import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kakaogames.ppd.R;
import com.kakaogames.ppd.UE3JavaApp;

public class AnimatedLoadingShow implements Runnable {
    public final UE3JavaApp app;
    public final UE3JavaApp activity;
    public final boolean bottom;
    public final int bottomMargin;
    public final int leftMargin;

    public AnimatedLoadingShow(UE3JavaApp app, UE3JavaApp activity, boolean bottom, int bottomMargins, int leftMargins) {
        this.app = app;
        this.activity = activity;
        this.bottom = bottom;
        this.bottomMargin = bottomMargins;
        this.leftMargin = leftMargins;
    }

    public void run() {
        // A non-null slot means an overlay is already attached, so nothing is added.
        if (UE3JavaApp.getSingleLayout(this.app) == null) {
            UE3JavaApp.setLoadingLayout(this.app, new LinearLayout(this.activity));
            int bottomMargin = 0;
            int leftMargin = 0;
            LinearLayout.LayoutParams params;
            if (this.bottom) {
                // The char 'S' is passed as the gravity value. The stored margins are applied only
                // in this branch; the centred branch keeps both at 0.
                UE3JavaApp.getSingleLayout(this.app).setGravity('S');
                bottomMargin = this.bottomMargin;
                leftMargin = this.leftMargin;
            } else {
                UE3JavaApp.getSingleLayout(this.app).setGravity(Gravity.CENTER);
            }

            ImageView imageView = new ImageView(this.activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The image is cast to AnimationDrawable just below, so this resource must load as an
            // animation or the cast throws ClassCastException.
            imageView.setBackgroundResource(R.drawable.loading_c_animation);
            imageView.setPadding(20, 20, 20, 20);
            ((AnimationDrawable) imageView.getBackground()).start();
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the left and bottom margins are set. For example, leftMargin 30 and
            // bottomMargin 50 move the image 30 pixels right and 50 pixels up from its gravity
            // position.
            params.setMargins(leftMargin, 0, 0, bottomMargin);
            UE3JavaApp.getSingleLayout(this.app).addView(imageView, params);
            // The layout fills the whole content area and is laid over the views already there.
            this.app.addContentView(UE3JavaApp.getSingleLayout(this.app),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
