/*
 * Shows the coupon popup and blocks the calling thread until ForwardResultCallback stores the
 * popup's result in a ContentLock and unlocks it, then returns that result.
 */
package app.bridge;

import android.app.Activity;

import app.game.util.GameUtils;
import app.bridge.action.Bridge;
import app.util.ContentLock;

public final class WaitForResultAction implements Bridge.ActionHandler {

	@Override
	public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
		ContentLock resultHolder = new ContentLock<>();
		GameUtils.showCouponPopup(activity, new ForwardResultCallback(this, resultHolder));
		// Blocks until the callback has delivered its result
		resultHolder.await(-1L);
		// The content is whichever Result the callback set just before unlocking.
		return (Result) resultHolder.content;
	}

}
