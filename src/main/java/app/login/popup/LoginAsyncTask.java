/*
 * Runs an identity-provider login off the main thread with AsyncTask and reports back through a
 * ResultCallback. doInBackground picks AuthImpl.connectWithIdp for LoginType.CONNECT and
 * loginWithIdp for every other type. onPostExecute, run on the main thread, forwards the outcome.
 */
package app.login.popup;

import android.app.Activity;
import android.os.AsyncTask;

import app.auth.AuthImpl;
import app.bridge.Result;
import app.bridge.ResultCallback;

public final class LoginAsyncTask extends AsyncTask<Object, Object, Result>
{
	public final LoginType type;
	public final Activity activity;
	public final String idpCode;
	public final ResultCallback callback;

	public LoginAsyncTask(final LoginType type, final Activity activity, final String idpCode, final ResultCallback callback)
	{
		this.type = type;
		this.activity = activity;
		this.idpCode = idpCode;
		this.callback = callback;
	}

	@Override
	public void onPreExecute()
	{
	}

	@Override
	public Result doInBackground(Object... params)
	{
		if (this.type == LoginType.CONNECT)
		{
			return AuthImpl.connectWithIdp(this.activity, this.idpCode, null);
		}
		return AuthImpl.loginWithIdp(this.activity, this.idpCode, null);
	}

	@Override
	public void onPostExecute(final Result result)
	{
		// Only the code and message carry over into a fresh Result<Void>; any other fields of the
		// login result are dropped.
		final int error = result.getCode();
		final Result<Void> err = Result.create(error, result.getMessage());
		this.callback.deliver(err);
	}
}
