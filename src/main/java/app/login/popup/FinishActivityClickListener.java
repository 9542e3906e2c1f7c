/*
 * Resolves the ContentLock with success, dismisses the dialog, finishes the activity and ends the
 * process through SdkUtil.killAppProcess2. The lock is released first, so a waiter is freed before
 * the shutdown steps.
 */
package app.login.popup;

import android.app.Activity;
import android.content.DialogInterface;

import app.bridge.Result;
import app.elneria.SdkUtil;
import app.util.ContentLock;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener
{
	public final ContentLock future;
	public final Activity activity;

	public FinishActivityClickListener(final ContentLock future, final Activity activity)
	{
		this.future = future;
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		final Result<Void> r = Result.success();
		this.future.setContent(r);
		this.future.unlock();
		dialog.dismiss();
		final Activity activity = this.activity;
		// Swallowing errors from finish keeps the process kill below reachable.
		try
		{
			activity.finish();
		}
		catch (Throwable e)
		{
			// Failure to finish the activity is ignored
		}
		SdkUtil.killAppProcess2();
	}
}
