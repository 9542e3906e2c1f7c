/*
 * Turns the SDK's new-badge answer into a Result<Boolean> stored in the shared ContentLock, then
 * unlocks it. A failure keeps the SDK's error code and message.
 */
package torbetro;

import app.bridge.Result;
import app.util.ContentLock;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public class NewBadgeCallback extends ResponseCallback {
    public final ContentLock waiter;

    public NewBadgeCallback(NewBadgeHandler h, ContentLock waiter) {
        this.waiter = waiter;
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        Result<Boolean> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.waiter.setContent(result);
        this.waiter.unlock();
    }

    @Override
    public void onSuccess(Object result) {
        // A success value that is not a Boolean throws ClassCastException here, before the lock is
        // filled.
        Result<Boolean> result2 = Result.success((Boolean) result);
        this.waiter.setContent(result2);
        this.waiter.unlock();
    }
}
