/*
 * Wraps a coupon-popup callback: on delivery it logs and forwards the result to the wrapped
 * callback, then stops the stopwatch and writes a timing metric under the stopwatch's name.
 */
package app.bridge;

import app.common.log.helper.ErrorResults;
import app.kakao.logging.LogRequest;
import app.util.Stopwatch;

public final class CouponCallback implements ResultCallback<Void> {

	public final ResultCallback<Void> callback;
	public final LogRequest popup;
	public final Stopwatch state;

	public CouponCallback(ResultCallback<Void> callback, LogRequest popup, Stopwatch state) {
		this.callback = callback;
		this.popup = popup;
		this.state = state;
	}

	@Override
	public void deliver(Result<Void> result) {
		// With no wrapped callback the result is neither logged nor forwarded, but the metric
		// below is still written.
		if (callback != null) {
			ErrorResults.logWithResult("[showCouponPopup] : callback: ", result, "KGCoupon");
			GameSdkHelper.postResultAndLog(result, callback, this.popup);
		}

		// Stopping first makes elapsedMillis end at the moment of delivery.
		this.state.stop();
		GameSdkHelper.writeMetrics(this.state.name, result, this.state.elapsedMillis());
	}
}
