/*
 * Opens a support web dialog for a URL when the auth activity runs this action, sizing the dialog
 * from dimension resources. If the session is logged in with the Kakao IdP type, a cafeLoginUrl
 * template is configured, the IdP access token is non-empty and AccountApi returns a TGT token,
 * the filled template is shown instead. Each condition that fails falls back to the plain URL.
 * Results and any exception reach the ContentLock through one RelayStringCallback built around
 * this action.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.cafe.web.CafeOptions.WebDialogParams;
import app.common.ErrorResults;
import app.core.SessionManager;
import app.elneria.ElneriaConfig;
import app.elneria.SdkUtil;
import app.server.AccountApi;
import app.util.ContentLock;

import com.kakaogame.KGAuthActivity;

public final class CafeLoginAction
implements KGAuthActivity.ActivityAction{
    public final String url;
    public final ContentLock callback;

    public CafeLoginAction(String url, ContentLock contentLock) {
        this.url = url;
        this.callback = contentLock;
    }

    @Override
    public void onActivityAction(Activity activity) {
        String url = this.url;
        // Created once so that the web view and the exception path report to the same relay.
        RelayStringCallback relayStringCallback = new RelayStringCallback(this);
        try {
            // These are resource ids looked up by name, and they are stored as they are in the
            // dialog's width and height fields.
            int n = SdkUtil.getResIdentifier(activity, "sdk_cafe_portrait_width", "dimen");
            int n3 = SdkUtil.getResIdentifier(activity, "sdk_cafe_portrait_height", "dimen");
            int n2 = SdkUtil.getResIdentifier(activity, "sdk_cafe_landscape_width", "dimen");
            int n4 = SdkUtil.getResIdentifier(activity, "sdk_cafe_landscape_height", "dimen");
            WebDialogParams webDialogParams = new WebDialogParams();
            webDialogParams.portraitWidth = n;
            webDialogParams.portraitHeight = n3;
            // applyScreenSize runs once after the portrait pair is set and again after the
            // landscape pair is set.
            WebDialogParams.applyScreenSize(webDialogParams, true);
            webDialogParams.landscapeWidth = n2;
            webDialogParams.landscapeHeight = n4;
            WebDialogParams.applyScreenSize(webDialogParams, true);
            webDialogParams.closable = true;
            webDialogParams.showTitle = false;
            if (SessionManager.instance.isLoggedIn() && LocalPlayer.current().getProfile().getIdpType() == PlayerProfile.IdpType.Kakao) {
                String cafeLoginUrl = ElneriaConfig.getString("cafeLoginUrl", null);
                if (TextUtils.isEmpty(cafeLoginUrl)) {
                    GameSdkHelper.showSupportWebView(activity, url, webDialogParams, relayStringCallback);
                } else {
                    String idpAccessToken = SessionManager.instance.getIdpAccount().getIdpAccessToken();
                    if (TextUtils.isEmpty(idpAccessToken)) {
                        GameSdkHelper.showSupportWebView(activity, url, webDialogParams, relayStringCallback);
                    } else {
                        // The call returns its result directly, so the dialog opens only after the
                        // token request finishes; a failed result shows the unfilled URL.
                        Result<String> apiResult = AccountApi.getTgtToken(idpAccessToken);
                        if (!apiResult.isSuccess()) {
                            GameSdkHelper.showSupportWebView(activity, url, webDialogParams, relayStringCallback);
                        } else {
                            // Fill the cafe login template with the TGT token and the target URL
                            String tgToken = apiResult.getContent();
                            String stringUrl = cafeLoginUrl;
                            // String.replace substitutes every occurrence, and an absent
                            // placeholder leaves the text unchanged. For example,
                            // "...?t={tgt_token}&r={url}" becomes "...?t=ABC&r=" followed by the
                            // target URL.
                            if (cafeLoginUrl.contains("{tgt_token}")) {
                                stringUrl = cafeLoginUrl.replace("{tgt_token}", tgToken);
                            }
                            cafeLoginUrl = stringUrl;
                            if (stringUrl.contains("{url}")) {
                                cafeLoginUrl = stringUrl.replace("{url}", url);
                            }
                            GameSdkHelper.showSupportWebView(activity, cafeLoginUrl, webDialogParams, relayStringCallback);
                        }
                    }
                }
            } else {
                GameSdkHelper.showSupportWebView(activity, url, webDialogParams, relayStringCallback);
            }
        }
        catch (Exception exception) {
            // Reports under the KGSupport tag with code 4001 and hands over the relay, so failures
            // reach the same receiver as a shown dialog.
            ErrorResults.report(exception, "KGSupport", exception, 4001, relayStringCallback);
        }
    }
}
