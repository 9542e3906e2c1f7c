/*
 * Hands a Void result to the code waiting on the shared ContentLock.
 */
package app.bridge;

import app.util.ContentLock;

public class VoidResultCallback2 implements ResultCallback<Void> {
    public final ContentLock lock;

    public VoidResultCallback2(ShowInvitationRewardAction showInvitationRewardAction, ContentLock contentLock) {
        this.lock = contentLock;
    }

    @Override
    public void deliver(Result<Void> result) {
        // The content is set before unlock, so the waiting side reads this result once it is
        // released.
        this.lock.setContent(result);
        this.lock.unlock();
    }
}
