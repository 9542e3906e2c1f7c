/*
 * Hands the Integer result of the plus friend view to the handler waiting on the shared
 * ContentLock.
 */
package app.bridge;

import app.util.ContentLock;

public class PlusFriendCallback implements ResultCallback<Integer> {

    public final ContentLock lock;

    public PlusFriendCallback(PlusFriendHandler action, ContentLock lock) {
        super();
        this.lock = lock;
    }

    @Override
    public void deliver(Result<Integer> result) {
        // The content is set before unlock, so the waiting handler reads this result once it is
        // released.
        this.lock.setContent(result);
        this.lock.unlock();
    }
}
