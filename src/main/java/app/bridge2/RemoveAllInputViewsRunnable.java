/*
 * Removes every input overlay in slots 0 to 4 of the app's shared arrays. For each filled slot it
 * hides the soft keyboard for that field, detaches the layout from its parent and nulls both the
 * layout and edit-text entries, so CreateInputViewRunnable can fill the slot again.
 */
package app.bridge2;

import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.kakaogames.ppd.UE3JavaApp;

public class RemoveAllInputViewsRunnable implements Runnable {
    public final UE3JavaApp app;

    public RemoveAllInputViewsRunnable(UE3JavaApp uE3JavaApp) {
        this.app = uE3JavaApp;
    }

    @Override
    public void run() {
        for (int i = 0; i < 5; i++) {
            if (UE3JavaApp.getLinearLayouts(this.app)[i] != null) {
                ((InputMethodManager) this.app.getSystemService("input_method")).hideSoftInputFromWindow(UE3JavaApp.getEditTexts(this.app)[i].getWindowToken(), 0);
                // A layout with no parent makes this line throw; the catch lets the slot be
                // cleared anyway.
                try {
                    ((ViewGroup) UE3JavaApp.getLinearLayouts(this.app)[i].getParent()).removeView(UE3JavaApp.getLinearLayouts(this.app)[i]);
                } catch (NullPointerException e) {
                }
                UE3JavaApp.getLinearLayouts(this.app)[i] = null;
                UE3JavaApp.getEditTexts(this.app)[i] = null;
            }
        }
    }
}
