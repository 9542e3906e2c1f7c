/*
 * Stores the in-app web view result in the shared ContentLock and unlocks it, so
 * InAppWebViewHandler can read the result after its await.
 */
package app.bridge;

import app.util.ContentLock;

public class InAppWebViewCallback implements ResultCallback<String> {
    public final ContentLock future;

    public InAppWebViewCallback(InAppWebViewHandler inAppWebViewHandler, ContentLock contentLock) {
        this.future = contentLock;
    }

    @Override
    public void deliver(Result<String> result) {
        this.future.setContent(result);
        this.future.unlock();
    }
}
