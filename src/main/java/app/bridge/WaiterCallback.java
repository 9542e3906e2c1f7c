/*
 * Implements ResultCallback for DeepLinkHandler2 by storing the Result in a ContentLock and
 * unlocking it; the handler argument is not kept.
 */
package app.bridge;

import app.util.ContentLock;

public class WaiterCallback implements ResultCallback<String>{

    public final ContentLock waiter;
    public WaiterCallback(final DeepLinkHandler2 handler, final ContentLock waiter){
        this.waiter = waiter;
    }
    @Override
    public void deliver(Result<String> result) {
        // Stores before unlocking, so the waiting handler reads the content after await returns.
        waiter.setContent(result);
        waiter.unlock();
    }
}
