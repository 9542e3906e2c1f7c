/*
 * Click handler that stops video playback on the activity held by the owning VideoOverlayTask each
 * time the attached view is clicked.
 */
package app.bridge2;

import android.view.View;

import com.kakaogames.ppd.UE3JavaApp;

public class ButtonClickListener implements View.OnClickListener {
    public final VideoOverlayTask owner;

    public ButtonClickListener(VideoOverlayTask owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.activity.stopVideoPlayback();
    }
}
