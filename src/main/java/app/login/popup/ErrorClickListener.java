/*
 * On any click, sets a Result built from code 463 into the ContentLock and unlocks it; every
 * button gives the same code because which is ignored.
 */
package app.login.popup;

import android.content.DialogInterface;

import app.bridge.Result;
import app.util.ContentLock;

public final class ErrorClickListener implements DialogInterface.OnClickListener
{
	public final ContentLock future;

	public ErrorClickListener(final ContentLock future)
	{
		this.future = future;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		final Result<Void> r = Result.fromCode(463);
		this.future.setContent(r);
		this.future.unlock();
	}
}
