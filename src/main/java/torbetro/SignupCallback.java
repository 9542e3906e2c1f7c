/*
 * Translates each outcome of the signup request started by SignupTask into a Result stored in that
 * task's ContentLock. In every override the content is set before unlock, so the waiting signup
 * call never reads an empty lock. Failure and a closed session keep the SDK's code and message.
 * Not signed up gives 3002.
 */
package torbetro;

import app.bridge.Logger2;
import app.bridge.Result;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.network.ErrorResult;

public class SignupCallback extends ApiResponseCallback {
    public final SignupTask task;

    public SignupCallback(SignupTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        Logger2.debug("KakaoManager", "requestSignup.onFailure: " + errorResult);
        Result<?> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.task.waiter.setContent(result);
        this.task.waiter.unlock();
    }

    @Override
    public void onNotSignedUp() {
        Logger2.debug("KakaoManager", "requestSignup.onNotSignedUp");
        Result<?> result = Result.error(3002, "onNotSignedUp");
        this.task.waiter.setContent(result);
        this.task.waiter.unlock();
    }

    @Override
    public void onSessionClosed(ErrorResult errorResult) {
        Logger2.debug("KakaoManager", "requestSignup.onSessionClosed: " + errorResult);
        Result<?> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.task.waiter.setContent(result);
        this.task.waiter.unlock();
    }

    @Override
    public void onSuccess(Object result) {
        // The Long value is only logged. The stored result is an empty success.
        Logger2.debug("KakaoManager", "requestSignup.onSuccess: " + ((Long) result));
        Result<?> result2 = Result.ok();
        this.task.waiter.setContent(result2);
        this.task.waiter.unlock();
    }
}
