/*
 * Shows one starting promotion chosen by sequence number. onPreExecute shows the loading view,
 * doInBackground loads all STARTING promotions, and onPostExecute hides the view, then either
 * reports a result straight to the callback or hands a one-element list to
 * StartingPromotionManager with a PromotionPopupCallback bound to this task.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.kakao.logging.LogRequest;
import app.permission.LoadingHelper;
import app.promotion.popup.PromotionData;
import app.promotion.popup.StartingPromotionManager;
import app.support.ConcatLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PromotionPopupTask extends AsyncTask
{

    public final LoadingHelper loadingView;
    public final ResultCallback callback;
    public final LogRequest popupManager;
    public final int promotionId;
    public final Activity activity;


    /**
     * The third argument is stored as popupManager, which each post in onPostExecute passes along
     * with callback.
     */
    public PromotionPopupTask(LoadingHelper loadingView, ResultCallback callback,
                       LogRequest resultCallback, int promotionId, Activity activity)
    {
        this.loadingView = loadingView;
        this.callback = callback;
        this.popupManager = resultCallback;
        this.promotionId = promotionId;
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object... params)
    {
        return PromotionData.loadPromotions(PromotionData.PromotionType.STARTING);
    }

    @Override
    public void onPreExecute()
    {
        loadingView.show();
    }


    @Override
    @SuppressWarnings("unchecked")
    public void onPostExecute(Object value)
    {
        Result result = (Result) value;
        loadingView.hide();

        if (result.isSuccess()) {
            List<PromotionData> promotionlist = (List<PromotionData>) result.getData();
            // A null or empty list counts as a success with no data, and nothing is sent when
            // there is no callback.
            if (promotionlist == null || promotionlist.isEmpty()) {
                if (callback != null) {
                    result = Result.success();
                    ConcatLog.logCallback("[showPromotionPopup]: callback: ", result, "KGPromotionUI");
                    GameSdkHelper.postResultAndLog(result, callback, popupManager);
                }
                return;
            } else {
                List<PromotionData> promotionList = new ArrayList<PromotionData>();
                Iterator<PromotionData> iterator = promotionlist.iterator();

                // keep only the promotion with the requested sequence number
                while (iterator.hasNext()) {
                    PromotionData promotiondata = iterator.next();
                    int wantedId = PromotionPopupTask.this.promotionId;
                    if ((wantedId == promotiondata.getSeq())) {
                        promotionList.add(promotiondata);
                        // break stops at the first match, so for promotionId 7 and sequences 3, 7,
                        // 7 the list holds only the first entry with 7.
                        break;
                    }
                }

                // No matching sequence also ends as a plain success, posted and logged the same
                // way as the empty case.
                if (promotionList.size() == 0) {
                    result = Result.success();
                    ConcatLog.logCallback("[showPromotionPopup]: callback: ", result, "KGPromotionUI");
                    GameSdkHelper.postResultAndLog(result, callback, popupManager);
                    return;
                }

                StartingPromotionManager.showStartingPromotionPopups(activity, promotionList, new PromotionPopupCallback(PromotionPopupTask.this));

            }

        } else {
            // A failed load is passed on as a new Result built from the failure, and only when a
            // callback exists.
            if (callback != null) {
                Result failureResult = new Result(result);
                ConcatLog.logCallback("[showPromotionPopup]: callback: ", failureResult, "KGPromotionUI");
                GameSdkHelper.postResultAndLog(failureResult, callback, popupManager);
            }

        }
    }
}
