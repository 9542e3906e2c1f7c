/*
 * Click handler that flips the left button of the owner's activity between visible and invisible.
 * A button that is GONE does not count as INVISIBLE, so a click makes it INVISIBLE rather than
 * VISIBLE.
 */
package app.bridge2;

import android.view.View;

import com.kakaogames.ppd.UE3JavaApp;

public class ToggleVisibilityClickListener implements View.OnClickListener {
    public final VideoOverlayTask owner;

    public ToggleVisibilityClickListener(VideoOverlayTask owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (UE3JavaApp.getButtonLeft(owner.activity).getVisibility() == View.INVISIBLE)
            UE3JavaApp.getButtonLeft(owner.activity).setVisibility(View.VISIBLE);
        else
            UE3JavaApp.getButtonLeft(owner.activity).setVisibility(View.INVISIBLE);
    }
}
