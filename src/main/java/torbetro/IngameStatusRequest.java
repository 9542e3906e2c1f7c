/*
 * Bridge action that fetches the in-game status from the Kakao ingame service and returns it as
 * nested maps. It gives 3002 when the session manager is not initialized. Otherwise it blocks on a
 * ContentLock handed to IngameStatusCallback, passes on a failed result as is, and converts a
 * success into an "ingameStatus" map. Any exception becomes a 4001 error result under the
 * "KakaoIngameService" tag.
 */
package torbetro;

import android.app.Activity;

import app.common.util.helpers.ErrorResults;
import app.bridge.Result;
import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.util.ContentLock;

import com.kakao.reach.ingame.IngameService;
import com.kakao.reach.ingame.response.model.IngameStatus;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IngameStatusRequest implements Bridge.ActionHandler
{
	@Override
	public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request)
	{
		try
		{
			if(SessionManager.instance.isInitialized() == false)
				return Result.failure(3002);
			
			final ContentLock resultHolder = new ContentLock();
			IngameService.requestIngameStatus(new IngameStatusCallback(this, resultHolder));

			resultHolder.await(0 - 1);

			// The content is read only after await returns; a null here throws at isSuccess and
			// ends in the 4001 catch.
			final Result result = (Result)resultHolder.content;

			if(result.isSuccess() == false)
				return new Result(result);

			final IngameStatus ingameStatus = (IngameStatus)result.getData();
			final Map ingameStatusMap = new LinkedHashMap();
			final Map withGameMap = new LinkedHashMap();
			// Resulting shape: {ingameStatus: {with_game: {show_new_badge, last_modified_at,
			// home_url}, new_agreement_talk_version, enable_plus_friend_page}}.
			withGameMap.put("show_new_badge", ingameStatus.getWithGame().isShowNewBadge());
			withGameMap.put("last_modified_at", ingameStatus.getWithGame().getLastModifiedAt());
			withGameMap.put("home_url", ingameStatus.getWithGame().getHomeUrl());
			ingameStatusMap.put("with_game", withGameMap);
			ingameStatusMap.put("new_agreement_talk_version", ingameStatus.getNewAgreementTalkVersion());
			ingameStatusMap.put("enable_plus_friend_page", ingameStatus.isEnablePlusFriendPage());
			final Map dataMap = new LinkedHashMap();
			dataMap.put("ingameStatus", ingameStatusMap);
			return Result.success(dataMap);
		}
		catch(final Exception e)
		{
			return ErrorResults.fromException(e, ("KakaoIngameService"), (e), (4001));
		}
	}
}
