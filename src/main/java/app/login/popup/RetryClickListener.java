/*
 * Retry button handler that runs GameSdkHelper.loginImpl again with the activity, idpCode,
 * LoginType and ResultCallback it was built with, then dismisses the dialog. No new callback is
 * made, so the retry's result goes to the one passed in.
 */
package app.login.popup;

import android.app.Activity;
import android.content.DialogInterface;

import app.bridge.GameSdkHelper;
import app.bridge.ResultCallback;

public final class RetryClickListener implements DialogInterface.OnClickListener
{
	public final Activity activity;
	public final String idpCode;
	public final LoginType type;
	public final ResultCallback callback;

	public RetryClickListener(final Activity activity, final String idpCode, final LoginType type, final ResultCallback callback)
	{
		this.activity = activity;
		this.idpCode = idpCode;
		this.type = type;
		this.callback = callback;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		GameSdkHelper.loginImpl(this.activity, this.idpCode, this.type, this.callback);
		dialog.dismiss();
	}
}
