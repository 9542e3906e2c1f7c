/*
 * Close-button handler for the login popup: it cancels through the fragment's callback, cast to
 * LoginCancelCallback, before dismissing, so that callback must already be set.
 */
package app.login.popup;

import android.view.View;

public class LoginCloseClickListener implements View.OnClickListener {
    public final LoginPopupFragment fragment;

    public LoginCloseClickListener(LoginPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((LoginCancelCallback)LoginPopupFragment.getCallback(this.fragment)).cancel();
        this.fragment.dismiss();
    }
}
