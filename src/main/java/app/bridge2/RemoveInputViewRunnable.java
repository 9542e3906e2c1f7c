/*
 * Single-slot form of RemoveAllInputViewsRunnable. When slot index holds a layout, it hides the
 * keyboard for that slot's field, detaches the layout and clears both array entries. An empty slot
 * is left alone, so a repeated call does nothing.
 */
package app.bridge2;

import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.kakaogames.ppd.UE3JavaApp;

public class RemoveInputViewRunnable implements Runnable {
    public final UE3JavaApp app;
    public final int index;

    public RemoveInputViewRunnable(UE3JavaApp uE3JavaApp, int i) {
        this.app = uE3JavaApp;
        this.index = i;
    }

    @Override
    public void run() {
        if (UE3JavaApp.getLinearLayouts(this.app)[this.index] != null) {
            ((InputMethodManager) this.app.getSystemService("input_method")).hideSoftInputFromWindow(UE3JavaApp.getEditTexts(this.app)[this.index].getWindowToken(), 0);
            try {
                ((ViewGroup) UE3JavaApp.getLinearLayouts(this.app)[this.index].getParent()).removeView(UE3JavaApp.getLinearLayouts(this.app)[this.index]);
            } catch (NullPointerException e) {
            }
            // Nulling both entries lets a later CreateInputViewRunnable for this index build a new
            // overlay, since that class builds only into an empty slot.
            UE3JavaApp.getLinearLayouts(this.app)[this.index] = null;
            UE3JavaApp.getEditTexts(this.app)[this.index] = null;
        }
    }
}
