/*
 * Passes the Result delivered to it back to LoginHandler by storing it in the shared ContentLock
 * before unlocking, which ends the handler's await.
 */
package app.bridge.action;

import app.bridge.Result;
import app.bridge.ResultCallback;
import app.util.ContentLock;

public class LoginCallback implements ResultCallback<Void> {
    public final ContentLock future;

    public LoginCallback(final LoginHandler of, final ContentLock future) {
        this.future = future;
    }

    @Override
    public void deliver(final Result<Void> r) {
        this.future.setContent(r);
        this.future.unlock();
    }
}
