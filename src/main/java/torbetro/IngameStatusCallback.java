package torbetro;

import app.bridge.ApiResult;
import app.util.ContentLock;

import com.kakao.network.ErrorResult;
import com.kakao.reach.ingame.callback.IngameStatusResponseCallback;
import com.kakao.reach.ingame.response.model.IngameStatus;

/**
 * Relays the in-game status outcome into waiter: the content is set first, then the waiter is
 * unlocked.
 */
public class IngameStatusCallback extends IngameStatusResponseCallback {
	public final ContentLock<ApiResult<IngameStatus>> waiter;

	public IngameStatusCallback(IngameStatusRequest request, ContentLock<ApiResult<IngameStatus>> waiter) {
		this.waiter = waiter;
	}

	@Override
	public void onFailure(ErrorResult errorResult) {
		ApiResult<IngameStatus> result = ApiResult.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
		this.waiter.setContent(result);
		this.waiter.unlock();
	}

	@Override
	public void onNotSignedUp() {
		// Not being signed up maps to 3002, the same code TalkProfileCallback uses.
		ApiResult<IngameStatus> result = ApiResult.error(3002, "onNotSignedUp");
		this.waiter.setContent(result);
		this.waiter.unlock();
	}

	@Override
	public void onSessionClosed(ErrorResult errorResult) {
		ApiResult<IngameStatus> result = ApiResult.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
		this.waiter.setContent(result);
		this.waiter.unlock();
	}

	@Override
	public void onSuccess(IngameStatus ingameStatus) {
		ApiResult<IngameStatus> result = ApiResult.success((IngameStatus)ingameStatus);
		this.waiter.setContent(result);
		this.waiter.unlock();
	}

	@Override
	public void onSuccessForUiThread(IngameStatus ingameStatus) {
		ApiResult<IngameStatus> result = ApiResult.success(ingameStatus);
		this.waiter.setContent(result);
		this.waiter.unlock();
	}
}
