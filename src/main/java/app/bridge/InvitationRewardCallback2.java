/*
 * Hands the Void result of the invitation reward view to the handler waiting on the shared
 * ContentLock.
 */
package app.bridge;

import app.util.ContentLock;

public class InvitationRewardCallback2 implements ResultCallback<Void> {

    public final ContentLock lock;

    public InvitationRewardCallback2(InvitationRewardViewHandler action, ContentLock lock) {
        super();
        this.lock = lock;
    }


    @Override
    public void deliver(Result<Void> result) {
        // The content is set before unlock, so the waiting handler reads this result once it is
        // released.
        this.lock.setContent(result);
        this.lock.unlock();
    }
}
