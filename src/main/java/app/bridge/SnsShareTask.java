/*
 * Background task that builds the SNS share invite link, saves the current joiner count and seq
 * for the player, launches the share flow and waits for its result. doInBackground blocks on a
 * lock that is filled during the flow. onPostExecute then posts the outcome to the callback
 * together with its log request.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.auth.AuthActivityManager;
import app.core.SessionManager;
import app.elneria.SdkUtil;
import app.kakao.logging.LogRequest;
import app.promotion.popup.SnsShareData;
import app.referrer.ReferrerHelper;
import app.util.ContentLock;
import app.common.result.helper.ErrorResults;

import com.kakaogame.KGAuthActivity;

public final class SnsShareTask extends AsyncTask {
	
	@Override
	public void onPreExecute() {
	}
	
	@Override
	public Object doInBackground(Object[] params) {
		Result result = null;
		
		SnsShareData data = SessionManager.instance.getSnsShareData();
		if (data == null) {
			result = Result.error(1001);
		} else {
			if (TextUtils.isEmpty(data.getHostUrl())) {
				result = Result.error(200);
			} else {
				// This call is outside the try, so the referrer must be non-null; a null value
				// throws from isEmpty below.
				String referrer = SnsShareHelper.getInstallReferrer(this.activity);
				
				// Example: host URL H and referrer R give H/R, while an empty referrer leaves H
				// unchanged.
				String inviteLink = data.getHostUrl() + (referrer.isEmpty() ? "" : new StringBuilder().append("/").append(referrer).toString());
				long seq = data.seq;
				
				try {
					Result<Long> countResult = SdkUtil.countSnsJoiners();
					// A failed count skips the saves but does not stop the share.
					if(countResult.isSuccess() == true) {
						long count = countResult.getData().longValue();
						
						String userKey = SessionManager.instance.getPlayerId();
						ReferrerHelper.saveJoinerCount(activity, userKey, count);
						ReferrerHelper.saveSeq(activity, userKey, seq);
					}
					
					ContentLock<Result<Void>> callback = new ContentLock<Result<Void>>();
					ActivityResultListener listener = new ActivityResultListener(callback);
					// The same lock goes to the listener, the share action and the launch call,
					// together with the link and the seq.
					ShareInvitationAction response = new ShareInvitationAction(inviteLink, callback, seq);
					
					// The listener is registered before the activity starts. It is removed once
					// the wait ends or fails, after pending requests for this lock are finished.
					AuthActivityManager.instance.addResultListener(listener);
					try {
						KGAuthActivity.a(this.activity, response, callback);
						callback.await(-1);
					} finally {
						AuthActivityManager.instance.finishRequestsFor(callback);
						AuthActivityManager.instance.removeResultListener(listener);
					}
					
					// Read after cleanup; an exception before or during the wait skips this line
					// and yields error 4001.
					result = callback.content;
				} catch (Exception e) {
					result = ErrorResults.errorResult(e, "KGSNSShare", e, 4001);
				}
			}
		}

		return result;
	}
	
	@Override
	public void onPostExecute(Object result) {
		Result r = (Result)result;
		if (this.callback != null) {
			GameSdkHelper.postResultAndLog(r, this.callback, this.tracker);
		}
	}
	
	
	public SnsShareTask(Activity activity, ResultCallback callback, LogRequest tracker) {
		this.activity = activity;
		this.callback = callback;
		this.tracker = tracker;
	}
	
	public final Activity activity;
	public final ResultCallback callback;
	public final LogRequest tracker;
}
