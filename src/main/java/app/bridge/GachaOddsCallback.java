/*
 * Stores the result of ShowGachaOddsAction's web view in its wait lock and then releases the lock,
 * setting the content first so the waiting handler can read it.
 */
package app.bridge;

import app.util.ContentLock;

public class GachaOddsCallback implements ResultCallback<String> {
	
	@Override
	public void deliver(Result<String> result) {
		this.future.setContent(result);
		
		this.future.unlock();
	}
	
	
	public GachaOddsCallback(ShowGachaOddsAction fd, ContentLock<Result<String>> callback) {
		this.future = callback;
	}
	
	public final ContentLock<Result<String>> future;
}
