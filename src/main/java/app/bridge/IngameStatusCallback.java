/*
 * Adapts the in-game status response callback to a ResultCallback. Each of the five outcomes
 * becomes a Result<IngameStatus>, which GameSdkHelper.convertIngameStatus converts before
 * delivery; the tracker then receives the unconverted Result. Failure and session-closed pass the
 * network error code and message through.
 */
package app.bridge;

import com.kakao.network.ErrorResult;
import com.kakao.reach.ingame.callback.IngameStatusResponseCallback;
import com.kakao.reach.ingame.response.model.IngameStatus;

import app.kakao.logging.LogRequest;

public final class IngameStatusCallback extends IngameStatusResponseCallback {
    public final ResultCallback callback;
    public final LogRequest tracker;

    public IngameStatusCallback(ResultCallback resultCallback, LogRequest traker) {
        this.callback = resultCallback;
        this.tracker = traker;
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        Result<IngameStatus> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.callback.deliver(GameSdkHelper.convertIngameStatus(result));
        tracker.reportResult(result);
    }

    @Override
    public void onNotSignedUp() {
        Result<IngameStatus> result = Result.error(3002, "onNotSignedUp");
        this.callback.deliver(GameSdkHelper.convertIngameStatus(result));
        tracker.reportResult(result);
    }

    @Override
    public void onSessionClosed(ErrorResult errorResult) {
        Result<IngameStatus> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.callback.deliver(GameSdkHelper.convertIngameStatus(result));
        tracker.reportResult(result);
    }

    @Override
    public void onSuccess(IngameStatus result) {
        Result<IngameStatus> ingameStatus = Result.success(result);
        this.callback.deliver(GameSdkHelper.convertIngameStatus(ingameStatus));
        tracker.reportResult(ingameStatus);
    }

    @Override
    public void onSuccessForUiThread(IngameStatus ingameStatus) {
        ingameStatus.saveToCache();
        Result<IngameStatus> result = Result.success(ingameStatus);
        this.callback.deliver(GameSdkHelper.convertIngameStatus(result));
        tracker.reportResult(result);
    }
}
