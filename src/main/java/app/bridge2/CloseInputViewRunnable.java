/*
 * Closes the input overlay of a UE3JavaApp. When a layout is shown, it may report the field's text
 * to native code, then hides the soft keyboard, detaches the layout and clears both references. In
 * every case it marks editing as finished.
 */
package app.bridge2;

import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.kakaogames.ppd.UE3JavaApp;

public class CloseInputViewRunnable implements Runnable {
    public final UE3JavaApp app;
    public final boolean submit;

    public CloseInputViewRunnable(UE3JavaApp uE3JavaApp, boolean z) {
        this.app = uE3JavaApp;
        this.submit = z;
    }

    @Override
    public void run() {
        if (UE3JavaApp.getInputLayout(this.app) != null) {
            // The text goes to NativeCallback_KeyboardFinished, trimmed and with 1, only when
            // submit is false and a field exists; for example "  abc " is sent as "abc".
            if (!(UE3JavaApp.getInputField(this.app) == null || this.submit)) {
                this.app.NativeCallback_KeyboardFinished(UE3JavaApp.getInputField(this.app).getText().toString().trim(), 1);
            }
            ((InputMethodManager) this.app.getSystemService("input_method")).hideSoftInputFromWindow(UE3JavaApp.getInputField(this.app).getWindowToken(), 0);
            try {
                ((ViewGroup) UE3JavaApp.getInputLayout(this.app).getParent()).removeView(UE3JavaApp.getInputLayout(this.app));
            } catch (NullPointerException e) {
            }
            UE3JavaApp.setInputLayout(this.app, null);
            UE3JavaApp.setInputField(this.app, null);
        }
        // Editing is reset even when no layout was open, so a repeated close still leaves the flag
        // false.
        UE3JavaApp.setEditing(this.app, false);
    }
}
