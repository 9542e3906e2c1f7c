/*
 * Callback that stores the delivered result in a ContentLock before unlocking it, so the waiter
 * woken by the unlock finds the result already set.
 */
package app.bridge;

import app.util.ContentLock;

public class LoginResultForwarder implements ResultCallback<String> {
    public final ContentLock resultHolder;

    public LoginResultForwarder(NoticeDisplayHandler noticeDisplayHandler, ContentLock contentLock) {
        this.resultHolder = contentLock;
    }

    @Override // app.bridge.ResultCallback
    public void deliver(Result<String> apiResult) {
        this.resultHolder.setContent(apiResult);
        this.resultHolder.unlock();
    }
}
