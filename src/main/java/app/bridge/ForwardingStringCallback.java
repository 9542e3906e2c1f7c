/*
 * Passes a string result on to an optional inner callback and then reports it to a log request.
 */
package app.bridge;

import app.kakao.logging.LogRequest;

public final class ForwardingStringCallback implements ResultCallback<String> {
	@Override
	public final void deliver(Result<String> result) {
		if(this.callback != null)
			this.callback.deliver(result);
		// Reporting happens even when no inner callback is set.
		this.tracker.reportResult(result);
	}
	
	
	
	public ForwardingStringCallback(ResultCallback callback, LogRequest tracker) {
		this.callback = callback;
		this.tracker = tracker;
	}
	
	public final ResultCallback callback;
	public final LogRequest tracker;
}
