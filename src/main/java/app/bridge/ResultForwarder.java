/*
 * Used by DeepLinkHandler to pass the CS view's result back: it stores the result in the
 * ContentLock, then unlocks so the blocked handler resumes.
 */
package app.bridge;

import app.util.ContentLock;

public class ResultForwarder implements ResultCallback<String> {
    public final ContentLock resultHolder;

    public ResultForwarder(DeepLinkHandler deepLinkHandler, ContentLock contentLock) {
        this.resultHolder = contentLock;
    }

    @Override // app.bridge.ResultCallback
    public void deliver(Result<String> apiResult) {
        this.resultHolder.setContent(apiResult);
        this.resultHolder.unlock();
    }
}
