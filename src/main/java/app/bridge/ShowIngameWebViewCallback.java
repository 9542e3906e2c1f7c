/*
 * Delivers ShowIngameWebViewAction's integer result into its wait lock, setting the content before
 * unlocking so the waiting handler can read it.
 */
package app.bridge;

import app.util.ContentLock;

public class ShowIngameWebViewCallback implements ResultCallback<Integer> {
	
	@Override
	public void deliver(Result<Integer> result) {
		this.future.setContent(result);
		
		this.future.unlock();
	}
	
	
	public ShowIngameWebViewCallback(ShowIngameWebViewAction sw, ContentLock<Result<Integer>> callback) {
		this.future = callback;
	}
	
	public final ContentLock<Result<Integer>> future;
}
