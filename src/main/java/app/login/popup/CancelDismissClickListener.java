/*
 * Click handler that resolves a ContentLock with code 9001 and then dismisses the dialog. It
 * unlocks only after the content is set, so the waiter reads it, and it never looks at the button
 * index.
 */
package app.login.popup;

import android.content.DialogInterface;

import app.bridge.Result;
import app.util.ContentLock;

public final class CancelDismissClickListener implements DialogInterface.OnClickListener
{
	public final ContentLock future;

	public CancelDismissClickListener(final ContentLock future)
	{
		this.future = future;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		final Result<Void> r = Result.fromCode(9001);
		this.future.setContent(r);
		this.future.unlock();
		dialog.dismiss();
	}
}
