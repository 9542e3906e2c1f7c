/*
 * Adds the given LoginPopupFragment to the activity under the tag "fragment_dialog_test",
 * committing with state loss allowed. This task touches the ContentLock field only when the add
 * fails.
 */
package app.login.popup;

import android.app.Activity;

import app.bridge.Logger2;
import app.bridge.Result;
import app.util.ContentLock;

public final class LoginPopupTask implements Runnable
{
	public final Activity activity;
	public final LoginPopupFragment fragment;
	public final ContentLock callback;

	public LoginPopupTask(final Activity activity, final LoginPopupFragment fragment, final ContentLock callback)
	{
		this.activity = activity;
		this.fragment = fragment;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		try
		{
			activity.getFragmentManager().beginTransaction().add(this.fragment, "fragment_dialog_test").commitAllowingStateLoss();
		}
		catch (Exception e)
		{
			// A failed add is logged and answered with code 9001 plus the exception text, so a
			// thread waiting on the lock is still released.
			Logger2.error("LoginUIManager", "Exception in LoginPopupDialog:" + e, e);
			final Result<Void> result = Result.create(9001, e.toString());
			callback.setContent(result);
			callback.unlock();
		}
	}
}
