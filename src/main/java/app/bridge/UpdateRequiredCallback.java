/*
 * Passes ShowUpdateDialogAction's boolean popup result into its wait lock, storing the content
 * before unlocking so the waiting handler can read it.
 */
package app.bridge;

import app.util.ContentLock;

public class UpdateRequiredCallback implements ResultCallback<Boolean> {
	
	@Override
	public void deliver(Result<Boolean> result) {
		this.future.setContent(result);
		
		this.future.unlock();
	}
	
	
	public UpdateRequiredCallback(ShowUpdateDialogAction h, ContentLock<Result<Boolean>> callback) {
		this.future = callback;
	}
	
	public final ContentLock<Result<Boolean>> future;
}
