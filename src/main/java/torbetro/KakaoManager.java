/*
 * Exposes the SDK's user requests (current user, signup, unlink) and the plus friend view as
 * blocking methods that return Result values. Each call creates a ContentLock and starts the
 * request, either through a task posted with MainThreadPoster or directly. It then waits on the
 * lock and reads the content that the matching callback stored. The static fields are state shared
 * with the callbacks: MeRequestCallback sets profile, and isLoggedIn reads it.
 */
package torbetro;

import android.app.Activity;

import app.bridge.InGameStatusHandler;
import app.bridge.IsEnableNewBadgeAction;
import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.PlayerProfile;
import app.bridge.PlusFriendHandler;
import app.bridge.Result;
import app.bridge.ShowIngameWebViewAction;
import app.bridge.action.Bridge;
import app.auth.AuthImpl;
import app.auth.agreement.AgreementManager;
import app.core.MainThreadPoster;
import app.core.SessionManager;
import app.elneria.ElneriaConfig;
import app.server.AccountApi;
import app.client.OpenApiService;
import app.util.ContentLock;
import app.util.Stopwatch;
import app.util.json.JsonObject;
import app.common.result.helper.ErrorResults;

import com.kakao.auth.Session;
import com.kakao.kakaotalk.response.KakaoTalkProfile;
import com.kakao.reach.ingame.IngameService;
import com.kakaogame.idp.IdpAccount;

import java.util.concurrent.TimeUnit;

public class KakaoManager {
    /**
     * Set by MeRequestCallback.onSuccess after each successful user request. isLoggedIn only tests
     * it for null.
     */
    public static UserProfile profile;
    /**
     * Holds the talk profile last loaded by loadProfile and is cleared when that request fails
     * with 406.
     */
    public static KakaoTalkProfile talkProfile;
    /**
     * Set to true on entry to signup, before any step can fail. Nothing in this class sets it
     * back.
     */
    public static boolean signedUp;

    /**
     * Runs TorbeTroManager.init first, then maps bridge URIs to handlers. The KakaoIngameService
     * URIs get this package's handlers and the KakaoInReachGameService URIs get the app.bridge
     * ones. Finally it maps two guild chat URIs to server paths.
     */
    public static void init(Activity activity) {
        TorbeTroManager.init(activity);
        Bridge.register("Zinny://KakaoIngameService.requestIngameStatus", new IngameStatusRequest());
        Bridge.register("Zinny://KakaoIngameService.showPlusFriendView", new PlusFriendViewAction());
        Bridge.register("Zinny://KakaoIngameService.showIngameWebView", new IngameWebViewAction());
        Bridge.register("Zinny://KakaoIngameService.isEnableNewBadge", new NewBadgeHandler());
        Bridge.register("Zinny://KakaoInReachGameService.requestIngameStatus", new InGameStatusHandler());
        Bridge.register("Zinny://KakaoInReachGameService.showPlusFriendView", new PlusFriendHandler());
        Bridge.register("Zinny://KakaoInReachGameService.showIngameWebView", new ShowIngameWebViewAction());
        Bridge.register("Zinny://KakaoInReachGameService.isEnableNewBadge", new IsEnableNewBadgeAction());
        KakaoTalkApi.registerHandlers();
        OpenApiService.uriMap.put(GuildChatUris.rejoinUri, "v3/guildchat/member/rejoin");
        OpenApiService.uriMap.put(GuildChatUris.sendLinkUri, "v3/guildchat/chat/sendLink");
    }

    public static boolean hasTalkProfile() {
        return talkProfile != null;
    }

    /**
     * Fetches the current user and, only for a signed-up user, the talk profile. Example: if the
     * talk request fails with 406, talkProfile becomes null and the successful me result is still
     * returned. With code 500 that failure is returned instead.
     */
    public static Result<UserProfile> loadProfile() {
        Logger2.debug("KakaoManager", "loadProfile");
        Logger2.debug("KakaoManager", "requestMe");
        Result<UserProfile> meResult;
        try {
            // The callback stores its Result and only then unlocks, so content is read after await
            // returns.
            ContentLock<Result<?>> waiter = new ContentLock<>();
            MainThreadPoster.post(new MeRequestTask(waiter));
            waiter.await(-1L);
            meResult = (Result<UserProfile>) waiter.content;
        } catch (Exception e) {
            meResult = ErrorResults.exception(e, "KakaoManager", e, 4001);
        }
        if (!meResult.isSuccess()) {
            return new Result<>(meResult);
        }
        // requestMeAndSignup relies on this early return to decide whether signup is needed.
        if (!meResult.getData().signedUp) {
            return meResult;
        }
        Result<KakaoTalkProfile> talkProfileResult = GameApi.requestTalkProfile();
        Logger2.info("KakaoManager", "talkProfileResult: " + talkProfileResult);
        if (talkProfileResult.isSuccess()) {
            talkProfile = talkProfileResult.getData();
        } else if (talkProfileResult.getErrorCode() != 406) {
            return new Result<>(talkProfileResult);
        } else {
            // 406 is not treated as a failure; the talk profile is cleared
            talkProfile = null;
        }
        return meResult;
    }

    /**
     * Posts an UnlinkTask, waits for UnlinkCallback, and writes the elapsed time as a metric on
     * both the return and the throw path. An Exception becomes error 4001 with its text. Any other
     * throwable is recorded with a null result and rethrown.
     */
    public static Result<Void> unlink() {
        Logger2.debug("KakaoManager", "unlink");
        long startNanos = System.nanoTime();
        System.currentTimeMillis();
        // -1 means no stop time was taken, so the elapsed time runs to the current nanoTime. For
        // example, 1,500,000,000 ns is written as 1500 ms.
        long stopNanos = -1L;
        Result<Void> unlinkResult;
        try {
            try {
                ContentLock<Result<?>> waiter = new ContentLock<>();
                MainThreadPoster.post(new UnlinkTask(waiter));
                waiter.await(-1L);
                unlinkResult = (Result<Void>) waiter.content;
                Logger2.debug("KakaoManager", "unlinkResult: " + unlinkResult);
            } catch (Exception e) {
                Logger2.error("KakaoManager", e.toString(), e);
                unlinkResult = Result.error(4001, e.toString());
            }
        } catch (Throwable t) {
            long elapsedNanos = (stopNanos == -1L ? System.nanoTime() : stopNanos) - startNanos;
            GameSdkHelper.writeMetrics("KakaoManager.unlink", null, TimeUnit.NANOSECONDS.toMillis(elapsedNanos));
            throw t;
        }
        long elapsedNanos = (stopNanos == -1L ? System.nanoTime() : stopNanos) - startNanos;
        GameSdkHelper.writeMetrics("KakaoManager.unlink", unlinkResult, TimeUnit.NANOSECONDS.toMillis(elapsedNanos));
        return unlinkResult;
    }

    /**
     * Runs up to three steps, and any failed step returns its result: user info for the session
     * token, an agreement check, then a posted SignupTask. Exceptions become code 4001.
     */
    public static Result<Void> signup(Activity activity, String nickname) {
        Logger2.debug("KakaoManager", "signup");
        try {
            signedUp = true;
            String tmpVal = Session.getCurrentSession().getTokenInfo().getAccessToken();
            Result<JsonObject> userInfoResult = AccountApi.getUserInfo(tmpVal);
            if (!userInfoResult.isSuccess()) {
                return new Result<>(userInfoResult);
            }
            // The id arrives as a JSON number and is turned into decimal text, for example 12345
            // becomes "12345".
            String kakaoId = ((Number) userInfoResult.getData().get("kakaoAppUserId")).toString();
            if (!SessionManager.instance.agreementDone) {
                IdpAccount kakaoAccount = IdpAccount.createIdpAccount(PlayerProfile.IdpType.Kakao.code, kakaoId, tmpVal, "", nickname);
                // If a connect is in progress, the CONNECT agreement is checked, otherwise LOGIN.
                // The check runs only while SessionManager reports agreements not done.
                AgreementManager.AgreementType agreement = AuthImpl.isConnectInProgress ? AgreementManager.AgreementType.CONNECT : AgreementManager.AgreementType.LOGIN;
                Result<Void> checkAgreementResult = AgreementManager.checkAgreement(activity, kakaoAccount, agreement);
                Logger2.debug("KakaoManager", "checkAgreementResult: " + checkAgreementResult);
                if (!checkAgreementResult.isSuccess()) {
                    return new Result<>(checkAgreementResult);
                }
            }
            ContentLock<Result<?>> waiter = new ContentLock<>();
            MainThreadPoster.post(new SignupTask(waiter));
            waiter.await(-1L);
            Result<Void> signupResult = (Result<Void>) waiter.content;
            Logger2.debug("KakaoManager", "signupResult: " + signupResult);
            // The view's own result is discarded, so signup still returns signupResult.
            if (ElneriaConfig.isRichBoardGame() && signupResult.isSuccess()) {
                showPlusFriendView(activity);
            }
            return signupResult;
        } catch (Exception e) {
            return ErrorResults.exception(e, "KakaoManager", e, 4001);
        }
    }

    public static boolean isLoggedIn() {
        return profile != null;
    }

    /**
     * Returns the first loadProfile result when it failed or the user is already signed up.
     * Otherwise it returns the second loadProfile after signup, or signup's failure. Stopwatch
     * time is recorded on both exits.
     */
    public static Result<UserProfile> requestMeAndSignup(Activity activity, String nickname) {
        Logger2.debug("KakaoManager", "requestMeAndSignup");
        Stopwatch stopwatch = new Stopwatch("KakaoManager.requestMeAndSignup");
        Result<UserProfile> result;
        try {
            try {
                Result<UserProfile> meResult = loadProfile();
                if (!meResult.isSuccess() || meResult.getData().signedUp) {
                    result = meResult;
                } else {
                    // Not signed up yet: sign up, then load the profile again
                    Result<Void> signupResult = signup(activity, nickname);
                    if (signupResult.isSuccess()) {
                        result = loadProfile();
                    } else {
                        result = new Result<>(signupResult);
                    }
                }
            } catch (Exception e) {
                Logger2.error("KakaoManager", e.toString(), e);
                result = Result.error(4001, e.toString());
            }
        } catch (Throwable t) {
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, null, stopwatch.elapsedMillis());
            throw t;
        }
        stopwatch.stop();
        GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        return result;
    }

    /**
     * The SDK call is made on the calling thread rather than posted. PlusFriendCallback fills the
     * lock with an Integer result or the SDK error.
     */
    public static Result<Integer> showPlusFriendView(Activity activity) {
        Logger2.debug("KakaoManager", "showPlusFriendView");
        try {
            ContentLock<Result<Integer>> waiter = new ContentLock<>();
            IngameService.showPlusFriendView(activity, new PlusFriendCallback(waiter));
            waiter.await(-1L);
            return (Result) waiter.content;
        } catch (Exception e) {
            return ErrorResults.exception(e, "KakaoManager", e, 4001);
        }
    }
}
