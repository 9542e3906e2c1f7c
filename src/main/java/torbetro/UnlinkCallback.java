/*
 * Translates each outcome of the unlink request started by UnlinkTask into a Result for
 * KakaoManager.unlink. Every override stores the result in the task's waiter and then unlocks it.
 * Failure and a closed session keep the SDK's error code and message. Not signed up maps to 3002
 * with the text "Not Signed Up".
 */
package torbetro;

import app.bridge.Logger2;
import app.bridge.Result;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;

public class UnlinkCallback extends UnLinkResponseCallback {
    public final UnlinkTask task;

    public UnlinkCallback(UnlinkTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        Logger2.debug("KakaoManager", "requestUnlink.onFailure: " + errorResult);
        Result<?> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.task.waiter.setContent(result);
        this.task.waiter.unlock();
    }

    @Override
    public void onNotSignedUp() {
        Logger2.debug("KakaoManager", "requestUnlink.onNotSignedUp");
        Result<?> result = Result.error(3002, "Not Signed Up");
        this.task.waiter.setContent(result);
        this.task.waiter.unlock();
    }

    @Override
    public void onSessionClosed(ErrorResult errorResult) {
        Logger2.debug("KakaoManager", "requestUnlink.onSessionClosed: " + errorResult);
        Result<?> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.task.waiter.setContent(result);
        this.task.waiter.unlock();
    }

    @Override
    public void onSuccess(Object result) {
        // The returned Long is only logged, and unlink receives an empty success.
        Logger2.debug("KakaoManager", "requestUnlink.onSuccess: " + ((Long) result));
        Result<?> result2 = Result.ok();
        this.task.waiter.setContent(result2);
        this.task.waiter.unlock();
    }
}
