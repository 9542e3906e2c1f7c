/*
 * Wraps a callback so a successful invitation-reward dialog stores the flag that makes later
 * showInvitationRewardView calls stop early, then forwards the result.
 */
package app.bridge;

public final class InvitationRewardCallback3 implements ResultCallback<String> {
	public final ResultCallback delegate;

	public InvitationRewardCallback3(ResultCallback delegate) {
		this.delegate = delegate;
	}

	@Override
	public void deliver(Result<String> result) {
		if (result.isSuccess()) {
			LocalPlayer.current().saveCustomProperty("Zinny://SNSShare.showInvitationRewardView", "true");
		}

		if (delegate != null) {
			delegate.deliver(result);
		}
	}
}
