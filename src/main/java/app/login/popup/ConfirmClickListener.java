/*
 * Any click resolves the ContentLock with Result.success(), content first and unlock second.
 * Unlike DismissClickListener, it does not call dismiss on the dialog.
 */
package app.login.popup;

import android.content.DialogInterface;

import app.bridge.Result;
import app.util.ContentLock;

public final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	public final ContentLock future;

	public ConfirmClickListener(final ContentLock future)
	{
		this.future = future;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		final Result<Void> r = Result.success();
		this.future.setContent(r);
		this.future.unlock();
	}
}
