/*
 * Shows the invitation reward web view, or posts a success message when there is nothing to show,
 * then blocks until InvitationRewardCallback fills a ContentLock. Users already rewarded and
 * installs without a referrer code get a plain success string. Otherwise the URL is the configured
 * snsShareGuestUrl plus the referrer code. A failed outcome is returned as is; a successful one
 * goes under deepLinkUrl.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.cafe.web.CafeOptions;

import app.elneria.ElneriaConfig;

import app.elneria.SdkUtil;

import app.kakao.logging.LogRequest;

import app.tools.outline.support.ErrorResults;

import app.util.ContentLock;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InvitationRewardHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest r) {
        ContentLock<Result<String>> result = new ContentLock<>();
        ResultCallback<String> callback = new InvitationRewardCallback(this, result);
        LogRequest logRequest = new LogRequest("KGInvitation", "showRewardView");

        try {
            if (GameSdkHelper.checkInvitationStatus(activity)) {
                GameSdkHelper.postResultAndLog(Result.success("Already the user has rewarded."), callback, logRequest);
            } else {
                String referrer = GameSdkHelper.getInstallReferrerCode(activity);
                // An empty code ends the flow with success rather than an error. A null code
                // throws here and lands in the catch as error 4001.
                if (referrer.isEmpty()) {
                    GameSdkHelper.postResultAndLog(Result.success("No install referrer."), callback, logRequest);
                } else {
                    String host = ElneriaConfig.getString("snsShareGuestUrl", (String)null);
                    // For example, referrer code abc gives the host followed by /abc.
                    String url = new StringBuilder().append(host).append("/").append(referrer).toString();
                    // Four values come from dimen resources looked up by name, giving one width
                    // and height pair per orientation.
                    int portraitWidth = SdkUtil.getResIdentifier(activity, "sdk_invitation_portrait_reward_width", "dimen");
                    int portraitHeight = SdkUtil.getResIdentifier(activity, "sdk_invitation_portrait_reward_height", "dimen");
                    int landscapeWidth = SdkUtil.getResIdentifier(activity, "sdk_invitation_landscape_reward_width", "dimen");
                    int landscapeHeight = SdkUtil.getResIdentifier(activity, "sdk_invitation_landscape_reward_height", "dimen");
                    CafeOptions.WebDialogParams params = new CafeOptions.WebDialogParams();
                    params.usePortraitSize = true;
                    params.portraitWidth = portraitWidth;
                    params.portraitHeight = portraitHeight;
                    params.useLandscapeSize = true;
                    params.landscapeWidth = landscapeWidth;
                    params.landscapeHeight = landscapeHeight;
                    params.useLandscapeSize = true;
                    params.rewardStyle = true;
                    params.popupStyle = true;
                    // The web view's result reaches the lock through OptionedResultForwarder,
                    // which gets the same callback and log request.
                    ResultCallback<String> callback2 = new OptionedResultForwarder(callback, logRequest);
                    GameSdkHelper.showInvitationWebView(activity, url, params, callback2);
                }
            }
        } catch (Exception ex) {
            Logger2.error("KGInvitation", ex.toString(), ex);
            // Any exception in the steps above is posted as error 4001, so the callback still
            // receives a result.
            GameSdkHelper.postResultAndLog(Result.error(4001, ex.toString()), callback, logRequest);
        }
        result.await(-1L);
        Result<String> uiResult = (Result<String>) result.content;
        if(!uiResult.isSuccess()) return new Result<>(uiResult);
        Map<String, Object> data = new LinkedHashMap<>();
        return ErrorResults.putContent(uiResult, data, "deepLinkUrl", data);

    }
}
