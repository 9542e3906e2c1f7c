/*
 * Receives the promotion popup's result, logs it under KGPromotionUI, and posts it to the owning
 * task's callback along with the task's popupManager.
 */
package app.bridge;

import app.common.util.ErrorResults;

public class PromotionPopupCallback implements ResultCallback<String> {
	public final PromotionPopupTask owner;

	public PromotionPopupCallback(PromotionPopupTask owner) {
		this.owner = owner;
	}

	@Override
	public void deliver(Result<String> result) {
		ErrorResults.logCallbackResult("[showPromotionPopup]: callback: ", result, "KGPromotionUI");
		GameSdkHelper.postResultAndLog(result, owner.callback, owner.popupManager);
	}
}
