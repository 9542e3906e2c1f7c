/*
 * Stores a Result<Void> in the shared ContentLock and unlocks it, so the handler that awaited the
 * lock can read the outcome.
 */
package app.bridge;

import app.util.ContentLock;

public class VoidResultCallback implements ResultCallback<Void> {
    public final ContentLock future;

    public VoidResultCallback(InvitationViewHandler invitationViewHandler, ContentLock contentLock) {
        this.future = contentLock;
    }

    @Override
    public void deliver(Result<Void> result) {
        this.future.setContent(result);
        this.future.unlock();
    }
}
