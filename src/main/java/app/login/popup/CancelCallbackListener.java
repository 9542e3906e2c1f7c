/*
 * On dialog cancel, builds a Result from code 9001 and delivers it to the stored ResultCallback;
 * nothing else is done with the dialog.
 */
package app.login.popup;

import android.content.DialogInterface;

import app.bridge.Result;
import app.bridge.ResultCallback;

public final class CancelCallbackListener implements DialogInterface.OnCancelListener
{
	public final ResultCallback callback;

	public CancelCallbackListener(final ResultCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onCancel(final DialogInterface dialog)
	{
		final Result<Void> r = Result.fromCode(9001);
		this.callback.deliver(r);
	}
}
