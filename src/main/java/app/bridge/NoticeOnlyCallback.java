/*
 * Stores the delivered result of the notice-only view in the shared lock, then unlocks it so the
 * waiting handler resumes.
 */
package app.bridge;

import app.util.ContentLock;

public class NoticeOnlyCallback implements ResultCallback<String> {
    public final ContentLock<Result<String>> result;

    public NoticeOnlyCallback(NoticeOnlyHandler handler, ContentLock lock) {
        this.result = lock;
    }

    @Override
    public void deliver(Result<String> localTokenResult) {
        this.result.setContent(localTokenResult);
        this.result.unlock();
    }
}
