/*
 * Sends a templated message to one friend on a background thread. doInBackground checks, in order,
 * login, the player's identity provider type, the friend profile, its player id and the template
 * id. It then calls AccountApi.sendMessage keyed by player id. Every result goes through
 * SdkUtil.normalizeError and a timing metric, and onPostExecute delivers it on the UI thread.
 */
package app.bridge;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.core.SessionManager;
import app.elneria.SdkUtil;
import app.server.AccountApi;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class SendNewGameTask extends AsyncTask<Void, Void, Result<?>> {

	public final KakaoFriend profile;
	public final String templateId;
	public final Map params;
	public final ResultCallback callback;

	public SendNewGameTask(KakaoFriend profile, String templateId, Map params, ResultCallback callback) {
		this.profile = profile;
		this.templateId = templateId;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Result<?> doInBackground(Void... voids) {
		Result<?> result = null;

		long startTimeNano = System.nanoTime();
		System.currentTimeMillis();
		try {
			// Each failed check stores its error and breaks to the finally block, skipping the
			// send.
			do {
				if (!SessionManager.instance.isLoggedIn()) {
					result = Result.error(3002);
					break;
				}
				// A player signed in through any other identity provider gets 5001, with the
				// actual type in the message.
				if (LocalPlayer.current().getIdpProfile().getIdpType() != PlayerProfile.IdpType.Kakao) {
					String detailMessage = "IDP is not Kakao: " + LocalPlayer.current().getIdpProfile().getIdpType();
					result = Result.error(5001, detailMessage);
					break;
				}
				if (profile == null) {
					result = Result.error(4000, "kakaoProfile is null");
					break;
				}
				if (TextUtils.isEmpty(profile.getPlayerId())) {
					result = Result.error(4000, "playerId is null");
					break;
				}
				if (TextUtils.isEmpty(templateId)) {
					result = Result.error(4000, "templateId is null");
					break;
				}

				result = AccountApi.sendMessage(IdKey.PLAYER_ID.value, profile.getPlayerId(), templateId, params);
				// A successful reply is rewrapped so that only its data is kept.
				if (result.isSuccess()) {
					result = Result.success(result.getData());
				}

			} while (false);
		} catch (Exception e) {
			Logger2.error("KGKakaoTalkMessage", e.toString(), e);
			result = Result.error(4001, e.toString());
		} finally {
			// This runs for every path, including caught exceptions, before the metric is written.
			SdkUtil.normalizeError(result);
			GameSdkHelper.writeMetrics("KGKakaoTalkMessage.sendNewGameMessage", result,
					TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNano));
		}
		return result;
	}

	@Override
	public void onPostExecute(Result<?> result) {
		// Without a callback the result is neither delivered nor logged to the session.
		if (callback != null) {
			callback.deliver(result);
			SessionManager.instance.logResult("KGKakaoTalkMessage", "sendNewGameMessage", result);
		}
	}
}
