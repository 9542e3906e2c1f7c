/*
 * Runs inside an auth activity to open a share web dialog for an invitation message. The outcome
 * goes back through the shared ContentLock. An empty message gets an immediate 4002 error;
 * otherwise ShareResultCallback2 stores the result once sharing reports back. The dialog gets
 * dimension resources for both orientations, a header, sharing enabled, a visible close button and
 * the invitation sequence as custom data.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.cafe.web.CafeOptions;
import app.elneria.SdkUtil;
import app.util.ContentLock;

import com.kakaogame.KGAuthActivity;

import java.util.HashMap;
import java.util.Map;

public final class ShareInvitationAction implements KGAuthActivity.ActivityAction {
    public final String message;
    public final ContentLock resultHolder;
    public final long invitationSeq;

    public ShareInvitationAction(String message, ContentLock resultHolder, long invitationSeq) {
        this.message = message;
        this.resultHolder = resultHolder;
        this.invitationSeq = invitationSeq;
    }

    @Override
    public void onActivityAction(Activity activity) {
        if (TextUtils.isEmpty(this.message)) {
            Result<String> sd = Result.error(4002);
            // Unlocking here releases any thread waiting on the lock even though no dialog is
            // shown.
            this.resultHolder.setContent(sd);
            this.resultHolder.unlock();
            return;
        }

        // Each size is resolved by resource name from the app's "dimen" resources, and the
        // resulting ids are stored in the params.
        int kakaoWidthResId = SdkUtil.getResIdentifier(activity, "sdk_invitation_portrait_share_width", "dimen");
        int kakaoHeightResId = SdkUtil.getResIdentifier(activity, "sdk_invitation_portrait_share_height", "dimen");
        int kakaoLandscapeWidthResId = SdkUtil.getResIdentifier(activity,
                "sdk_invitation_landscape_share_width", "dimen");
        int kakaoLandscapeHeightResId = SdkUtil.getResIdentifier(activity,
                "sdk_invitation_landscape_share_height", "dimen");

        Map<String, Object> customData = new HashMap<>();
        // The long sequence is autoboxed and sent under the snsInvitationSeq key.
        customData.put("snsInvitationSeq", this.invitationSeq);

        CafeOptions.WebDialogParams wdp = new CafeOptions.WebDialogParams();
        wdp.showHeader = true;
        wdp.portraitWidth = kakaoWidthResId;
        wdp.portraitHeight = kakaoHeightResId;
        wdp.enableShare = true;
        wdp.landscapeWidth = kakaoLandscapeWidthResId;
        wdp.landscapeHeight = kakaoLandscapeHeightResId;
        wdp.enableShare = true;
        wdp.hideCloseButton = false;
        wdp.customData = customData;
        // ARGB colour: black with alpha 0xdf, about 87% opaque.
        wdp.backgroundColor = 0xdf000000;
		wdp.showLoading = true;
		wdp.closeOnTouch = false;

        // The callback keeps a reference to this action so it can reach resultHolder when the
        // share finishes.
        ResultCallback<String> callback = new ShareResultCallback2(this);

        SnsShareHelper.shareOnUiThread(activity, this.message, wdp, callback);
    }
}
