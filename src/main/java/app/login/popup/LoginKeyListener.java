package app.login.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class LoginKeyListener implements DialogInterface.OnKeyListener {
    public final LoginPopupFragment fragment;

    public LoginKeyListener(LoginPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A back key release with a callback set cancels. Returning false lets the dialog's own
        // back handling still close it.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP &&
                LoginPopupFragment.getCallback(this.fragment) != null) {
                ((LoginCancelCallback) LoginPopupFragment.getCallback(this.fragment)).cancel();
        }

        return false;
    }
}
