/*
 * Login popup callback that keeps the activity, LoginType, ResultCallback and ContentLock it was
 * built with; its cancel path resolves the lock.
 */
package app.login.popup;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.ResultCallback;
import app.util.ContentLock;

public final class LoginCancelCallback implements LoginPopupFragment.LoginCallback
{
	public final Activity activity;
	public final LoginType handler;
	public final ResultCallback callback;
	public final ContentLock future;

	public LoginCancelCallback(final Activity activity, final LoginType handler, final ResultCallback callback, final ContentLock future)
	{
		this.activity = activity;
		this.handler = handler;
		this.callback = callback;
		this.future = future;
	}

	/**
	 * Sets a Result from code 9001 before unlocking, so the thread waiting on the lock reads it
	 * when it resumes.
	 */
	public void cancel()
	{
		final Result<Void> error = Result.fromCode(9001);
		future.setContent(error);
		future.unlock();
	}
}
