/*
 * Fills the shared ContentLock with the plus friend view's outcome and unlocks it. Success carries
 * the Integer value, and failure carries the SDK's error code and message.
 */
package torbetro;

import app.bridge.Result;
import app.util.ContentLock;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public final class PlusFriendCallback extends ResponseCallback {
    public final ContentLock waiter;

    public PlusFriendCallback(ContentLock waiter) {
        this.waiter = waiter;
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        Result<Integer> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.waiter.setContent(result);
        this.waiter.unlock();
    }

    @Override
    public void onSuccess(Object result) {
        // A success value that is not an Integer throws ClassCastException here, and the lock is
        // not filled.
        Result<Integer> result2 = Result.success((Integer) result);
        this.waiter.setContent(result2);
        this.waiter.unlock();
    }
}
