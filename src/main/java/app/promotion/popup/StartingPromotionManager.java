/*
 * Holds the shared starting-popup dialog and the entry point that shows a list of starting
 * promotions. The caller's activity is pinned to sensor portrait or sensor landscape, matching its
 * current direction. A StartingPromotionTask then runs the list on the thread pool, with an
 * OrientationRestoreCallback that carries the saved orientation and the caller's callback. If
 * setup throws, the saved orientation is put back at once and the callback gets a 4001 result.
 */
package app.promotion.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;

import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.bridge.GameSdkHelper;
import app.bridge.StringIds;
import app.exec.ThreadPoolManager;
import app.elneria.SdkUtil;

import java.util.List;

public class StartingPromotionManager {
    static final String LOG_TAG = "StartingPromotionManager";
    /**
     * DismissStartingPopupRunnable dismisses this dialog and sets it back to null.
     */
    public static Dialog popup;

    /**
     * Result code 406 maps to the promotion-not-exist string. Any other code is put into the
     * common error format, so 500 fills that message with 500.
     */
    public static String getErrorMessage(Context context, int resultCode) {
        String message;
        if (406 == resultCode) {
            message = SdkUtil.getStringRes(context, StringIds.zinny_sdk_promotion_error_not_exist);
        } else {
            message = SdkUtil.getStringFormatted(context, StringIds.zinny_sdk_error_msg_common, new Object[]{resultCode});
        }
        return message;
    }

    public static void showStartingPromotionPopups(Activity activity, List<PromotionData> promotions, ResultCallback<String> callback) {
        Logger2.debug(LOG_TAG, "showStartingPromotionPopups: " + promotions);
        // The app's own requested orientation is saved so it can be put back once the popups end.
        int appScreenOrientation = activity. getRequestedOrientation();
        try {
            Logger2.debug(LOG_TAG, "appScreenOrientation: " + appScreenOrientation);
            // Follow the sensor within the current screen direction
            boolean portrait = SdkUtil.isPortrait(activity);
            if (portrait) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            Logger2.debug(LOG_TAG, "screenPortrait: " + (portrait ? "true" : "false"));
            // The saved orientation goes into the callback because the task finishes later on
            // another thread, after this method has returned.
            StartingPromotionTask task = new StartingPromotionTask(activity, promotions, portrait, new OrientationRestoreCallback(activity, appScreenOrientation, callback));
            ThreadPoolManager.execute(task);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "Exception in showStartingPromotionPopups:" + e, e);
            // On failure, the orientation pinned above is undone here directly.
            activity.setRequestedOrientation(appScreenOrientation);
            GameSdkHelper.postResult(Result.getResult(4001, e.toString()), callback);
        }
    }
}
