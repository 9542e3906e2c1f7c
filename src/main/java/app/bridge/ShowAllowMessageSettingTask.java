/*
 * Shows a message-block dialog from a background task and reports the resulting setting to a
 * callback on the UI thread. The activity, session and Kakao IdP type are checked first, each
 * failing with its own code. GameApi.showMessageBlockDialog then runs, and its Boolean is inverted
 * on success. As in the invite task, the result is normalized and timed under a fixed metrics name
 * on both normal and thrown exits.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import torbetro.GameApi;
import app.core.SessionManager;
import app.elneria.SdkUtil;

import java.util.concurrent.TimeUnit;

public final class ShowAllowMessageSettingTask
extends AsyncTask<Void, Void, Result<Boolean>> {
    public final Activity activity;
    public final ResultCallback<Boolean> callback;

    public ShowAllowMessageSettingTask(Activity activity, ResultCallback<Boolean> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Result<Boolean> doInBackground(Void ... voids) {
        Activity activity = this.activity;
        long l = System.nanoTime();
        System.currentTimeMillis();
        Result apiResult;
        try {
            try {
                if (activity == null) {
                    // Checked first, so a null activity yields 4000 even when there is no session.
                    apiResult = Result.error(4000, "activity is null");
                } else if (!SessionManager.instance.isLoggedIn()) {
                    apiResult = Result.error(3002);
                } else if (LocalPlayer.current().getProfile().getIdpType() != PlayerProfile.IdpType.Kakao) {
                    apiResult = Result.error(5001, "IDP is not Kakao: " + LocalPlayer.current().getProfile().getIdpType());
                } else {
                    Result dialogResult = GameApi.showMessageBlockDialog(activity);
                    if (!dialogResult.isSuccess()) {
                        // A failed dialog result is passed on as a new Result built from it,
                        // without inversion.
                        apiResult = new Result(dialogResult);
                    } else {
                        // The dialog's flag is inverted for the caller
                        apiResult = Result.success(Boolean.valueOf(!((Boolean) dialogResult.getContent()).booleanValue()));
                    }
                }
            } catch (Exception exception) {
                // Any Exception becomes error 4001, including a ClassCastException when the dialog
                // content is not a Boolean or a NullPointerException when it is null.
                Logger2.error("KGKakaoTalkMessage", exception.toString(), exception);
                apiResult = Result.error(4001, exception.toString());
            }
        } catch (Throwable throwable) {
            // Throwables beyond Exception are timed with a null result and then rethrown.
            long l3 = System.nanoTime();
            SdkUtil.normalizeError((Result) null);
            GameSdkHelper.writeMetrics("KGKakaoTalkMessage.showAllowMessageSettingView", null, TimeUnit.NANOSECONDS.toMillis(l3 - l));
            throw throwable;
        }
        long l3 = System.nanoTime();
        SdkUtil.normalizeError(apiResult);
        GameSdkHelper.writeMetrics("KGKakaoTalkMessage.showAllowMessageSettingView", apiResult, TimeUnit.NANOSECONDS.toMillis(l3 - l));
        return apiResult;
    }

    @Override
    public void onPostExecute(Result<Boolean> apiResult) {
        // A null callback skips both delivery and the session log entry.
        if (this.callback != null) {
            this.callback.deliver(apiResult);
            SessionManager.instance.logResult("KGKakaoTalkMessage", "showAllowMessageSettingView", apiResult);
        }
    }

    @Override
    public void onPreExecute() {
    }
}
