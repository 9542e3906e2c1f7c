/*
 * Reports a registered-friends page request back through the waiter of its
 * RegisteredFriendsRequest, as a FriendsResponse on success or the SDK's error code and message on
 * failure.
 */
package torbetro;

import app.bridge.Result;

import com.kakao.friends.response.FriendsResponse;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public class RegisteredFriendsCallback extends ResponseCallback {
    public final RegisteredFriendsRequest request;

    public RegisteredFriendsCallback(RegisteredFriendsRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(final ErrorResult errorResult) {
        Result<FriendsResponse> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
        request.waiter.setContent(result);
        request.waiter.unlock();
    }

    @Override
    public void onSuccess(final Object resultObj) {
        // The callback type is raw, so the result arrives as Object and is cast to FriendsResponse
        // here.
        Result<FriendsResponse> result = Result.success((FriendsResponse)resultObj);
        request.waiter.setContent(result);
        request.waiter.unlock();
    }
}
