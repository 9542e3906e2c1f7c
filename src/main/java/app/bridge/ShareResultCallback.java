/*
 * Callback that completes a waiting share: it stores the result in the action's holder before
 * unlocking, so the released thread reads it.
 */
package app.bridge;

public class ShareResultCallback implements ResultCallback<String> {
    public final InvitationShareAction shareTask;

    public ShareResultCallback(InvitationShareAction invitationShareAction) {
        this.shareTask = invitationShareAction;
    }

    @Override // app.bridge.ResultCallback
    public void deliver(Result<String> apiResult) {
        this.shareTask.resultHolder.setContent(apiResult);
        this.shareTask.resultHolder.unlock();
    }
}
