/*
 * Bridge action that shows the new-invitation reward view when SNS sharing is enabled and the
 * current share seq qualifies. A chain of checks posts an error for the first check that fails.
 * When all checks pass, the reward view is shown with PostInvitationRewardCallback, which carries
 * the seq, the listener and the tracker. handle waits on the lock filled through
 * VoidResultCallback2 and returns its content unchanged.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;
import app.core.NoticeType;
import app.core.SessionManager;
import app.elneria.SdkUtil;
import app.kakao.logging.LogRequest;
import app.promotion.popup.SnsShareData;
import app.util.ContentLock;

public final class ShowInvitationRewardAction implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity act, Bridge.BridgeRequest req) {
		ContentLock<Result<Void>> callback = new ContentLock<Result<Void>>();
		VoidResultCallback2 listener = new VoidResultCallback2(this, callback);
		LogRequest tracker = new LogRequest(TAG, "showNewInvitationRewardView");
		
		try {
			Logger2.info(TAG, "showNewInvitationRewardView");

			// Checks run in this order: feature, activity, share data, guest URL, seq, invitation.
			if (GameSdkHelper.isSupportedFeature(NoticeType.snsShare) == false) {
				Logger2.error(TAG, "SNS Share Feature is not enabled. Check your game settings on the admin page.");
				
				GameSdkHelper.postResultAndLog(Result.error(5001), listener, tracker);
			} else if (act == null || act.isFinishing()) {
				Logger2.error(TAG, "showInvitationRewardView: activity is null or finishing.");
				
				GameSdkHelper.postResultAndLog(Result.error(4000, "activity is null or finishing."), listener, tracker);
			} else {
				SnsShareData data = SessionManager.instance.getSnsShareData();
				if (data == null) {
					GameSdkHelper.postResultAndLog(Result.error(1001), listener, tracker);
				} else {
					if (TextUtils.isEmpty(data.guestUrl)) {
						GameSdkHelper.postResultAndLog(Result.error(200), listener, tracker);
					} else {
						String newSeq = Long.toString(data.seq);
						// A seq for which isNewInvitationRewardSeq is true ends with error 200 and
						// no view.
						if(SnsShareHelper.isNewInvitationRewardSeq(newSeq)) {
							GameSdkHelper.postResultAndLog(Result.error(200), listener, tracker);
						} else {
							Result<Void> result = SdkUtil.checkInvitation();
							if(result.isSuccess() == false) {
								// Cancelled or timed-out checks are not recorded; any other
								// failure appends the seq to a comma-separated list, so 12
								// followed by 15 is stored as 12,15.
								if(result.isCancelled() == false && result.isTimeout() == false) {
									String lastSeq = LocalPlayer.current().getCustomProperty("Zinny://SNSShare.showNewInvitationRewardView");
									if(TextUtils.isEmpty(lastSeq))
										LocalPlayer.current().saveCustomProperty("Zinny://SNSShare.showNewInvitationRewardView", newSeq);
									else
										LocalPlayer.current().saveCustomProperty("Zinny://SNSShare.showNewInvitationRewardView", lastSeq + "," + newSeq);
								}
								
								GameSdkHelper.postResultAndLog(Result.error(200), listener, tracker);
							} else {
								// On this path nothing is posted here; instead listener2 is handed
								// the listener and the tracker.
								PostInvitationRewardCallback listener2 = new PostInvitationRewardCallback(newSeq, listener, tracker);
								SnsShareHelper.showInvitationRewardSimple(act, data.guestUrl, listener2);								
							}
						}
					}
				}
			}
		} catch(Exception e) {
			Logger2.error(TAG, e.toString(), e);
			
			// Exceptions become error 4001 with the exception text.
			GameSdkHelper.postResultAndLog(Result.error(4001, e.toString()), listener, tracker);
		}
		
		callback.await(-1);
		return callback.content;
	}
	
	private static final String TAG = "KGSNSShare";
}
