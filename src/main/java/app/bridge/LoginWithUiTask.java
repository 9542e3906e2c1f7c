/*
 * Runs the login-with-UI flow on an AsyncTask worker thread and reports the Result on the UI
 * thread. It rejects a null activity (4000), a starting SDK or a login already in progress (4003).
 * It succeeds at once when a session exists and fails with 3000 when ElneriaConfig supplies no IDP
 * codes. Otherwise it claims AuthImpl.isLoginInProgress, may run a birthday check and shows the
 * login popup in LOGIN mode. onPostExecute logs the Result, calls the callback through this
 * package's SessionManager and then stores the Result in the listener.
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

import java.util.List;

public final class LoginWithUiTask extends AsyncTask {
    public final Activity activity;
    public final ResultCallback callback;
    public final LogRequest listener;

    public LoginWithUiTask(Activity activity, ResultCallback callback, LogRequest listener) {
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object... params) {
        Activity activity = this.activity;
        Result<?> result;
        Logger2.debug("AuthImpl", "loginWithUI");
        // The null-activity check comes first here, and no flag is set on any of these early
        // exits.
        if (activity == null) {
            result = Result.error(4000, "activity is null");
        } else if (SdkCore.isStarting()) {
            result = Result.error(4003, "starting");
        } else if (AuthImpl.isLoginInProgress) {
            result = Result.error(4003, "login/connect already called");
        } else if (app.core.SessionManager.instance.isLoggedIn()) {
            result = Result.success();
        } else {
            List<String> supportedIdpCodes = ElneriaConfig.getSupportedIdpCodes();
            // An empty code list fails with 3000 before the login flag is set.
            if (supportedIdpCodes.size() == 0) {
                Logger2.errorBanner("AuthImpl", "loginWithUI: idpCode list is null. Check elneria data on your game.");
                result = Result.error(3000, "idpCodes is empty");
            } else {
                try {
                    // Set inside try so that finally clears it on every exit, including the early
                    // 9001 return below.
                    AuthImpl.isLoginInProgress = true;
                    final int userAgeCheck = ElneriaConfig.getUserAgeCheck();
                    final String country = SystemInfo.getCountry();
                    // The age check runs only for a positive userAgeCheck and a country equal to
                    // "us" in any letter case: for example 13 with "US" shows the date picker,
                    // while 0 or "KR" skips it.
                    if (userAgeCheck > 0 && country.toLowerCase().equals("us")) {
                        Result<Boolean> result1 = GameSdkHelper.showDatePickerPopup(activity, userAgeCheck);
                        if (!result1.isSuccess()) {
                            // Returns from inside try; finally still clears isLoginInProgress.
                            return Result.error(9001, "User have to select user's birthday. User canceled.");
                        } else if (!result1.getContent()) {
                            GameSdkHelper.showAgeLimitPopup(activity, userAgeCheck);
                        }
                    }
                    Result<?> loginWithUi = GameSdkHelper.showLoginPopup(activity, supportedIdpCodes, LoginType.LOGIN);
                    // Content from a successful popup is dropped; a failure is wrapped in a new
                    // Result.
                    result = loginWithUi.isSuccess() ? Result.success() : new Result<>(loginWithUi);
                } catch (Exception e) {
                    Logger2.error("AuthImpl", e.toString(), e);
                    result = Result.error(4001, e.toString());
                } finally {
                    // isConnectInProgress is never touched by this task.
                    AuthImpl.isLoginInProgress = false;
                }
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(Object o) {
        Result result = (Result) o;
        ErrorResults.logCallback("[login]: callback: ", result, "KGSession");
        SessionManager.invokeCallback(callback, result);
        // Runs after the callback, with the same Result.
        listener.storeResult(result);
    }
}
