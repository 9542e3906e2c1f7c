/*
 * Handles the invitationLinkShare action by sharing the session's invite link through
 * ChannelConnectHelper.facebookShareLink and, on success, claiming the share reward. It returns a
 * JSON result string. That string is an error when no linkInvite share info exists, the reward
 * result if the reward claim fails, and otherwise the share result.
 */
package app.webview.handler;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import app.bridge.Result;
import app.core.SessionManager;
import app.elneria.SdkUtil;
import app.promotion.popup.SnsShareData;

import com.kakaogame.idp.ChannelConnectHelper;

public class InvitationLinkShareHandler extends UriHandler {
    public InvitationLinkShareHandler() {
        super("invitationLinkShare");
    }

    @Override
    public String handle(WebView webView, Uri uri) {
        uri.getQueryParameter("channel");
        SessionManager sessionManager = SessionManager.instance;
        Activity activity = sessionManager.activity;
        SnsShareData shareData = sessionManager.getSnsShareData();
        SnsShareData.ShareInfo shareInfo = shareData.getShareInfo(SnsShareData.ShareType.linkInvite);
        if (shareInfo == null) {
            return SdkUtil.toJsonString(Result.error(4002));
        }
        // The share sequence is taken before sharing so the reward call can name the share data it
        // belongs to.
        long shareSeq = shareData.seq;
        String defaultMessage = shareInfo.buildLinkUrl(null);
        String hashTags = shareInfo.getHashtag(null);
        // A shareTry action log is written before every attempt. The share log further down is
        // written only when both the share and the reward succeed.
        SdkUtil.writeBasicActionLog(activity, "ss_sns_share", "shareTry", "inviteLink", "fb", null, null, null);
        Result<Void> shareResult = ChannelConnectHelper.facebookShareLink(activity, defaultMessage, hashTags);
        if (shareResult.isSuccess()) {
            Result<Void> rewardResult = SdkUtil.applySnsShareReward(shareSeq, SnsShareData.ShareType.linkInvite, null);
            // A failed reward is returned in place of the successful share result, and no share
            // log is written for it.
            if (!rewardResult.isSuccess()) {
                return SdkUtil.toJsonString(rewardResult);
            }
            SdkUtil.writeBasicActionLog(activity, "ss_sns_share", "share", "inviteLink", "fb", null, null, null);
        }
        return SdkUtil.toJsonString(shareResult);
    }
}
