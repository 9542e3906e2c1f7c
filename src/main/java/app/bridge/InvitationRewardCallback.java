/*
 * Stores the delivered invitation reward result in the shared lock and then unlocks it, waking the
 * handler that waits on it.
 */
package app.bridge;

import app.util.ContentLock;

public class InvitationRewardCallback implements ResultCallback<String> {
    public final ContentLock<Result<String>> result;

    public InvitationRewardCallback(InvitationRewardHandler handler, ContentLock lock) {
        this.result = lock;
    }

    @Override
    public void deliver(Result<String> localTokenResult) {
        this.result.setContent(localTokenResult);
        this.result.unlock();
    }
}
