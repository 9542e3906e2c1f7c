/*
 * Reports the outcome of the message-block dialog to the waiter held by its MessageBlockRequest.
 */
package torbetro;

import app.bridge.Result;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public class MessageBlockCallback extends ResponseCallback<Boolean> {
    public final MessageBlockRequest request;

    public MessageBlockCallback(MessageBlockRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        Result<Boolean> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.request.waiter.setContent(result);
        this.request.waiter.unlock();
    }

    @Override
    public void onSuccess(Boolean result) {
        // The Boolean from the SDK is dropped; success carries no data, and showMessageBlockDialog
        // reads the blocked state from the profile instead.
        Result<Boolean> ret = Result.success();
        this.request.waiter.setContent(ret);
        this.request.waiter.unlock();
    }
}
