/*
 * Calls AuthImpl.unregister with the activity and true; a failed result is copied into a new
 * Result<Object>, while success becomes Result.success() without payload.
 */
package app.bridge.action;

import android.app.Activity;

import app.auth.AuthImpl;
import app.bridge.Result;

public final class DisconnectAllHandler implements Bridge.ActionHandler
{
	@Override
	public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request)
	{
		final Result r = AuthImpl.unregister(activity, true);
		if (!r.isSuccess())
		{
			return new Result<Object>(r);
		}
		return Result.success();
	}
}
