/*
 * Stores a delivered Result in the shared ContentLock before unlocking it, so a thread waiting on
 * that lock reads the Result once released.
 */
package app.bridge.action;

import app.bridge.Result;
import app.bridge.ResultCallback;
import app.util.ContentLock;

public class ResetCallback implements ResultCallback<Void> {

    public final ContentLock pendingResult;

    public ResetCallback(ConsentResetAction outer, ContentLock cl) {
        this.pendingResult = cl;
    }

    @Override
    public void deliver(Result<Void> result) {
        pendingResult.setContent(result);

        pendingResult.unlock();
    }
}
