/*
 * Hands the delivered result to a waiting ContentLock: the content is set first and the lock
 * released second, so the released thread can read it.
 */
package app.bridge;

import app.util.ContentLock;

public class PaymentResultForwarder implements ResultCallback<String> {
    public final ContentLock resultHolder;

    public PaymentResultForwarder(PopupHandler popupHandler, ContentLock contentLock) {
        this.resultHolder = contentLock;
    }

    @Override // app.bridge.ResultCallback
    public void deliver(Result<String> apiResult) {
        this.resultHolder.setContent(apiResult);
        this.resultHolder.unlock();
    }
}
