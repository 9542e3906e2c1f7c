/*
 * Adds to a player's leaderboard score for a bridge request. It reads leaderboardId, score and an
 * optional subkey from the request parameters, then checks feature support, login and the id, in
 * that order, before calling LeaderboardApi.accumulateScore. Every outcome gets a timing metric
 * and is then logged to the session under a name that shows whether a subkey was given. Outcomes
 * include an early rejection and a caught exception.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;
import app.core.NoticeType;
import app.core.SessionManager;
import app.leaderboard.LeaderboardApi;

import java.util.concurrent.TimeUnit;

public final class AccumulateScoreAction implements Bridge.ActionHandler {

	@Override
	public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
		// These casts run outside the try, so a non-String leaderboardId or subkey throws out of
		// handle with no metric and no session log.
		String leaderboardId = (String) (request.params != null ? request.params.get("leaderboardId") : null);
		Object scoreParam = request.params != null ? request.params.get("score") : null;
		String subkey = null;
		// A subkey entry that maps to null leaves subkey null, so the plain log name is used
		// below.
		if (request.params != null ? request.params.containsKey("subkey") : false) {
			subkey = (String) (request.params != null ? request.params.get("subkey") : null);
		}

		Logger2.debug("KGLeaderboard",
				"accumulateScore: " + leaderboardId + " : " + subkey + " : " + scoreParam);

		Result<?> result = null;
		long startTimeNano = System.nanoTime();
		System.currentTimeMillis();
		try {
			// The do/while(false) lets each failed check set its error and break straight to the
			// finally block.
			do {
				if (!GameSdkHelper.isSupportedFeature(NoticeType.leaderboard)) {
					result = Result.error(5001);
					break;
				}
				if (!SessionManager.instance.isLoggedIn()) {
					result = Result.error(3002);
					break;
				}
				if (TextUtils.isEmpty(leaderboardId)) {
					result = Result.error(4000, "leaderboardId is null: " + leaderboardId);
					break;
				}

				// A missing score (null) or a non-Number score throws here and is caught below as
				// error 4001 carrying the exception text.
				long score = ((Number) scoreParam).longValue();
				Result<?> scoreResult = LeaderboardApi.accumulateScore(leaderboardId, subkey, score);
				/* A successful submit is reported as a success without data */
				result = scoreResult.isSuccess() ? Result.success() : new Result<>(scoreResult);

			} while (false);
		} catch (Exception e) {
			Logger2.error("KGLeaderboard", e.toString(), e);
			result = Result.error(4001, e.toString());
		} finally {
			// This runs after every break, success or caught exception, so the elapsed time covers
			// the whole check-and-submit path.
			GameSdkHelper.writeMetrics("KGLeaderboard.accumulateScore", result,
					TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNano));
		}
		if (subkey == null) {
			SessionManager.instance.logResult("KGLeaderboard", "accumulateScore", result);
		} else {
			SessionManager.instance.logResult("KGLeaderboard", "accumulateScore_subkey", result);
		}

		return result;
	}

}
