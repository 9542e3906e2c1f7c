/*
 * Hands the asynchronous PlayerInfo result to the in-game status handler waiting on the shared
 * ContentLock.
 */
package app.bridge;

import app.util.ContentLock;

public class InGameStatusCallback implements ResultCallback<PlayerInfo> {

    public final ContentLock lock;

    public InGameStatusCallback(InGameStatusHandler handler, ContentLock lock) {
        super();
        this.lock = lock;
    }

    @Override
    public void deliver(Result<PlayerInfo> result) {
        // The content is set before unlock, so the waiting handler reads this result once it is
        // released.
        this.lock.setContent(result);
        this.lock.unlock();
    }
}
