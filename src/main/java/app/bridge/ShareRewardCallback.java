/*
 * Stores the share-reward check result in the shared ContentLock and unlocks it, so
 * ShareRewardHandler can read it after awaiting.
 */
package app.bridge;

import app.util.ContentLock;

public class ShareRewardCallback implements ResultCallback<Boolean> {
    public final ContentLock future;

    public ShareRewardCallback(ShareRewardHandler shareRewardHandler, ContentLock contentLock) {
        this.future = contentLock;
    }

    @Override
    public void deliver(Result<Boolean> result) {
        this.future.setContent(result);
        this.future.unlock();
    }
}
