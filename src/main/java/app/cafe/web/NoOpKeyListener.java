/*
 * Key listener that consumes nothing: onKey returns false for every key, so events go on to
 * default handling.
 */
package app.cafe.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class NoOpKeyListener implements DialogInterface.OnKeyListener {

    // 아무 동작도 하지 않도록 한다.
    public NoOpKeyListener(CafeWebDialogFragment dialogFragment) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
