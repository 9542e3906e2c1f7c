/*
 * Wraps a pause notification as a Runnable that calls the stored listener's pause callback when
 * run.
 */
package app.core;

public class PauseRunnable implements Runnable {

    public final SessionManager.LoginListener listener;

    public PauseRunnable( SessionManager service, SessionManager.LoginListener listener ) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPause();
    }
}
