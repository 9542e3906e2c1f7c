/*
 * Forwards the starting-promotion popups' final result, logged first, to the owning task's
 * callback with its LogRequest. When no callback is set, the result is dropped.
 */
package app.bridge;

import app.common.util.ErrorResults;

public class StartingPromotionCallback implements ResultCallback<String> {
	public final StartingPromotionTask owner;

	public StartingPromotionCallback(StartingPromotionTask owner) {
		this.owner = owner;
	}

	@Override
	public void deliver(Result<String> result) {
		if (owner.callback != null) {
			ErrorResults.logCallbackResult("[showStartingPromotionPopups]: callback: ", result, "KGPromotionUI");
			GameSdkHelper.postResultAndLog(result, owner.callback, owner.config);
		}
	}
}
