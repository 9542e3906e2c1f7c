/*
 * Receives the outcome of the user request started by MeRequestTask and hands it back through that
 * task's ContentLock. A closed session becomes an error result carrying the SDK's code and
 * message.
 */
package torbetro;

import app.bridge.Logger2;
import app.bridge.Result;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

public class MeRequestCallback extends MeV2ResponseCallback {
    public final MeRequestTask task;

    public MeRequestCallback(MeRequestTask task) {
        this.task = task;
    }

    @Override
    public void onSessionClosed(ErrorResult errorResult) {
        Logger2.debug("KakaoManager", "requestMe.onSessionClosed: " + errorResult);
        Result<?> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.task.waiter.setContent(result);
        this.task.waiter.unlock();
    }

    @Override
    public void onSuccess(Object o) {
        MeV2Response response = (MeV2Response) o;
        Logger2.debug("KakaoManager", "requestMe2.onSuccess: " + response);
        // Wraps the response in a new UserProfile and publishes it in KakaoManager.profile before
        // the waiting caller is released, so isLoggedIn is already true when loadProfile returns.
        KakaoManager.profile = new UserProfile(response);
        Result<?> result = Result.success(KakaoManager.profile);
        this.task.waiter.setContent(result);
        this.task.waiter.unlock();
    }
}
