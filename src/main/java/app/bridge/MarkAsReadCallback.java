/*
 * Stores the delivered mark-as-read result in the shared lock and then unlocks it, so a thread
 * waiting there resumes.
 */
package app.bridge;

import app.util.ContentLock;

public class MarkAsReadCallback implements ResultCallback<Void> {
    public final ContentLock<Result<Void>> result;

    public MarkAsReadCallback(ShareContentsLinkHandler shareContentsLinkHandler, ContentLock result) {
        this.result = result;
    }

    @Override
    public void deliver(Result<Void> result) {
        this.result.setContent(result);
        this.result.unlock();
    }
}
