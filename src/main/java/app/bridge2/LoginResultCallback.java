/*
 * Reports a login result to the native side as a Kakao.LoginResult reply. On success it reads the
 * current player, session token and profile, then adds identity and device fields, plus
 * friend-profile fields for a profile of IdpType Kakao. On failure only isSuccess false and the
 * result code are sent, and either branch sends even if a put fails.
 */
package app.bridge2;

import app.bridge.Result;
import app.bridge.KakaoFriend;
import app.bridge.LocalPlayer;
import app.bridge.PlayerProfile;
import app.bridge.ResultCallback;
import app.bridge.SessionManager;
import app.bridge.SystemInfo;
import app.elneria.SdkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultCallback implements ResultCallback<Void> {
    public final KakaoBridge api;

    public LoginResultCallback(KakaoBridge api) {
        this.api = api;
    }

    @Override
    public void deliver(Result<Void> result) {
        if (result.isSuccess()) {
            // The player comes from LocalPlayer.current() because the Void result carries no
            // content.
            String playerId = LocalPlayer.current().getPlayerId();
            String accessToken = SessionManager.getAccessToken();
            PlayerProfile profile = LocalPlayer.current().getProfile();
            api.app.logDebug("kakao.login onResult :  " + playerId + " " + SdkUtil.toJsonString((Object) profile.data));

            JSONObject callbackData = api.createResult("Kakao.LoginResult");
            try {
                callbackData.put("isSuccess", true);
                // Any profile whose IdpType is not Kakao is reported as "guest".
                callbackData.put("idpCode", profile.getIdpType() == PlayerProfile.IdpType.Kakao ? "kakao" : "guest");
                callbackData.put("playerId", playerId);
                callbackData.put("accessToken", accessToken);

                callbackData.put("osName", SystemInfo.getPlatformName());
                callbackData.put("deviceId", SystemInfo.getDeviceId());

                if (profile.getIdpType() == PlayerProfile.IdpType.Kakao) {
                    // The cast relies on a profile of IdpType Kakao being a KakaoFriend; any other
                    // type throws ClassCastException.
                    KakaoFriend kakaoProfile = (KakaoFriend) profile;
                    // The nickname goes through encodeNickname before it is sent.
                    callbackData.put("nickname", KakaoBridge.encodeNickname(kakaoProfile.getNickname2()));
                    callbackData.put("thumbnailImageUrl", kakaoProfile.getThumbnailImageUrl());
                    callbackData.put("isAppRegistered", kakaoProfile.isAppRegistered());
                    callbackData.put("isAllowedMessage", kakaoProfile.isAllowedMessage());
                    callbackData.put("remainingInviteCount", kakaoProfile.getRemainingInviteCount());
                }

            } catch (JSONException e) {
                // A put failure keeps the fields added so far, and the reply is still sent below.
                e.printStackTrace();
            }
            api.app.NativeCallback_JsonCallback(callbackData.toString());
        } else {
            JSONObject callbackData = api.createResult("Kakao.LoginResult");
            try {
                // Failure replies carry resultCode, while success replies do not.
                callbackData.put("isSuccess", false);
                callbackData.put("resultCode", result.getCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            api.app.NativeCallback_JsonCallback(callbackData.toString());
        }
    }
}
