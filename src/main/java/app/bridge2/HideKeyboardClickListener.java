/*
 * On any click of the view it is attached to, calls the app's JavaCallback_HideKeyBoard with
 * false.
 */
package app.bridge2;

import android.view.View;

import com.kakaogames.ppd.UE3JavaApp;

public class HideKeyboardClickListener implements View.OnClickListener {
    public final UE3JavaApp app;

    public HideKeyboardClickListener(UE3JavaApp app) {
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        app.JavaCallback_HideKeyBoard(false);
    }
}
