/*
 * Stores the delivered result of the notice list view in the shared lock, then unlocks it so the
 * waiting handler resumes.
 */
package app.bridge;

import app.util.ContentLock;

public class NoticeListCallback implements ResultCallback<String> {
    public final ContentLock<Result<String>> result;

    public NoticeListCallback(NoticeOpenHandler noticeOpenHandler, ContentLock result) {
        this.result = result;
    }

    @Override
    public void deliver(Result<String> result) {
        this.result.setContent(result);
        this.result.unlock();
    }
}
