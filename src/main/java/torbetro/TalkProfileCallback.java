/*
 * Converts each outcome of a talk profile request into a Result, stores it on the waiter of its
 * TalkProfileRequest and unlocks that waiter so requestTalkProfile can continue.
 */
package torbetro;

import app.bridge.Result;

import com.kakao.kakaotalk.callback.TalkResponseCallback;
import com.kakao.kakaotalk.response.KakaoTalkProfile;
import com.kakao.network.ErrorResult;

public class TalkProfileCallback extends TalkResponseCallback<KakaoTalkProfile> {
    public final TalkProfileRequest request;

    public TalkProfileCallback(TalkProfileRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        Result<KakaoTalkProfile> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.request.waiter.setContent(result);
        this.request.waiter.unlock();
    }

    @Override
    public void onNotKakaoTalkUser() {
        // Not being a talk user comes with no ErrorResult, so it maps to the fixed code 406.
        Result<KakaoTalkProfile> result = Result.error(406, "onNotKakaoTalkUser");
        this.request.waiter.setContent(result);
        this.request.waiter.unlock();
    }

    @Override
    public void onNotSignedUp() {
        // Not signed up maps to 3002, the same code IngameStatusCallback uses.
        Result<KakaoTalkProfile> result = Result.error(3002, "onNotSignedUp");
        this.request.waiter.setContent(result);
        this.request.waiter.unlock();
    }

    @Override
    public void onSessionClosed(ErrorResult errorResult) {
        // A closed session reports the SDK's own error code and message, just like onFailure.
        Result<KakaoTalkProfile> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        this.request.waiter.setContent(result);
        this.request.waiter.unlock();
    }

    @Override
    public void onSuccess(KakaoTalkProfile result) {
        Result<KakaoTalkProfile> ret = Result.success(result);
        this.request.waiter.setContent(ret);
        this.request.waiter.unlock();
    }
}
