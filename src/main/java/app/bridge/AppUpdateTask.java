/*
 * Checks the app version status in the background and, when an update is recommended or required,
 * shows the matching update prompt. The constructor captures the activity, an optional dialog
 * builder, the result callback and a log tracker. doInBackground builds a Result whose data is
 * true only when a prompt was shown. onPostExecute passes that same Result first to the callback
 * and then to the tracker.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.common.ErrorResults;
import app.core.SessionManager;
import app.game.util.GameUtils;
import app.elneria.DateProvider;
import app.elneria.ElneriaConfig;
import app.elneria.SdkUtil;
import app.kakao.logging.LogRequest;

/**
 * 업데이트 상태를 확인함.
 *
 */
public final class AppUpdateTask extends AsyncTask {

   public final Activity activity;
   /**
    * May be null, in which case doInBackground uses the options from
    * GameUtils.createAppUpdateOptions instead.
    */
   public final UpdateDialogBuilder bridgeHandler;
   public final ResultCallback callback;
   public final LogRequest tracker;

   public AppUpdateTask(Activity acti, UpdateDialogBuilder bridgeHandler, ResultCallback callback, LogRequest tracker) {
      this.activity = acti;
      this.bridgeHandler = bridgeHandler;
      this.callback = callback;
      this.tracker = tracker;
   }

   @Override
   public void onPreExecute() {
   }

   @Override
   public Object doInBackground(Object[] args) {
      DateProvider dateProvider = SessionManager.instance.elneria;
      Activity currentActivity = this.activity;
      UpdateDialogBuilder uh = this.bridgeHandler;
      Logger2.debug("AppUpdateManager", "checkUpdateInGame");
      Result result;
      String marketUrl;

      try {
         ElneriaConfig.UpdateStatus sts = ElneriaConfig.getAppVerStatus();
         Logger2.debug("AppUpdateManager", "appUpdateStatus: " + sts);
         marketUrl = ElneriaConfig.getMarketUrl();
         Logger2.debug("AppUpdateManager", "marketUrl: " + marketUrl);
         if (uh == null) {
            uh = GameUtils.createAppUpdateOptions();
         }

         // Only the recommend branch uses the dialog builder, while the required branch passes the
         // market URL straight to SdkUtil. Any other status yields success(false).
         if (sts == ElneriaConfig.UpdateStatus.UPDATE_RECOMMEND) {
            uh.getField(marketUrl);
            SdkUtil.showUpdateRecommend(currentActivity, uh.getOptions(), false);
            result = Result.success(true);
         } else if (sts == ElneriaConfig.UpdateStatus.UPDATE_REQUIRED) {
            SdkUtil.showUpdateRequired(currentActivity, marketUrl);
            result = Result.success(true);
         } else {
            result = Result.success(false);
         }
      } catch (Exception ex) {
         // An exception from the status lookup, the URL lookup or a prompt becomes the
         // ErrorResults result with code 4001.
         result = ErrorResults.handleException(ex, "AppUpdateManager", ex, 4001);
      }

      return result;
   }

   @Override
   public void onPostExecute(Object data) {
      // Runs on the UI thread with the Result that doInBackground returned.
      Result result = (Result)data;
      this.callback.deliver(result);
      this.tracker.reportResult(result);
   }
}
