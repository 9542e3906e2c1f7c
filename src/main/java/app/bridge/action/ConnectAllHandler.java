/*
 * Calls AuthImpl.logout with the activity and true; a failed result is rewrapped as a
 * Result<Object>, and a success becomes a plain Result.success() without data.
 */
package app.bridge.action;

import android.app.Activity;

import app.auth.AuthImpl;
import app.bridge.Result;

public final class ConnectAllHandler implements Bridge.ActionHandler
{
	@Override
	public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request)
	{
		final Result r = AuthImpl.logout(activity, true);
		if (!r.isSuccess())
		{
			return new Result<Object>(r);
		}
		return Result.success();
	}
}
