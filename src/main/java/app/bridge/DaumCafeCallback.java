/*
 * Hands an asynchronous String result to the handler waiting on the shared ContentLock.
 */
package app.bridge;

import app.util.ContentLock;

public class DaumCafeCallback implements ResultCallback<String> {

    public final ContentLock lock;

    public DaumCafeCallback(DaumCafeViewHandler action, ContentLock lock) {
        super();
        this.lock = lock;
    }

    @Override
    public void deliver(Result<String> result) {
        // The content is set before unlock, so the waiting side reads the stored result once it is
        // released.
        this.lock.setContent(result);
        this.lock.unlock();
    }
}
