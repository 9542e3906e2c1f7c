/*
 * Implements ResultCallback by storing the delivered Result in a ContentLock and unlocking it,
 * which releases a thread waiting on that lock; the handler argument is not kept.
 */
package app.bridge;

import app.util.ContentLock;

public class SessionCallbackWaiter implements ResultCallback<String>{
    public final ContentLock waiter;
    public SessionCallbackWaiter(final SessionActionHandler handler, final ContentLock waiter){
        this.waiter = waiter;
    }

    @Override
    public void deliver(Result<String> result) {
        // The content is set before unlock, so a woken waiter reads the stored Result.
        waiter.setContent(result);
        waiter.unlock();
    }
}
