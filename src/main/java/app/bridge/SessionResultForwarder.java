/*
 * Stores each delivered result as the ContentLock content and then releases the lock, so a waiter
 * released by the unlock finds the content already set.
 */
package app.bridge;

import app.util.ContentLock;

public class SessionResultForwarder implements ResultCallback<String> {
    public final ContentLock resultHolder;

    public SessionResultForwarder(NoticeDisplayHandler noticeDisplayHandler, ContentLock contentLock) {
        this.resultHolder = contentLock;
    }

    @Override // app.bridge.ResultCallback
    public void deliver(Result<String> apiResult) {
        this.resultHolder.setContent(apiResult);
        this.resultHolder.unlock();
    }
}
