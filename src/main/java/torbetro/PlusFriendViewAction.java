/*
 * Bridge action that opens the Kakao Plus Friend view on the given activity and blocks until
 * PlusFriendViewCallback fills the ContentLock. A success comes back as {result: n}, built from
 * the callback's integer. An uninitialized session gives 3002, a failed callback result is passed
 * on, and any exception gives 4001.
 */
package torbetro;

import android.app.Activity;

import app.common.util.helpers.ErrorResults;
import app.bridge.Result;
import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.util.ContentLock;

import com.kakao.reach.ingame.IngameService;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlusFriendViewAction implements Bridge.ActionHandler
{
	@Override
	public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request)
	{
		try
		{
			if(SessionManager.instance.isInitialized() == false)
				return Result.failure(3002);
			
			final ContentLock resultHolder = new ContentLock();
			IngameService.showPlusFriendView(activity, new PlusFriendViewCallback(this, resultHolder));

			resultHolder.await(0 - 1);

			final Result result = (Result)resultHolder.content;

			if(result.isSuccess() == false)
				return new Result(result);

			// The callback stores an Integer on success, so this cast holds; for example 0 becomes
			// {result: 0}.
			final int resultData = ((Integer)result.getData()).intValue();
			final Map dataMap = new LinkedHashMap();
			dataMap.put("result", resultData);
			return Result.success(dataMap);
		}
		catch(final Exception e)
		{
			return ErrorResults.fromException(e, ("KakaoIngameService"), (e), (4001));
		}
	}
}
