/*
 * Turns the Plus Friend view response into a Result, stores it in the ContentLock shared with
 * PlusFriendViewAction, and unlocks it so the waiting action resumes.
 */
package torbetro;

import app.bridge.Result;
import app.util.ContentLock;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public class PlusFriendViewCallback extends ResponseCallback
{
	public final ContentLock resultHolder;

	public PlusFriendViewCallback(final PlusFriendViewAction plusFriendViewAction, final ContentLock resultHolder)
	{
		this.resultHolder = resultHolder;
	}

	/**
	 * The content is set before unlock, so the woken action always finds a result; the failure
	 * keeps the service's error code and message.
	 */
	@Override
	public void onFailure(final ErrorResult errorResult)
	{
		this.resultHolder.setContent(Result.failure(errorResult.getErrorCode(), errorResult.getErrorMessage()));
		this.resultHolder.unlock();
	}

	@Override
	public void onSuccess(final Object resultData)
	{
		this.resultHolder.setContent(Result.success((Integer)resultData));
		this.resultHolder.unlock();
	}
}
