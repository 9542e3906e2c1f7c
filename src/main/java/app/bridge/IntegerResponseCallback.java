/*
 * Adapts a network ResponseCallback<Integer> to a ResultCallback. Failures keep the server's error
 * code and message and successes wrap the integer; in both cases the caller is notified before the
 * tracker reports the same Result.
 */
package app.bridge;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import app.kakao.logging.LogRequest;

public final class IntegerResponseCallback extends ResponseCallback<Integer> {
    public final ResultCallback callback;
    public final LogRequest tracker;

    public IntegerResponseCallback(ResultCallback resultCallback, LogRequest tracker) {
        this.callback = resultCallback;
        this.tracker = tracker;
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        Result<Integer> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.callback.deliver(result);
        tracker.reportResult(result);
    }

    @Override
    public void onSuccess(Integer result) {
        Result<Integer> integerResult = Result.success(result);
        this.callback.deliver(integerResult);
        tracker.reportResult(integerResult);
    }
}
