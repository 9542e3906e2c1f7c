/*
 * Checks the session manager's elapsed time against a delay: past it, a retry task is scheduled;
 * otherwise the tag is sent as a message with the manager's resolved config.
 */
package app.core;

import app.message.MessageSender;

public class DelayedRunnable implements Runnable {

    public final SessionManager service;
    public final long delayMillis;
    public final String tag;

    public DelayedRunnable( SessionManager service, long delayMillis, String tag ) {
        this.service = service;
        this.delayMillis = delayMillis;
        this.tag = tag;
    }

    @Override
    public void run() {
        // The comparison is strict: with a delay of 5000 and an elapsed time of exactly 5000, the
        // message branch runs.
        if ( service.getElapsedMillis() > delayMillis ) {
            service.scheduleRetry( SessionManager.createRetryTask( service ) );
        } else {
            MessageSender.sendMessage( SessionManager.resolveConfig( service ), tag );
        }
    }
}
