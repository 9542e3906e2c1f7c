/*
 * Dialog button handler that reports code 9001 to a ResultCallback and then dismisses the dialog.
 * Which button was pressed is ignored, so every click it handles gives the same result.
 */
package app.login.popup;

import android.content.DialogInterface;

import app.bridge.Result;
import app.bridge.ResultCallback;

public final class CallbackErrorClickListener implements DialogInterface.OnClickListener
{
	public final ResultCallback callback;

	public CallbackErrorClickListener(final ResultCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		final Result<Void> r = Result.fromCode(9001);
		this.callback.deliver(r);
		dialog.dismiss();
	}
}
