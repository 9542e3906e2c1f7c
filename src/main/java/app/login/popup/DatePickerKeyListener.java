/*
 * Back-key handler for the birth-date dialog: on key release, when a listener is set, it delivers
 * a Result built with code 9001 and "User Canceled" to that listener's callback.
 */
package app.login.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.bridge.Result;

public class DatePickerKeyListener implements DialogInterface.OnKeyListener {

    public final CoppaDatePickerFragment fragment;

    public DatePickerKeyListener(CoppaDatePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && CoppaDatePickerFragment.getListener(this.fragment) != null) {
            ((DatePickerCallback)CoppaDatePickerFragment.getListener(this.fragment)).callback.deliver(new Result<>(9001, "User Canceled", false));
        }

        // Leaving the key unconsumed lets the dialog close itself as usual.
        return false;
    }
}
