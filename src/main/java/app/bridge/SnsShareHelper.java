/*
 * Drives the invitation-reward web dialog. showInvitationRewardView checks, in order, a stored
 * already-shown flag, a prior referrer reward or child account, and the install referrer. Whenever
 * it stops early it delivers a 200 result with a reason. Otherwise it sizes a full-screen dialog
 * from dimension resources and opens it on the UI thread through shareOnUiThread. A success passes
 * through InvitationRewardCallback3, which stores the flag so later calls stop at the first check,
 * and any exception becomes a 4001 error on the callback.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.common.util.ErrorResults;
import app.core.SessionManager;
import app.elneria.ElneriaConfig;
import app.elneria.SdkUtil;
import app.referrer.ReferrerHelper;
import app.cafe.web.CafeOptions.WebDialogParams;

public class SnsShareHelper {
	public interface IntResultCallback {
		void onResult(int resultCode);
	}

	/**
	 * Derives joiner counts as the server total minus the locally stored count. For example, total
	 * 7 and stored 5 give newJoinerCount 2 and hasNewJoiner true, while total 5 gives 0 and false.
	 * Values are written only if the inherited data map exists.
	 */
	public static class JoinerCountInfo extends MessageBase {
		public JoinerCountInfo(long totalJoinerCount) {
			long oldJoinerCount = ReferrerHelper.getJoinedCount(SessionManager.instance.context, SessionManager.instance.getPlayerId());

			long newJoinerCount = totalJoinerCount - oldJoinerCount;

			boolean hasNewJoiner = newJoinerCount > 0;
			if (this.data != null)
				this.data.put("hasNewJoiner", hasNewJoiner);

			if (this.data != null)
				this.data.put("newJoinerCount", newJoinerCount);

			if (this.data != null)
				this.data.put("totalJoinerCount", totalJoinerCount);
		}
	}

	public static final int EVENT_SCREEN_SHOT = 1001;

	public static void shareOnUiThread(Activity activity, String url, WebDialogParams params, ResultCallback<String> callback) {
		// runOnUiThread runs the action at once when already on the UI thread, so in that case
		// this catch also covers failures inside the dialog runnable.
		try {
			activity.runOnUiThread(new ShowWebDialogRunnable(activity, url, params, callback));
		}
		catch (Exception e) {
			ErrorResults.reportError(e, "KGSNSShare", e, 4001, callback);
		}
	}

	public static void showInvitationRewardView(Activity activity, String url, ResultCallback<String> callback) {
		try {
			String value = LocalPlayer.current().getCustomProperty("Zinny://SNSShare.showInvitationRewardView");
			boolean isAlreadyShowRewardView = !TextUtils.isEmpty(value) && "true".equalsIgnoreCase(value);

			if (isAlreadyShowRewardView) {
				callback.deliver(new Result<String>(200, "Already showInvitationRewardView. No need to show invitation reward view", ""));
				return;
			}

			boolean isAlreadyHasRewarded = false;
			String referrerCode = SessionManager.instance.getPlayerId();
			// A device already marked as rewarded for this player id, or a child account, counts
			// as rewarded. The child case also stores the mark, so the next call skips the isChild
			// query.
			if (ReferrerHelper.isRewardedFromReferrer(activity, referrerCode)) {
				isAlreadyHasRewarded = true;
			}
			else {
				Result<Boolean> res = SdkUtil.isChild();

				if (res.isSuccess() && res.getData() == true) {
					ReferrerHelper.markRewarded(activity, referrerCode);
					isAlreadyHasRewarded = true;
				}
			}

			if (isAlreadyHasRewarded) {
				callback.deliver(new Result<String>(200, "Already get reward from referrer code. No need to show invitation reward view.", ""));
				return;
			}

			String referrer = getInstallReferrer(activity);

			// The referrer is appended as a path segment: a url ending in /reward with referrer
			// ABC becomes /reward/ABC.
			String rewardCallUrl = url + "/" + referrer;

			if (TextUtils.isEmpty(referrer)) {
				// With no referrer, the dialog opens only if config has showRewardNoReferrer, and
				// then on the bare url instead of one ending in a slash.
				if (!ElneriaConfig.hasAnyKey(new String[] { "showRewardNoReferrer" })) {
					callback.deliver(new Result<String>(200, "No referrer found. No need to show invitation reward view.", ""));
					return;
				}
				else {
					// no referrer: open the plain url
					rewardCallUrl = url;
				}
			}

			int portrait_width = SdkUtil.getResIdentifier(activity, "sdk_invitation_portrait_reward_width", "dimen");
			int portrait_height = SdkUtil.getResIdentifier(activity, "sdk_invitation_portrait_reward_height", "dimen");
			int landscape_width = SdkUtil.getResIdentifier(activity, "sdk_invitation_landscape_reward_width", "dimen");
			int landscape_height = SdkUtil.getResIdentifier(activity, "sdk_invitation_landscape_reward_height", "dimen");

			RewardPopupPresenter presenter = new RewardPopupPresenter(activity);
			WebDialogParams params = new WebDialogParams();
			params.enableCustomSize = true;
			params.portraitWidth = portrait_width;
			params.portraitHeight = portrait_height;
			WebDialogParams.markCustomSize(params, true);
			params.landscapeWidth = landscape_width;
			params.landscapeHeight = landscape_height;
			WebDialogParams.markCustomSize(params, true);

			// Besides closeAction, these params match those of showInvitationRewardSimple.
			params.closeAction = presenter;
			params.hideTitle = true;
			params.fullscreen = true;

			shareOnUiThread(activity, rewardCallUrl, params, new InvitationRewardCallback3(callback));
		}
		catch (Exception e) {
			ErrorResults.reportError(e, "KGSNSShare", e, 4001, callback);
		}
	}

	public static boolean isNewInvitationRewardSeq(String seq) {
		String value = LocalPlayer.current().getCustomProperty("Zinny://SNSShare.showNewInvitationRewardView");
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		else {
			// Stored seqs are a comma-separated list compared exactly: value 3,5 matches seq 5,
			// but 3, 5 would not, because of the space.
			String[] strs = value.split(",");
			Logger2.debug("KGSNSShare", "value: " + value + ", seq:" + seq);

			int length = strs.length;

			for (int i = 0; i < length; ++i) {
				String s = strs[i];
				if (s.equals(seq)) {
					Logger2.debug("KGSNSShare", "FIND!!");
					return true;
				}
			}

			return false;
		}
	}

	public static String getInstallReferrer(Activity activity) {
		String code = ReferrerHelper.getInstallReferrer(activity);
		Logger2.verbose("KGSNSShare", "install referrer: " + code);
		if (TextUtils.isEmpty(code)) {
			return "";
		}
		else {
			// A referrer counts only if it contains kgi, and every occurrence is removed: kgiABC
			// gives ABC, while a code without kgi gives an empty string.
			return code.contains("kgi") ? code.replace("kgi", "") : "";
		}
	}

	/**
	 * Opens the same sized full-screen dialog without any reward checks or close presenter.
	 */
	public static void showInvitationRewardSimple(Activity activity, String url, ResultCallback<String> callback) {
		try {
			int portrait_width = SdkUtil.getResIdentifier(activity, "sdk_invitation_portrait_reward_width", "dimen");
			int portrait_height = SdkUtil.getResIdentifier(activity, "sdk_invitation_portrait_reward_height", "dimen");
			int landscape_width = SdkUtil.getResIdentifier(activity, "sdk_invitation_landscape_reward_width", "dimen");
			int landscape_height = SdkUtil.getResIdentifier(activity, "sdk_invitation_landscape_reward_height", "dimen");

			WebDialogParams params = new WebDialogParams();
			params.enableCustomSize = true;
			params.portraitWidth = portrait_width;
			params.portraitHeight = portrait_height;
			WebDialogParams.markCustomSize(params, true);
			params.landscapeWidth = landscape_width;
			params.landscapeHeight = landscape_height;
			WebDialogParams.markCustomSize(params, true);
			params.hideTitle = true;
			params.fullscreen = true;

			shareOnUiThread(activity, url, params, new CallbackWrapper(callback));
		}
		catch (Exception e) {
			ErrorResults.reportError(e, "KGSNSShare", e, 4001, callback);
		}
	}
}
