package com.kakaogame.idp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.bridge.KakaoFriend;
import app.bridge.MessageBase;
import app.bridge.PlayerListResult;
import app.bridge.PlayerProfile;
import app.bridge.Result;
import app.core.SessionManager;
import app.elneria.ElneriaConfig;

import com.kakao.auth.Session;
import com.kakao.friends.response.FriendsResponse;
import com.kakao.friends.response.model.FriendInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torbetro.GameApi;
import torbetro.KakaoManager;
import torbetro.TorbeTroManager;
import torbetro.UserProfile;

/**
 * Kakao sign-in: the account is the user of the Kakao session, signed up to the app when needed.
 */
public class KGKakao2Auth implements IdpAuthExHandler {

    @Override
    public Result<IdpAccount> idpLogin(Activity activity, String data) {
        String accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
        Result<UserProfile> me = KakaoManager.requestMeAndSignup(activity, null);
        if (!me.isSuccess()) {
            return new Result<IdpAccount>(me);
        }
        // The age check at login: an account it stops does not sign in (4002: the game checks no age).
        Result<String> ageCheck = TorbeTroManager.checkTorbeTro(activity, true);
        if (!ageCheck.isSuccess() && ageCheck.getCode() != 4002) {
            return new Result<IdpAccount>(ageCheck);
        }
        UserProfile profile = me.getContent();
        IdpAccount account = IdpAccount.createIdpAccount(PlayerProfile.IdpType.Kakao.code, String.valueOf(profile.userId), accessToken, "", profile.nickname);
        account.data.put("serviceUserId", profile.serviceUserId);
        account.data.put("uuid", profile.code);
        return Result.success(account);
    }

    @Override
    public Result<Void> logout(IdpAccount account) {
        KakaoManager.profile = null;
        KakaoManager.talkProfile = null;
        return Result.success();
    }

    @Override
    public Result<IdpAccount> onActivityResult(int requestCode, int resultCode, Intent data) {
        return Result.error(4002, "kakao login uses no activity");
    }

    @Override
    public MessageBase getLocalIdpProfile() {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("idpCode", PlayerProfile.IdpType.Kakao.name());
        IdpAccount current = SessionManager.instance.getIdpAccount();
        profile.put("idpUserId", current != null ? current.getIdpUserId() : null);
        // A Kakao profile: the bridges read it as a KakaoFriend (nickname, thumbnail, ...).
        profile.put("nickname", current != null ? current.get("nickname") : null);
        UserProfile me = KakaoManager.profile;
        if (me != null) {
            profile.put("nickname", me.nickname);
            profile.put("thumbnailImageUrl", me.thumbnailImagePath);
            profile.put("isAppRegistered", me.signedUp);
            profile.put("isAllowedMessage", !"true".equalsIgnoreCase(me.properties.get("msg_blocked")));
            profile.put("remainingInviteCount", me.remainingInviteCount);
        }
        return new KakaoFriend(profile);
    }

    /** Asks the user for more scopes; the session's token comes back when the user grants them. */
    public static Result<String> updateScope(Context context, List<?> scopes) {
        String token = Session.getCurrentSession().requestScopes(scopes);
        return token != null ? Result.success(token) : Result.<String>error(Result.CANCELED, "The user refused the scopes.");
    }

    /** Whether the game asks for the Kakao age check: it does when elneria sets an age limit. */
    public static boolean isCheckTorbeTroOnGame() {
        return ElneriaConfig.getAgeLimit() > 0;
    }

    /** The player's Kakao friends who use the game, keyed by their Kakao user id. */
    public static Result<Map<String, PlayerProfile>> loadKakaoFriendProfiles() {
        Result<FriendsResponse> response = GameApi.requestRegisteredFriends(0, 100);
        if (!response.isSuccess()) {
            return new Result<Map<String, PlayerProfile>>(response);
        }
        Map<String, PlayerProfile> friends = new LinkedHashMap<>();
        for (FriendInfo info : response.getContent().getFriendInfoList()) {
            KakaoFriend friend = new KakaoFriend(info);
            friends.put(String.valueOf(friend.getField("idpUserId")), friend);
        }
        return Result.success(friends);
    }
}
