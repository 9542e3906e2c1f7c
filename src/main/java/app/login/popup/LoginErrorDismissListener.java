/*
 * When the error dialog from LoginResultCallback is dismissed, puts the saved error Result into
 * that callback's ContentLock and unlocks it. The failure is therefore reported only after the
 * user closes the message.
 */
package app.login.popup;

import android.content.DialogInterface;

import app.bridge.Result;

public class LoginErrorDismissListener implements DialogInterface.OnDismissListener
{
	public final LoginResultCallback owner;
	public final Result<Void> error;

	public LoginErrorDismissListener(LoginResultCallback owner, final Result<Void> error)
	{
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		this.owner.future.setContent(error);
		this.owner.future.unlock();
	}
}
