package app.bridge.action;

import app.bridge.Result;
import app.bridge.ResultCallback;
import app.util.ContentLock;

/**
 * Stores the result and releases the handler's lock. The handler argument is not kept.
 */
public class ConnectIdpCallback implements ResultCallback<Void> {
    public final ContentLock future;

    public ConnectIdpCallback(final ConnectIdpHandler of, final ContentLock future) {
        this.future = future;
    }

    @Override
    public void deliver(final Result<Void> r) {
        this.future.setContent(r);
        this.future.unlock();
    }
}
