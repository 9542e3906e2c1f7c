/*
 * On dialog cancel, sets a Result made from code 9001 into the ContentLock and then unlocks it,
 * releasing whoever waits on that lock.
 */
package app.login.popup;

import android.content.DialogInterface;

import app.bridge.Result;
import app.util.ContentLock;

public final class CancelListener implements DialogInterface.OnCancelListener
{
	public final ContentLock future;

	public CancelListener(final ContentLock future)
	{
		this.future = future;
	}

	@Override
	public void onCancel(final DialogInterface dialog)
	{
		final Result<Void> r = Result.fromCode(9001);
		this.future.setContent(r);
		this.future.unlock();
	}
}
