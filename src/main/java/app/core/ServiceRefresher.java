/*
 * Runnable that asks the session manager to refresh itself through its static refresh method.
 */
package app.core;

public class ServiceRefresher implements Runnable {

    public final SessionManager service;

    public ServiceRefresher( SessionManager service ) {
        this.service = service;
    }

    @Override
    public void run() {
        SessionManager.refreshService( service );
    }
}
