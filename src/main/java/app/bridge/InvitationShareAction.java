/*
 * Runs inside an auth activity to show an invitation URL in a web dialog. It looks up portrait and
 * landscape share sizes by resource name and builds a configuration that is full screen,
 * transparent, not resizable, cancelable and without a progress indicator. It then hands that
 * configuration to GameSdkHelper.showInvitationWebView with a ShareResultCallback built from this
 * instance.
 */
package app.bridge;

import android.app.Activity;

import app.elneria.SdkUtil;
import app.util.ContentLock;
import app.cafe.web.CafeOptions;

import com.kakaogame.KGAuthActivity;

public final class InvitationShareAction implements KGAuthActivity.ActivityAction {
    public final String invitationUrl;
    /**
     * Not read within this class; it stays reachable through the instance passed to
     * ShareResultCallback.
     */
    public final ContentLock resultHolder;

    public InvitationShareAction(String str, ContentLock contentLock) {
        this.invitationUrl = str;
        this.resultHolder = contentLock;
    }

    @Override // com.kakaogame.KGAuthActivity.ActivityAction
    public void onActivityAction(Activity activity) {
        // Each value comes from SdkUtil.getResIdentifier with a resource name and the "dimen"
        // type, so renaming those resources changes what is looked up.
        int portraitWidth = SdkUtil.getResIdentifier(activity, "sdk_invitation_portrait_share_width", "dimen");
        int portraitHeight = SdkUtil.getResIdentifier(activity, "sdk_invitation_portrait_share_height", "dimen");
        int landscapeWidth = SdkUtil.getResIdentifier(activity, "sdk_invitation_landscape_share_width", "dimen");
        int landscapeHeight = SdkUtil.getResIdentifier(activity, "sdk_invitation_landscape_share_height", "dimen");
        CafeOptions.WebDialogParams webDialogParams = new CafeOptions.WebDialogParams();
        webDialogParams.fullScreen = true;
        webDialogParams.portraitWidth = portraitWidth;
        webDialogParams.portraitHeight = portraitHeight;
        webDialogParams.transparentBackground = true;
        webDialogParams.landscapeWidth = landscapeWidth;
        webDialogParams.landscapeHeight = landscapeHeight;
        webDialogParams.transparentBackground = true;
        webDialogParams.resizable = false;
        webDialogParams.backgroundColor = -553648128;
        webDialogParams.cancelable = true;
        webDialogParams.showProgress = false;
        GameSdkHelper.showInvitationWebView(activity, this.invitationUrl, webDialogParams, new ShareResultCallback(this));
    }

}
