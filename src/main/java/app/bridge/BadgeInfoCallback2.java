/*
 * Hands the boolean result of LoadBadgeInfoAction to its wait lock: deliver stores the result
 * first and then unlocks, so the content is in place before the waiting handler is released.
 */
package app.bridge;

import app.util.ContentLock;

public class BadgeInfoCallback2 implements ResultCallback<Boolean> {
	
	@Override
	public void deliver(Result<Boolean> result) {
		this.future.setContent(result);
		
		this.future.unlock();
	}
	
	
	public BadgeInfoCallback2(LoadBadgeInfoAction fc, ContentLock<Result<Boolean>> callback) {
		this.future = callback;
	}
	
	public final ContentLock<Result<Boolean>> future;
}
