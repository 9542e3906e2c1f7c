/*
 * Fills IsEnableNewBadgeAction's wait lock with the delivered boolean result and then unlocks it,
 * setting the content first so the waiting handler can read it.
 */
package app.bridge;

import app.util.ContentLock;

public class IsEnableNewBadgeCallback implements ResultCallback<Boolean> {
	
	@Override
	public void deliver(Result<Boolean> result) {
		this.future.setContent(result);
		
		this.future.unlock();
	}
	
	
	public IsEnableNewBadgeCallback(IsEnableNewBadgeAction ha, ContentLock<Result<Boolean>> callback) {
		this.future = callback;
	}
	
	public final ContentLock<Result<Boolean>> future;
}
