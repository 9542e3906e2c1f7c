/*
 * Shows the dialog that follows closing the invitation reward page. Whether an install referrer
 * was found picks both the message and the negative-button label; the positive button always uses
 * the get-reward label. The dialog is built on the calling thread, and only the show step is
 * posted to the UI thread.
 */
package app.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import app.cafe.web.CafeOptions;
import app.elneria.SdkUtil;

public final class RewardPopupPresenter implements CafeOptions.WebDialogCloseAction {

	public final Activity activity;

	public RewardPopupPresenter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void showRewardPopup(CafeOptions options) {
		AlertDialog.Builder builder = SdkUtil.createDialogBuilder(activity);

		String rewardResultMessage;
		String rewardRequestTitle;
		String referralLink = SnsShareHelper.getInstallReferrer(activity);
		// A null or empty referrer selects the no-referrer text here and again for the close label
		// below.
		if (TextUtils.isEmpty(referralLink)) {
			rewardResultMessage = SdkUtil.getStringResByName(activity,
					"kakao_game_invitation_reward_close_popup_no_referrer");
		} else {
			rewardResultMessage = SdkUtil.getStringResByName(activity,
					"kakao_game_invitation_reward_close_popup_exist_referrer");
		}
		rewardRequestTitle = SdkUtil.getStringResByName(activity,
				"kakao_game_invitation_reward_close_popup_get_reward");
		String closeLabel;
		if (TextUtils.isEmpty(referralLink)) {
			closeLabel = SdkUtil.getStringResByName(activity,
					"kakao_game_invitation_reward_close_popup_close_no_referrer");
		} else {
			closeLabel = SdkUtil.getStringResByName(activity,
					"kakao_game_invitation_reward_close_popup_close");
		}

		builder.setMessage(rewardResultMessage);
		// Each button gets its own listener; only the negative one receives the CafeOptions passed
		// in.
		builder.setPositiveButton(rewardRequestTitle, new DialogDismissListener());
		builder.setNegativeButton(closeLabel, new DialogCloseListener(options));
		activity.runOnUiThread(new DialogShowRunnable(builder));
	}
}
