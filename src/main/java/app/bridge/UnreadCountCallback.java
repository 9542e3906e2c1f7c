/*
 * Adapts a network ResponseCallback<Integer> for the unread count into a ResultCallback. Errors
 * keep the server's code and message and success wraps the count; each Result goes to the caller
 * before the tracker reports it.
 */
package app.bridge;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import app.kakao.logging.LogRequest;

public final class UnreadCountCallback extends ResponseCallback<Integer> {
    public final ResultCallback callback;
    public final LogRequest tracker;

    public UnreadCountCallback(ResultCallback resultCallback, LogRequest traker) {
        this.callback = resultCallback;
        this.tracker = traker;
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        Result<Integer> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.callback.deliver(result);
        this.tracker.reportResult(result);
    }

    @Override
    public void onSuccess(Integer result) {
        Result<Integer> integerResult = Result.success(result);
        this.callback.deliver(integerResult);
        this.tracker.reportResult(integerResult);
    }
}
