/*
 * Background task that validates the paging arguments and the login state, requests recommended
 * invitable friends, records timing metrics, and hands the result to a callback. doInBackground
 * produces one Result, either from the first check that fails or from the request. onPostExecute
 * then delivers that Result and logs it through the session manager.
 */
package app.bridge;

import android.os.AsyncTask;

import app.core.SessionManager;
import app.elneria.SdkUtil;
import torbetro.GameApi;
import torbetro.KakaoManager;

import java.util.concurrent.TimeUnit;

public final class InvitableFriendsTask extends AsyncTask {
	
	@Override
	public void onPreExecute() {
	}
	
	@Override
	public Object doInBackground(Object[] params) {
		int type = this.friendType;
		int offsetX = this.offset;
		// offsetX and offsetY carry the offset and limit fields.
		int offsetY = this.limit;
		Logger2.debug("KGKakaoProfile", new StringBuilder().append("requestInvitableFriendProfiles: ").append(type).append(":").append(offsetX).append(" : ").append(offsetY).toString());

		// Holds the outcome of every path, success included, and is what the task returns.
		Result errorResult = null;
		
		long nanoTime1 = System.nanoTime();
		long timeInMillis1 = System.currentTimeMillis();
		
		try {
			if (offsetX < 0) {
				errorResult = Result.error(4000, new StringBuilder().append("offset is negative: ").append(offsetX).toString());
			} else if (offsetY <= 0) {
				// Example: offset 0 with limit 0 fails here with the message limit is
				// negative/zero: 0.
				errorResult = Result.error(4000, new StringBuilder().append("limit is negative/zero: ").append(offsetY).toString());
			} else {
				if (SessionManager.instance.isLoggedIn() == false) {
					errorResult = Result.error(3002);
				} else {
					if (KakaoManager.hasTalkProfile() == false) {
						errorResult = Result.error(7202, "onNotKakaoTalkUser");
					} else {
						errorResult = GameApi.requestRecommendedInvitableFriends(type, offsetX, offsetY);
					}
				}
			}
		} catch(Exception e) {
			Logger2.error("KGKakaoProfile", e.toString(), e);
			
			errorResult = Result.error(4001, e.toString());
		} finally {
			long nanoTime2 = System.nanoTime();
			long durationMillis = TimeUnit.NANOSECONDS.toMillis(nanoTime2 - nanoTime1);
			SdkUtil.normalizeError(errorResult);
			
			GameSdkHelper.writeMetrics("KGKakaoProfile.requestInvitableFriendProfiles", errorResult, durationMillis);
		}

		return errorResult;
	}
	
	@Override
	public void onPostExecute(Object result) {
		Result r = ((Result)result);
		// With no callback, the result is neither delivered nor logged.
		if(this.callback != null) {
			this.callback.deliver(r);
			
			SessionManager.instance.logResult("KGKakaoProfile", "loadInvitableFriendProfiles", r);
		}
	}
	
	
	public InvitableFriendsTask(int type, int offsetX, int offsetY, ResultCallback callback) {
		this.friendType = type;
		this.offset = offsetX;
		this.limit = offsetY;
		this.callback = callback;
	}

	public final int friendType;
	public final int offset;
    public final int limit;
	public final ResultCallback callback;
}
