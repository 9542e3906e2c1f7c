/*
 * Logs a debug line, then asks the session manager to perform its Elneria request for the given
 * manager instance.
 */
package app.core;

import app.bridge.Logger2;

public class ElneriaRequestRunnable implements Runnable {

    public final SessionManager service;

    public ElneriaRequestRunnable( SessionManager service ) {
        this.service = service;
    }

    @Override
    public void run() {
        Logger2.debug( "CoreManager", "requestElneria" );
        SessionManager.requestElneria( service );
    }
}
