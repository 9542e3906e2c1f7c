/*
 * Receives the joiner count result for LoadJoinerCountAction, stores it in the shared lock and
 * then unlocks that lock, so the handler waiting on it can read the count.
 */
package app.bridge;

import app.util.ContentLock;

public class JoinerCountCallback implements ResultCallback<SnsShareHelper.JoinerCountInfo> {
	
	@Override
	public void deliver(Result<SnsShareHelper.JoinerCountInfo> result) {
		this.future.setContent(result);
		
		this.future.unlock();
	}
	
	
	public JoinerCountCallback(LoadJoinerCountAction hc, ContentLock<Result<SnsShareHelper.JoinerCountInfo>> callback) {
		this.future = callback;
	}
	
	public final ContentLock<Result<SnsShareHelper.JoinerCountInfo>> future;
}
