/*
 * Wraps a logout notification as a Runnable that passes the stored account id to the listener's
 * logout callback.
 */
package app.core;

public class LogoutNotifier implements Runnable {

    public final SessionManager.LoginListener listener;
    public final String accountId;

    public LogoutNotifier( SessionManager service, SessionManager.LoginListener listener, String accountId ) {
        this.listener = listener;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        listener.onLogout( accountId );
    }
}
