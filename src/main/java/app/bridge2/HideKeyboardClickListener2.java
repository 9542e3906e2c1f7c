/*
 * Click handler that asks the app to hide the on-screen keyboard by calling
 * JavaCallback_HideKeyBoard with the argument true on each click.
 */
package app.bridge2;

import android.view.View;

import com.kakaogames.ppd.UE3JavaApp;

public class HideKeyboardClickListener2 implements View.OnClickListener {
    public final UE3JavaApp app;

    public HideKeyboardClickListener2(UE3JavaApp app) {
        this.app = app;
    }

    public void onClick(View view) {
        app.JavaCallback_HideKeyBoard(true);
    }
}
