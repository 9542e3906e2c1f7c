/*
 * When run, notifies a login listener of a connect event with the address of the session that the
 * session manager resolves at that moment.
 */
package app.core;

public class ConnectRunnable implements Runnable {

    public final SessionManager service;
    public final SessionManager.LoginListener listener;

    public ConnectRunnable( SessionManager service, SessionManager.LoginListener listener ) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConnect( SessionManager.resolveSession( service ).getAddress() );
    }
}
