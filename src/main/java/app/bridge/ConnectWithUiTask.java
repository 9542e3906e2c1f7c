/*
 * Runs the flow that links the signed-in account to another IDP on an AsyncTask worker thread and
 * reports the outcome on the UI thread. doInBackground rejects the call while the SDK is starting
 * or a login is running. Otherwise it claims the shared AuthImpl.isLoginInProgress and
 * isConnectInProgress flags and checks the activity, the session and the current IDP. It keeps
 * only the switchable IDP codes, shows a logout popup and, if that succeeds, a login popup in
 * CONNECT mode. onPostExecute logs the Result and hands it to the callback and then to the
 * LogRequest listener. The unqualified SessionManager is this package's class, while
 * app.core.SessionManager is named in full.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.auth.AuthImpl;
import app.common.sdk.util.ErrorResults;
import app.core.SdkCore;
import app.elneria.ElneriaConfig;
import app.kakao.logging.LogRequest;
import app.login.popup.LoginType;
import app.login.popup.PopupMode;

import java.util.ArrayList;
import java.util.List;

public final class ConnectWithUiTask extends AsyncTask {
    public final Activity activity;
    public final ResultCallback callback;
    /**
     * Receives each final Result through storeResult, after the callback has been invoked.
     */
    public final LogRequest listener;

    /**
     * No argument is checked here; a null activity only shows up later as error 4000 from
     * doInBackground.
     */
    public ConnectWithUiTask(Activity activity, ResultCallback callback, LogRequest listener) {
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
    }

    /**
     * Ignores params and returns the Result of the first check that fails, or of the popups;
     * exactly one branch assigns result on each path.
     */
    @Override
    public Object doInBackground(Object... params) {
        Activity activity = this.activity;
        Result result;
        // True only when this run set the two flags, so finally clears them only then; the 4003
        // rejections leave another run's flags in place.
        boolean flagsSet = false;
        Logger2.info("AuthImpl", "connectWithUI");
        try {
            // Both 4003 checks run before anything is claimed.
            if (SdkCore.isStarting()) {
                result = Result.error(4003, "starting");
            } else if (AuthImpl.isLoginInProgress) {
                result = Result.error(4003, "login/connect already called");
            } else {
                // The flags are set before the activity, session and IDP checks, so those 4000 and
                // 4002 failures also pass through the reset in finally.
                AuthImpl.isLoginInProgress = true;
                AuthImpl.isConnectInProgress = true;
                flagsSet = true;

                if (activity == null) {
                    result = Result.error(4000, "activity is null");
                } else if (!app.core.SessionManager.instance.isLoggedIn()) {
                    result = Result.error(4002, "Not Authorized");
                } else if (!GameSdkHelper.isGuestOrGoogle(LocalPlayer.current().getPlayer().getIdpProfile().getIdpType().code)) {      //device 계정이 아니면 switching을 불허용
                    result = Result.error(4002, "current account is not support to connect other idp: " + LocalPlayer.current().getPlayer().getIdpProfile());
                } else {
                    List<String> usableIdpCodes = new ArrayList<>();
                    // Keeps only elneria codes the SDK can switch to, in elneria order.
                    for (String code : ElneriaConfig.getSupportedIdpCodes()) {           //infodesk에서 받아온 idp정보와, sdk에 정의된 지원가능 Idp정보와 일치하는 것만 감별해서 사용자에게 표시
                        if (GameSdkHelper.isSwitchableLoginType(code)) {
                            usableIdpCodes.add(code);
                        }
                    }
                    if (usableIdpCodes.size() == 0) {                       //switching 가능한 Idp종류가 없으면 오류반환
                        // Fails before any popup when no elneria code is switchable.
                        result = Result.error(3000, "idpCodes is empty");
                    } else {
                        // The call hands back its Result directly, so this worker thread waits for
                        // the popup outcome; the popup gets the current account's own IDP code in
                        // LOGOUT mode.
                        Result willLogoutResult = GameSdkHelper.showLogoutPopup(activity, LocalPlayer.current().getPlayer().getIdpProfile().getIdpType().code, PopupMode.LOGOUT);
                        if (!willLogoutResult.isSuccess()) {                    //로그아웃 팝업에서 취소를 한 경우 failed
                            result = new Result<>(willLogoutResult);
                        } else {
                            // Reached only after the logout popup succeeds; the login popup offers
                            // just the filtered codes.
                            Result connectResult = GameSdkHelper.showLoginPopup(activity, usableIdpCodes, LoginType.CONNECT);
                            if (!connectResult.isSuccess()) {
                                result = new Result<>(connectResult);
                            } else {
                                // Any content in connectResult is not passed on; the caller gets a
                                // plain success.
                                result = Result.success();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the checks or popups is logged and becomes error 4001 carrying
            // the exception text.
            Logger2.error("AuthImpl", e.toString(), e);
            result = Result.error(4001, e.toString());
        } finally {
            // Runs after every branch, the catch included.
            if (flagsSet) {
                AuthImpl.isLoginInProgress = false;
                AuthImpl.isConnectInProgress = false;
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(Object o) {
        // doInBackground returns a Result on every path, so this cast holds.
        Result result = (Result) o;
        ErrorResults.logCallback("[connect]: callback: ", result, "KGSession");
        // The callback runs before the listener records the same Result.
        SessionManager.invokeCallback(callback, result);
        listener.storeResult(result);
    }
}
