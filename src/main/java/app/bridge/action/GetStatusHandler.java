/*
 * Starts the session through SessionManager.start and waits on a ContentLock until StatusCallback
 * delivers the outcome, then reports it with an "isTestMode" entry. The entry comes from
 * SdkManager.isSampleAppInstalled and is built in both branches, so callers get it whether or not
 * the start succeeded.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.SessionManager;
import app.exec.SdkManager;
import app.util.ContentLock;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GetStatusHandler implements Bridge.ActionHandler
{
	@Override
	public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request)
	{
		final ContentLock future = new ContentLock();
		final StatusCallback listener = new StatusCallback(this, future);
		SessionManager.start(activity, listener);
		future.await(-1L);
		final Result<Void> result = (Result<Void>)future.content;
		if (result.isSuccess())
		{
			final Map<String, Object> data = new LinkedHashMap<String, Object>();
			final boolean isSampleAppInstalled = SdkManager.isSampleAppInstalled(activity);
			data.put("isTestMode", isSampleAppInstalled);
			return Result.success(data);
		}
		final Map<String, Object> data2 = new LinkedHashMap<String, Object>();
		final boolean isSampleAppInstalled2 = SdkManager.isSampleAppInstalled(activity);
		data2.put("isTestMode", isSampleAppInstalled2);
		// On failure, the code and description of the session result are kept, and the map becomes
		// the data of the new Result.
		final int n = result.getCode();
		final String c = result.getDescription();
		return new Result<Object>(n, c, data2);
	}
}
