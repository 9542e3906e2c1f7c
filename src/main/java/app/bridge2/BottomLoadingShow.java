/*
 * Shows a full-screen loading overlay with an animated image at the bottom centre of the screen.
 * It shares the loading layout slot on UE3JavaApp with the other loading runnables, and adds
 * nothing when that slot already holds a layout.
 */
package app.bridge2;

import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kakaogames.ppd.R;
import com.kakaogames.ppd.UE3JavaApp;

public class BottomLoadingShow implements Runnable {
    public final UE3JavaApp app;
    public final UE3JavaApp activity;

    public BottomLoadingShow(UE3JavaApp value, UE3JavaApp activity) {
        this.app = value;
        this.activity = activity;
    }

    public void run() {
        if (UE3JavaApp.getSingleLayout(this.app) == null) {
            UE3JavaApp.setLoadingLayout(this.app, new LinearLayout(this.activity));
            // Bottom gravity combined with horizontal centring places the image at the middle of
            // the bottom edge.
            UE3JavaApp.getSingleLayout(this.app).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            ImageView imageView = new ImageView(this.activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // This resource must load as an AnimationDrawable, because the following cast starts
            // it as one.
            imageView.setBackgroundResource(R.drawable.loading_animation);
            imageView.setPadding(20, 20, 20, 20);
            ((AnimationDrawable) imageView.getBackground()).start();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Zero margins leave the image on the bottom edge, offset only by its 20-pixel
            // padding.
            params.setMargins(0, 0, 0, 0);
            UE3JavaApp.getSingleLayout(this.app).addView(imageView, params);
            this.app.addContentView(UE3JavaApp.getSingleLayout(this.app),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
