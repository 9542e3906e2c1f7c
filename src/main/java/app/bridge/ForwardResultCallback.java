/*
 * Stores a delivered result in a ContentLock and unlocks it, which releases the thread waiting in
 * WaitForResultAction.
 */
package app.bridge;

import app.util.ContentLock;

public class ForwardResultCallback implements ResultCallback<Void> {

	public final ContentLock resultHolder;

	public ForwardResultCallback(WaitForResultAction action, ContentLock resultHolder) {
		this.resultHolder = resultHolder;
	}

	@Override
	public void deliver(Result<Void> result) {
		// The content is set before unlocking so the released waiter reads the result.
		this.resultHolder.setContent(result);
		this.resultHolder.unlock();
	}
}
