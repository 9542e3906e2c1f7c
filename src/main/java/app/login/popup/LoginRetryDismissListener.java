/*
 * When the error message dialog closes, posts the login popup again with the owner's activity,
 * fragment and ContentLock, so the same waiter keeps waiting on the retried attempt.
 */
package app.login.popup;

import android.content.DialogInterface;

import app.bridge.GameSdkHelper;

public class LoginRetryDismissListener implements DialogInterface.OnDismissListener
{
	public final LoginResultCallback owner;

	public LoginRetryDismissListener(LoginResultCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		GameSdkHelper.postLoginPopup(this.owner.activity, this.owner.callback, this.owner.future);
	}
}
