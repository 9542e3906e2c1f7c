/*
 * When run, tells a login listener about a login and passes the player id of the given local
 * account.
 */
package app.core;

import player.local.LocalPlayer;

public class LoginNotifier implements Runnable {

    public final SessionManager.LoginListener listener;
    public final LocalPlayer account;

    public LoginNotifier( SessionManager service, SessionManager.LoginListener listener, LocalPlayer account ) {
        this.listener = listener;
        this.account = account;
    }

    @Override
    public void run() {
        listener.onLogin( account.getPlayerId() );
    }
}
