/*
 * Copies a share result into a new Result, stores it in the owning action's ContentLock and
 * unlocks it to release the waiting thread.
 */
package app.bridge;

public class ShareResultCallback2 implements ResultCallback<String> {

	public final ShareInvitationAction action;

	public ShareResultCallback2(ShareInvitationAction action) {
		this.action = action;
	}

	@Override
	public void deliver(Result<String> result) {
		Result<String> sd = new Result<>(result);
		action.resultHolder.setContent(sd);
		action.resultHolder.unlock();
	}
}
