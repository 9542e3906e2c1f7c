/*
 * Receives the event-winner web view result, stores it in the shared ContentLock and then unlocks
 * it, so the handler that awaited the lock can read it.
 */
package app.bridge;

import app.util.ContentLock;

public class EventWinnerCallback implements ResultCallback<String> {
    public final ContentLock future;

    public EventWinnerCallback(EventWinnerHandler eventWinnerHandler, ContentLock contentLock) {
        this.future = contentLock;
    }

    @Override
    public void deliver(Result<String> result) {
        this.future.setContent(result);
        this.future.unlock();
    }
}
