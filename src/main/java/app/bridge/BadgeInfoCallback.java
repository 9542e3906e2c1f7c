/*
 * Stores the delivered badge result in the shared ContentLock and then unlocks it, so the waiting
 * handler finds the content already set.
 */
package app.bridge;

import app.util.ContentLock;

public class BadgeInfoCallback implements ResultCallback<Boolean> {
    public final ContentLock<Result<Boolean>> result;

    public BadgeInfoCallback(BadgeInfoHandler handler, ContentLock lock) {
        this.result = lock;
    }

    @Override
    public void deliver(Result<Boolean> badgeResult) {
        this.result.setContent(badgeResult);
        this.result.unlock();
    }
}
