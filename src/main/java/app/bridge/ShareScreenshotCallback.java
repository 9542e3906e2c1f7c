/*
 * Stores the delivered screenshot share result in the shared lock, then unlocks it so the waiting
 * handler resumes.
 */
package app.bridge;

import app.util.ContentLock;

public class ShareScreenshotCallback implements ResultCallback<Void> {
    public final ContentLock<Result<Void>> result;

    public ShareScreenshotCallback(ShareScreenshotHandler handler, ContentLock<Result<Void>> result) {
        this.result = result;
    }

    @Override
    public void deliver(Result<Void> result) {
        this.result.setContent(result);
        this.result.unlock();
    }
}
