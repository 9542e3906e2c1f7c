/*
 * Fetches the ending promotion off the UI thread and then shows it in an EndingPopupDialog.
 * onPreExecute shows the loading view, doInBackground turns the login state and the fetch outcome
 * into a Result, and onPostExecute hides the loading view, builds the dialog and posts its show to
 * the UI thread. Dismissal goes through a PromotionCallback, which hands the outcome on to the
 * callback and popupManager held by this task.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.core.SessionManager;
import app.elneria.SdkUtil;
import app.kakao.logging.LogRequest;
import app.permission.LoadingHelper;
import app.promotion.popup.DismissListener;
import app.promotion.popup.EndingPopupDialog;
import app.promotion.popup.PromotionData;
import app.promotion.popup.ShowEndingPromotion;
import app.promotion.popup.StartingPromotionManager;
import app.support.ConcatLog;

import java.util.Map;

public final class EndingPromotionTask extends AsyncTask
{

    public final LoadingHelper loadingView;
    public final Activity activity;
    public final ResultCallback callback;
    public final LogRequest popupManager;

    public EndingPromotionTask(LoadingHelper loadingView, Activity activity, ResultCallback callback, LogRequest popupManager)
    {
        this.loadingView = loadingView;
        this.activity = activity;
        this.callback = callback;
        this.popupManager = popupManager;
    }

    @Override
    public Object doInBackground(Object... params) {
        Result promotionDataResult;
        if (SessionManager.instance.isLoggedIn()) {
            System.nanoTime();
            System.currentTimeMillis();
            try {
                // Login is checked again inside the try, so a session that ends between the two
                // checks still yields failure code 3002 instead of a fetch.
                if (!SessionManager.instance.isLoggedIn()) {
                    promotionDataResult = Result.failure(3002);
                } else {
                    Result endingPopupPromotion = SdkUtil.getEndingPromotion();
                    if (!endingPopupPromotion.isSuccess()) {
                        promotionDataResult = new Result(endingPopupPromotion);
                    } else {
                        promotionDataResult = Result.success(new PromotionData((Map) endingPopupPromotion.getData()));
                    }
                }
            } catch (Exception e) {
                // Any exception from the fetch or from building PromotionData becomes failure 4001
                // carrying the exception text, so doInBackground itself does not throw from this
                // block.
                Logger2.error("KGPromotionData", e.toString(), e);
                promotionDataResult = Result.failure(4001, e.toString());
            }
            // Only failures from the inner branch get a "desc" entry looked up from their error
            // code: a session that ends between the checks gets 3002 with its message, whereas the
            // outer logged-out branch returns 3002 without one.
            if (!promotionDataResult.isSuccess())
                promotionDataResult.put("desc", StartingPromotionManager.getErrorMessage(
                    PromotionData.context, promotionDataResult.getErrorCode()));
            System.nanoTime();
        } else {
            promotionDataResult = Result.failure(3002);
        }
        return promotionDataResult;
    }

    @Override
    public void onPreExecute()
    {
        loadingView.show();
    }

    @Override
    public void onPostExecute(Object value)
    {
        Result promotionDataResult = (Result) value;
        loadingView.hide();
        Logger2.debug("KGPromotionUI", "getEndingPopupPromotion: " + promotionDataResult);
        // When the fetch failed, r stays null and the dialog is still built with null data.
        PromotionData r = null;
        if (promotionDataResult.isSuccess()) {
            r = (PromotionData) promotionDataResult.getData();
        }
        Activity activity = EndingPromotionTask.this.activity;
        PromotionCallback callback = new PromotionCallback(EndingPromotionTask.this);
        ConcatLog.logPrefixed("showEndingPromotionPopup: ", r, "EndingPromotionManager");
        try {
            final EndingPopupDialog ending = new EndingPopupDialog(activity, r);
            // The dismiss listener is attached before the show is posted, so any dismissal of the
            // dialog routes through PromotionCallback to this task's callback.
            ending.setOnDismissListener(new DismissListener(ending, activity, callback));
            activity.runOnUiThread(new ShowEndingPromotion(ending));
        } catch (Exception e) {
            Logger2.error("EndingPromotionManager", "Exception in EndingPopupDialog.show" + e, e);
        }
    }
}
