/*
 * Key listener that CreateInputViewRunnable attaches to each input field. Enter hides the soft
 * keyboard for all open overlay slots and consumes the key. Any other key returns false, so the
 * field handles it normally.
 */
package app.bridge2;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.kakaogames.ppd.UE3JavaApp;

public class InputEnterKeyListener implements View.OnKeyListener {
    public final CreateInputViewRunnable input;

    public InputEnterKeyListener(CreateInputViewRunnable createInputViewRunnable) {
        this.input = createInputViewRunnable;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // 66 is the Enter key: hide the keyboard for every open input field
        if (i != 66) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) this.input.app.getSystemService("input_method");
        // Slots are checked by their layout entry; CreateInputViewRunnable fills the layout and
        // EditText of a slot together, so the EditText is read for each filled slot.
        for (int j = 0; j < 5; j++) {
            if (UE3JavaApp.getLinearLayouts(this.input.app)[j] != null) {
                imm.hideSoftInputFromWindow(UE3JavaApp.getEditTexts(this.input.app)[j].getWindowToken(), 0);
            }
        }
        return true;
    }
}
