/*
 * Turns each outcome of an in-game status request into a Result, stores it in the waiter and
 * unlocks it, so the thread waiting on that ContentLock can read it.
 */
package torbetro;

import app.bridge.Result;
import app.util.ContentLock;

import com.kakao.network.ErrorResult;
import com.kakao.reach.ingame.callback.IngameStatusResponseCallback;
import com.kakao.reach.ingame.response.model.IngameStatus;

public class IngameStatusCallback extends IngameStatusResponseCallback {
	public final ContentLock<Result<IngameStatus>> waiter;

	public IngameStatusCallback(IngameStatusRequest request, ContentLock<Result<IngameStatus>> waiter) {
		this.waiter = waiter;
	}

	@Override
	public void onFailure(ErrorResult errorResult) {
		Result<IngameStatus> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
		this.waiter.setContent(result);
		this.waiter.unlock();
	}

	@Override
	public void onNotSignedUp() {
		// Not being signed up comes with no ErrorResult, so it gets the fixed code 3002, as in
		// TalkProfileCallback.
		Result<IngameStatus> result = Result.error(3002, "onNotSignedUp");
		this.waiter.setContent(result);
		this.waiter.unlock();
	}

	@Override
	public void onSessionClosed(ErrorResult errorResult) {
		Result<IngameStatus> result = Result.error(errorResult.getErrorCode(), errorResult.getErrorMessage());
		this.waiter.setContent(result);
		this.waiter.unlock();
	}

	@Override
	public void onSuccess(IngameStatus ingameStatus) {
		Result<IngameStatus> result = Result.success((IngameStatus)ingameStatus);
		this.waiter.setContent(result);
		this.waiter.unlock();
	}

	@Override
	public void onSuccessForUiThread(IngameStatus ingameStatus) {
		// The UI-thread success handler saves the status to its cache before reporting it;
		// onSuccess reports without saving.
		ingameStatus.saveToCache();
		Result<IngameStatus> result = Result.success(ingameStatus);
		this.waiter.setContent(result);
		this.waiter.unlock();
	}
}
