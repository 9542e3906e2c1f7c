/*
 * Decides what follows a login attempt from the popup. Success resolves the ContentLock at once.
 * Code 403 shows a message dialog whose dismissal reports the error through
 * LoginErrorDismissListener. A non-empty message shows a dialog whose dismissal reopens the login
 * popup; otherwise the popup is posted again straight away.
 */
package app.login.popup;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.GameSdkHelper;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.bridge.StringIds;
import app.elneria.SdkUtil;
import app.util.ContentLock;

public final class LoginResultCallback implements ResultCallback<Void>
{
	public final ContentLock future;
	public final Activity activity;
	public final LoginPopupFragment callback;

	public LoginResultCallback(final ContentLock future, final Activity activity, final LoginPopupFragment callback)
	{
		this.future = future;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void deliver(Result<Void> result)
	{
		if (result.isSuccess())
		{
			future.setContent(result);
			future.unlock();
			return;
		}
		// Code 9001 skips the 403 dialog and falls through to the message or popup steps; 403
		// shows the zinny_sdk_error_msg_login_forbidden string and stops.
		if (result.getCode() != 9001)
		{
			if (result.getCode() == 403)
			{
				final Activity activity = this.activity;
				final int errorCode = result.getCode();
				final String str;
				if (errorCode == 403)
				{
					str = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_error_msg_login_forbidden);
				}
				else
				{
					str = SdkUtil.getStringFormatted(activity, StringIds.zinny_sdk_error_msg_common, new Object[]{errorCode});
				}

				SdkUtil.showDialogWithListener(activity, str, true, new LoginErrorDismissListener(this, result));
				return;
			}
		}
		if (!TextUtils.isEmpty(result.getMessage()))
		{
			final Activity activity = this.activity;
			final String msg = result.getMessage();
			SdkUtil.showDialogWithListener(activity, msg, false, new LoginRetryDismissListener(this));
			return;
		}
		// With no message, the popup is shown again with the same fragment and lock, and the lock
		// is left unresolved here.
		GameSdkHelper.postLoginPopup(this.activity, this.callback, this.future);
	}
}
