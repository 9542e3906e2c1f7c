/*
 * Runs the login, account-connect, logout and unregister flows as static methods, each returning a
 * Result with a numeric code. loginWithoutUI and connectWithoutUI are the guarded entry points.
 * They check state, set the shared in-progress flag, time the call for metrics, and hand off to
 * loginWithIdp or connectWithIdp. Those run the identity-provider login, then loginInternal or
 * connectInternal for agreement checks and session authorization. handleLoginResult reacts to
 * codes 461 and 463 after a failed authorization. Logout and unregister show an optional
 * confirmation popup, call the session, then run SdkCore.onLogout and AgreementManager.reset.
 */
package app.auth;

import android.app.Activity;
import android.os.Process;
import android.text.TextUtils;

import app.auth.agreement.AgreementManager;
import app.login.popup.PopupMode;
import app.bridge.LocalPlayer;
import app.bridge.Logger2;
import app.bridge.PlayerProfile;
import app.bridge.Result;
import app.bridge.GameSdkHelper;
import app.bridge.SystemInfo;
import app.core.SdkCore;
import app.core.SessionManager;
import app.helper.ErrorResults;
import app.elneria.ElneriaConfig;
import app.permission.LoadingHelper;
import app.promotion.popup.UrlPromotionManager;
import app.util.Stopwatch;
import player.local.PlayerService;

import com.kakaogame.idp.ChannelConnectHelper;
import com.kakaogame.idp.IdpAccount;
import com.kakaogame.idp.IdpAuthManager;

public class AuthImpl {

    /**
     * Shared guard that is true while a login or connect call runs. Both entry methods reject a
     * new call with 4003 while it is set and clear it in their finally blocks.
     */
    public static boolean isLoginInProgress = false;

    /**
     * Set and cleared together with isLoginInProgress, only by connectWithoutUI. No method in this
     * class reads it.
     */
    public static boolean isConnectInProgress = false;

    /**
     * GUI 를 사용하지 않고 로그인 처리를 수행합니다.
     * @param activity 기본 액티비티
     * @param idpCode 식별 제공자 코드
     * @param data 전달 파라미터
     * @param isExpired 인증 만료 여부
     * @return Result 형식 객체
     */
    public static Result<Void> loginWithoutUI(Activity activity, String idpCode, String data, boolean isExpired) {
        ErrorResults.logWithValue("loginWithoutUI: ", idpCode, "AuthImpl");
        if (activity == null) {
            return Result.error(4000, "activity is null");
        }
        if (TextUtils.isEmpty(idpCode)) {
            return Result.error(4000, "idpCode is null");
        }
        // The starting check is skipped when isExpired is true, so a re-login after session expiry
        // can run while the SDK is still starting.
        if (!isExpired && SdkCore.isStarting()) {
            return Result.error(4003, "starting");
        }
        // This check comes before the logged-in test, so an overlapping call gets 4003 even when a
        // session already exists.
        if (isLoginInProgress) {
            return Result.error(4003, "login/connect already called");
        }
        // An existing session returns success at once, before the stopwatch is created, so no
        // metrics are written for it.
        if (SessionManager.instance.isLoggedIn()) {
            return Result.success();
        }
        // The stopwatch starts only after every early return, so metrics cover only attempts that
        // reach the try block.
        Stopwatch sw = new Stopwatch("KGSession.login");
        Result<Void> loginResult = null;
        try {
            // The flag is set inside try so the finally block clears it on every exit, including
            // the age-popup cancel and exceptions.
            isLoginInProgress = true;

            int ageLimit;
            // The age gate runs only when the remote value userAgeCheck is positive (the default
            // -1 turns it off) and the country is "us" in any case. For example, 13 with country
            // "US" shows the date picker.
            ageLimit = ElneriaConfig.getInt("userAgeCheck", -1);
            String countryCode;
            countryCode = SystemInfo.getCountry();
            if (ageLimit > 0 && countryCode.toLowerCase().equals("us")) {
                Result<Boolean> result = GameSdkHelper.showDatePickerPopup(activity, ageLimit);
                // A failed picker result counts as a user cancel and ends login with 9001 before
                // any IdP call.
                if (result.isSuccess() == false) {
                    //user canceled.
                    return Result.error(9001, "User have to select user's birthday. User canceled.");
                }
                // A false content only shows the age-limit popup. Execution then continues to
                // loginWithIdp.
                if (result.getContent() == false) {
                    GameSdkHelper.showAgeLimitPopup(activity, ageLimit);
                }
            }

            loginResult = loginWithIdp(activity, idpCode, data);
            return loginResult;
        }
        catch (Exception e) {
            // Any exception becomes 4001 with the exception text and is stored in loginResult so
            // finally can report it.
            Logger2.error("AuthImpl", e.toString(), e);
            loginResult = Result.error(4001, e.toString());
            return loginResult;
        }
        finally {
            sw.stop();
            // loginResult is still null when the date picker was cancelled, because that path
            // returns without assigning it.
            GameSdkHelper.writeMetrics(sw.name, loginResult, sw.elapsedMillis());
            isLoginInProgress = false;
        }
    }

    /**
     * 로그인 실제 처리
     * @param activity 기본 액티비티
     * @param account 계정 정보
     * @param isRequestApi 인증 API 서버 호출 여부
     * @return Result 형식 객체
     */
    public static Result<Void> loginInternal(Activity activity, IdpAccount account, boolean isRequestApi) {
        ErrorResults.logWithAccount("loginInternal: ", account, "AuthImpl");
        try {
            if (account == null) {
                return Result.error(4000, "account is null");
            }

            // Kakao accounts skip the agreement check. Every other IdP must pass the LOGIN
            // agreement before the session is authorized.
            if (!PlayerProfile.IdpType.Kakao.code.equals(account.getIdpCode())) {
                // check agreement.
                Result<Void> checkAgreementResult = AgreementManager.checkAgreement(activity, account, AgreementManager.AgreementType.LOGIN);
                Logger2.debug("AuthImpl", "checkAgreementResult: " + checkAgreementResult);
                if (!checkAgreementResult.isSuccess()) {
                    // A failure is returned as a new Result<Void> built from the failing result.
                    // The other methods use the same wrapping.
                    return new Result<Void>(checkAgreementResult);
                }
            }

            // isRequestApi is passed through unchanged. loginWithIdp always passes true.
            Result<AuthSession> loginResult = SessionManager.instance.authorize(account, isRequestApi);
            if (loginResult.isSuccess()) {    // 인증된 경우
                // On success, the agreement manager is notified and URL promotions are checked
                // before returning.
                AgreementManager.onAuthorized();
                UrlPromotionManager.checkUrlPromotion(activity);
                return Result.success();
            }

            // Every non-success result goes to handleLoginResult. For 461 that method finishes the
            // activity and kills the process.
            Result<Void> handleLoginResult = handleLoginResult(activity, account, loginResult, isRequestApi);
            // For 463 the outcome is mapped: handled success becomes success, and a repeated 463
            // (popup declined) becomes 9001. Any other handling result is returned as built.
            if (loginResult.getCode() == 463) {
                if (handleLoginResult.isSuccess()) {
                    return Result.success();
                }
                else if (handleLoginResult.getCode() == 463) {
                    return Result.getResult(9001);
                }
                return new Result<Void>(handleLoginResult);
            }
            // For codes other than 463, a failed handling result is returned first.
            if (!handleLoginResult.isSuccess()) {
                return new Result<Void>(handleLoginResult);
            }
            // When handling succeeds for those codes, the original failed loginResult is still
            // returned, wrapped as Result<Void>.
            return new Result<Void>(loginResult);
        }
        catch (Exception e) {
            // Exceptions are mapped to 4001 through ErrorResults.errorResult.
            return ErrorResults.errorResult(e, "AuthImpl", e, 4001);
        }
    }

    /**
     * Idp 로그인 처리
     * @param activity 기본 액티비티
     * @param idpCode 식별 제공자 코드
     * @param data 전달 파라미터
     * @return Result 형식 객체
     */
    public static Result<Void> loginWithIdp(Activity activity, String idpCode, String data) {
        try {
            // With an existing session, the same IdP returns success at once. A different IdP logs
            // out the current session before the new login.
            if (SessionManager.instance.isLoggedIn()) {
                IdpAccount oldAccount = null;
                try {
                    // An error while reading the current account is only logged, not returned.
                    IdpAccount currAccount = SessionManager.instance.getIdpAccount();
                    if (currAccount != null) {
                        oldAccount = currAccount;
                    }
                }
                catch (Exception e) {
                    Logger2.error("AuthImpl", e.toString(), e);
                }

                // The comparison ignores case, so "google" matches "GOOGLE".
                if (idpCode.equalsIgnoreCase(oldAccount.getIdpCode())) {
                    // 이미 같은 IdP 로 인증된 경우
                    return Result.success();
                }

                // A failed logout ends the switch with that result, leaving the current session in
                // place.
                Result<Void> logoutResult = SessionManager.instance.logout();
                if (!logoutResult.isSuccess()) {
                    return new Result<Void>(logoutResult);
                }

                // After a successful logout, the SDK logout hook and agreement state are reset
                // before the new IdP login starts.
                SdkCore.onLogout();
                AgreementManager.reset();
            }

            // The IdP login yields the account that loginInternal then authorizes with the server,
            // with isRequestApi true.
            Result<IdpAccount> idpLoginResult = IdpAuthManager.idpLogin(activity, idpCode, data);
            Logger2.debug("AuthImpl", "idpLoginResult: " + idpLoginResult);
            if (!idpLoginResult.isSuccess()) {
                return new Result<Void>(idpLoginResult);
            }
            IdpAccount idpAccount = idpLoginResult.getContent();

            Result<Void> loginResult = loginInternal(activity, idpAccount, true);
            Logger2.debug("AuthImpl", "loginResult: " + loginResult);
            if (!loginResult.isSuccess()) {
                return new Result<Void>(loginResult);
            }
            // The Google game channel check and the session login-success callback run only after
            // authorization succeeds.
            ChannelConnectHelper.checkGoogleGame(activity, idpAccount);
            SessionManager.onLoginSuccess(activity);
        }
        catch (Exception e) {
            return ErrorResults.errorResult(e, "AuthImpl", e, 4001);
        }
        // Reached only when every step above succeeded.
        return Result.success();
    }

    /**
     * 계정 연결 (UI 를 사용하지 않고) 처리
     * @param activity 기본 액티비티
     * @param idpCode 식별 제공자 코드
     * @param data 전달 파라미터
     * @return Result 형식 객체
     */
    public static Result<Void> connectWithoutUI(Activity activity, String idpCode, String data) {
        // Unlike loginWithoutUI, the starting and in-progress checks come before argument checks.
        // Both flags are set before validation, so finally clears them on every later return.
        Logger2.info("AuthImpl", "connectWithoutUI: " + idpCode);
        Stopwatch sw = new Stopwatch("KGSession.connect");
        Result<Void> result = null;
        boolean ownsGuard = false;
        try {
            // A return inside try still runs finally, so this rejection is recorded in metrics
            // too. ownsGuard stays false, so another call's flags are not cleared.
            if (SdkCore.isStarting()) {
                result = Result.error(4003, "starting");
                return result;
            }

            // The check-and-set runs under the class lock, so only one caller of this method can
            // take the guard at a time.
            synchronized (AuthImpl.class) {
                if (isLoginInProgress) {
                    result = Result.error(4003, "login/connect already called");
                    return result;
                }
                isLoginInProgress = true;
                isConnectInProgress = true;
                ownsGuard = true;
            }

            if (activity == null) {
                result = Result.error(4000, "activity is null");
                return result;
            }
            if (TextUtils.isEmpty(idpCode)) {
                result = Result.error(4000, "idpCode is null");
                return result;
            }
            // Connect needs an existing session. Without one it fails with 3002.
            if (!SessionManager.instance.isLoggedIn()) {
                Logger2.error("AuthImpl", "connect is called when not authorized");
                result = Result.error(3002, "not authorized");
                return result;
            }

            // The current player's IdP type must pass isGuestOrGoogle (otherwise 4002), and the
            // target idpCode must pass isSwitchableLoginType (otherwise 4000).
            if (!GameSdkHelper.isGuestOrGoogle(LocalPlayer.current().getIdpProfile().getIdpType().code)) {
                result = Result.error(4002, "current account is not support to connect other idp: " + LocalPlayer.current().getIdpProfile().getIdpType().code);
                return result;
            }

            if (!GameSdkHelper.isSwitchableLoginType(idpCode)) {
                result = Result.error(4000, idpCode + " idp is not supported to connect");
                return result;
            }

            result = connectWithIdp(activity, idpCode, data);
            return result;
        }
        catch (Exception e) {
            // Exceptions become 4001 and are stored in result for the metrics write in finally.
            Logger2.error("AuthImpl", e.toString(), e);
            result = Result.error(4001, e.toString());
            return result;
        }
        finally {
            sw.stop();
            GameSdkHelper.writeMetrics(sw.name, result, sw.elapsedMillis());
            if (ownsGuard) {
                isLoginInProgress = false;
                isConnectInProgress = false;
            }
        }
    }

    /**
     * IDP 계정 연결 처리
     * @param activity 기본 액티비티
     * @param idpCode 식별 제공자 코드
     * @param data 전달 파라미터
     * @return Result 형식 객체
     */
    public static Result<Void> connectWithIdp(Activity activity, String idpCode, String data) {
        try {
            // Same IdP login step as loginWithIdp, but no logout of the existing session comes
            // before it.
            Result<IdpAccount> idpLoginResult = IdpAuthManager.idpLogin(activity, idpCode, data);
            Logger2.debug("AuthImpl", "idpLoginResult: " + idpLoginResult);
            if (!idpLoginResult.isSuccess()) {
                return new Result<Void>(idpLoginResult);
            }
            IdpAccount idpAccount = idpLoginResult.getContent();

            Result<Void> connectResult = connectInternal(activity, idpAccount, true);
            Logger2.debug("AuthImpl", "connectResult: " + connectResult);
            if (!connectResult.isSuccess()) {
                // When connecting fails, the IdP account just obtained is logged out. The logout
                // outcome is only logged, and the connect failure is returned.
                Result<Void> logoutResult = IdpAuthManager.logout(idpAccount);
                Logger2.debug("AuthImpl", "connectLogoutResult: " + logoutResult);
                return new Result<Void>(connectResult);
            }
            // Runs only on success. Unlike login, SessionManager.onLoginSuccess is not called
            // here.
            ChannelConnectHelper.checkGoogleGame(activity, idpAccount);
        }
        catch (Exception e) {
            return ErrorResults.errorResult(e, "AuthImpl", e, 4001);
        }
        return Result.success();
    }

    /**
     * 계정 연결 처리
     * @param activity 기본 액티비티
     * @param account 계정 정보
     * @param isRequestApi 인증 API 서버 호출 여부
     * @return Result 형식 객체
     */
    public static Result<Void> connectInternal(Activity activity, IdpAccount account, boolean isRequestApi) {
        ErrorResults.logWithAccount("connectInternal: ", account, "AuthImpl");
        try {
            if (account == null) {
                return Result.error(4000, "account is null");
            }

            // Same Kakao exemption as loginInternal, but the agreement is checked with the CONNECT
            // type.
            if (!PlayerProfile.IdpType.Kakao.code.equals(account.getIdpCode())) {
                // check agreement.
                Result<Void> checkAgreementResult = AgreementManager.checkAgreement(activity, account, AgreementManager.AgreementType.CONNECT);
                Logger2.debug("AuthImpl", "checkAgreementResult: " + checkAgreementResult);
                if (!checkAgreementResult.isSuccess()) {
                    return new Result<Void>(checkAgreementResult);
                }
            }

            // SessionManager.connect returns Result<Void> directly, so unlike loginInternal there
            // is no 461/463 handling here.
            Result<Void> connectResult = SessionManager.instance.connect(account, isRequestApi);
            Logger2.debug("AuthImpl", "connectResult: " + connectResult);
            if (!connectResult.isSuccess()) {
                return new Result<Void>(connectResult);
            }

            // The agreement manager is notified only after the session connect succeeds.
            AgreementManager.onAuthorized();
            return Result.success();
        }
        catch (Exception e) {
            return ErrorResults.errorResult(e, "AuthImpl", e, 4001);
        }
    }

    /**
     * 탈퇴 처리
     * @param activity 기본 액티비티
     * @param showPopup 확인 창 표시 여부
     * @return Result 형식 객체
     */
    public static Result<Void> unregister(Activity activity, boolean showPopup) {
        Logger2.info("AuthImpl", "unregister: " + showPopup);
        Stopwatch sw = new Stopwatch("KGSession.unregister");
        Result<Void> result = null;
        try {
            // Without a session, returns 3002 and skips both the popup and the server call.
            // finally still records metrics.
            if (!SessionManager.instance.isLoggedIn()) {
                result = Result.getResult(3002);
                return result;
            }

            // The current IdP code is passed to the confirmation popup shown below.
            String idpCode = SessionManager.instance.getIdpAccount().getIdpCode();

            if (showPopup) {
                Result<Void> showResult = GameSdkHelper.showLogoutPopup(activity, idpCode, PopupMode.UNREGISTER);
                // Any non-success popup result stops the flow before the session unregister call.
                if (!showResult.isSuccess()) {
                    result = new Result<Void>(showResult);
                    return result;
                }
            }

            // The loading helper is always created, but it is shown and hidden only when showPopup
            // is true.
            LoadingHelper lh = new LoadingHelper(activity);
            if (showPopup) {
                lh.show();
            }

            Result<Void> unregisterResult = SessionManager.instance.unregister();

            if (showPopup) {
                lh.hide();
            }

            // Local cleanup through SdkCore.onLogout and AgreementManager.reset runs only after
            // the session unregister succeeds.
            if (!unregisterResult.isSuccess()) {
                result = new Result<Void>(unregisterResult);
                return result;
            }

            SdkCore.onLogout();
            AgreementManager.reset();
            result = Result.success();
            return result;
        }
        catch (Exception e) {
            Logger2.error("AuthImpl", e.toString(), e);
            result = Result.error(4001, e.toString());
            return result;
        }
        finally {
            sw.stop();
            GameSdkHelper.writeMetrics(sw.name, result, sw.elapsedMillis());
        }
    }

    /**
     * 로그아웃 처리
     * @param activity 기본 액티비티
     * @param showPopup 확인 창 표시 여부
     * @return Result 형식 객체
     */
    public static Result<Void> logout(Activity activity, boolean showPopup) {
        // Same flow as unregister, but with PopupMode.LOGOUT and SessionManager.logout. Neither flow
        // touches isLoginInProgress.
        Logger2.info("AuthImpl", "logout: " + showPopup);
        Stopwatch sw = new Stopwatch("KGSession.logout");
        Result<Void> result = null;
        try {
            // Same 3002 early return as unregister, and it is still recorded in metrics.
            if (!SessionManager.instance.isLoggedIn()) {
                result = Result.getResult(3002);
                return result;
            }

            // get current login idpCode
            String idpCode = SessionManager.instance.getIdpAccount().getIdpCode();

            if (showPopup) {
                Result<Void> showResult = GameSdkHelper.showLogoutPopup(activity, idpCode, PopupMode.LOGOUT);
                if (!showResult.isSuccess()) {
                    result = new Result<Void>(showResult);
                    return result;
                }
            }

            LoadingHelper lh = new LoadingHelper(activity);
            if (showPopup) {
                lh.show();
            }

            Result<Void> logoutResult = SessionManager.instance.logout();

            if (showPopup) {
                lh.hide();
            }

            // A failed session logout is returned before any local cleanup, so the SDK hook and
            // agreement state stay as they were.
            if (!logoutResult.isSuccess()) {
                result = new Result<Void>(logoutResult);
                return result;
            }

            SdkCore.onLogout();
            AgreementManager.reset();
            result = Result.success();
            return result;
        }
        catch (Exception e) {
            Logger2.error("AuthImpl", e.toString(), e);
            result = Result.error(4001, e.toString());
            return result;
        }
        finally {
            sw.stop();
            GameSdkHelper.writeMetrics(sw.name, result, sw.elapsedMillis());
        }
    }

    /**
     * 인증 상태 별 처리 (제재, 재인증)
     * @param activity 기본 액티비티
     * @param account 계정 정보
     * @param loginResult Result 형식 객체
     * @param isRequestApi 요청 여부
     * @return Result 형식 객체
     */
    public static Result<Void> handleLoginResult(Activity activity, IdpAccount account, Result<AuthSession> loginResult, boolean isRequestApi) {
        ErrorResults.logWithResult("handleLoginResult: ", loginResult, "AuthImpl");
        try {
            // Code 461: the punishment popup gets the session content, the IdP account is logged
            // out, the activity is finished and the process is killed. The results of these steps
            // are only logged.
            if (loginResult.getCode() == 461) {
                // 제재 상태
                Result<Void> showResult = GameSdkHelper.showPunishmentPopup(activity, loginResult.getContent());
                Logger2.debug("AuthImpl", "showResult: " + showResult);
                // idp logout
                Result<Void> idpLogoutResult = SessionManager.instance.idpLogout(account);
                Logger2.debug("AuthImpl", "logoutResult: " + idpLogoutResult);
                // Any Throwable from finish is swallowed so the process kill below still runs.
                try {
                    activity.finish();
                }
                catch (Throwable ignored) {
                }
                // 앱 프로세스 종료
                Logger2.debug("AppUtil", "killAppProcess()");
                Process.killProcess(Process.myPid());
                Logger2.debug("AppUtil", "killAppProcess()");
                Process.killProcess(Process.myPid());
                // Returned only if execution continues past the killProcess calls.
                return Result.getResult(9900);
            } else if (loginResult.getCode() == 463) {
                if (account == null) {
                    return Result.getResult(463);
                }
                AuthSession session = loginResult.getContent();

                // 탈퇴 확인 창
                Result<Void> showResult = GameSdkHelper.showUnregisterPopup(activity, session);
                Logger2.debug("AuthImpl", "showResult: " + showResult);
                // If the unregister popup is not accepted, the IdP account is logged out and 463
                // is kept, which loginInternal turns into 9001.
                if (!showResult.isSuccess()) {
                    // idp logout
                    Result<Void> idpLogoutResult = SessionManager.instance.idpLogout(account);
                    Logger2.debug("AuthImpl", "idpLogoutResult: " + idpLogoutResult);
                    return Result.getResult(463);
                }

                // 탈퇴 처리
                Result<Void> cancelResult = PlayerService.cancel(session.getPlayerId());
                Logger2.debug("AuthImpl", "cancelResult: " + cancelResult);
                if (!cancelResult.isSuccess()) {
                    return new Result<Void>(cancelResult);
                }
                // authorize is retried with the same account and isRequestApi. Its success makes
                // loginInternal report success.
                Result<AuthSession> afterUnregisterAuthorizeResult = SessionManager.instance.authorize(account, isRequestApi);
                Logger2.debug("AuthImpl", "authorizeResult: " + afterUnregisterAuthorizeResult);
                if (!afterUnregisterAuthorizeResult.isSuccess()) {
                    return new Result<Void>(afterUnregisterAuthorizeResult);
                }
            }
        }
        catch (Exception e) {
            Logger2.error("AuthImpl", e.toString(), e);
            return Result.error(4001, e.toString());
        }
        // Codes other than 461 and 463, and a successful 463 retry, fall through to success.
        return Result.success();
    }
}
