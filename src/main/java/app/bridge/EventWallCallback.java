/*
 * Stores the delivered event wall result in the shared lock, then unlocks it so the waiting
 * handler can read it.
 */
package app.bridge;

import app.util.ContentLock;

public class EventWallCallback implements ResultCallback<String> {
    public final ContentLock<Result<String>> result;

    public EventWallCallback(EventWallHandler handler, ContentLock result) {
        this.result = result;
    }

    @Override
    public void deliver(Result<String> result) {
        this.result.setContent(result);
        this.result.unlock();
    }
}
