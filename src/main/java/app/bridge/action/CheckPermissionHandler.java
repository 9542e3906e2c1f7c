/*
 * Asks the SDK for the permission named in the request's "permission" parameter and turns the
 * outcome into a bridge result. A failed request is copied into a new Result; a success goes to
 * ErrorResults.withEntry with a map under the key "granted".
 */
package app.bridge.action;

import android.app.Activity;

import app.elneria.SdkUtil;
import app.bridge.Result;
import app.common.result.ErrorResults;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CheckPermissionHandler implements Bridge.ActionHandler
{
	@Override
	public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request)
	{
		// Stays null when the request has no params, and that null is passed on to
		// SdkUtil.requestPermission unchanged.
		String permission = null;
		final Map<?, ?> params = request.params;
		if (params != null)
		{
			permission = (String)params.get("permission");
		}
		final Result permissionResult = SdkUtil.requestPermission(activity, permission);
		if (!permissionResult.isSuccess())
		{
			return new Result<Object>(permissionResult);
		}
		final String granted = "granted";
		final Map<String, Object> result = new LinkedHashMap<String, Object>();
		return ErrorResults.withEntry(permissionResult, result, granted, result);
	}
}
