/*
 * Adapts a network ResponseCallback<Boolean> to the bridge's ResultCallback. Each outcome is
 * wrapped in a Result, delivered to the caller first and then reported to the LogRequest tracker.
 */
package app.bridge;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import app.kakao.logging.LogRequest;

public final class BooleanResponseCallback extends ResponseCallback<Boolean> {
    public final ResultCallback callback;
    public final LogRequest tracker;

    public BooleanResponseCallback(ResultCallback resultCallback, LogRequest traker) {
        this.callback = resultCallback;
        this.tracker = traker;
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        // A failure keeps the network error's code and message, so the caller sees them unchanged.
        Result<Boolean> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.callback.deliver(result);
        this.tracker.reportResult(result);
    }

    @Override
    public void onSuccess(Boolean result) {
        Result<Boolean> booleanResult = Result.success(result);
        this.callback.deliver(booleanResult);
        this.tracker.reportResult(booleanResult);
    }
}
