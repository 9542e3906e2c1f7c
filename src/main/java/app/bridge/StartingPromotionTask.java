/*
 * Loads STARTING promotions off the UI thread while a progress indicator shows, then hides it and
 * branches. A failed load is copied into a Result<String> and posted, and an empty list posts a
 * plain success. Otherwise the popups are shown with a StartingPromotionCallback, which posts
 * their outcome later. Every post goes through the same log call and postResultAndLog with config,
 * and is skipped when callback is null.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.common.util.ErrorResults;
import app.kakao.logging.LogRequest;
import app.permission.LoadingHelper;
import app.promotion.popup.PromotionData;
import app.promotion.popup.StartingPromotionManager;

import java.util.List;

/**
 * 要么成功，要么失败，要么得到 empty
 */
public final class StartingPromotionTask extends AsyncTask {
	public final LoadingHelper       progress;
	public final ResultCallback      callback;
	public final Activity            activity;
	public final LogRequest          config;

	public StartingPromotionTask(LoadingHelper progress, ResultCallback callback, LogRequest config, Activity activity) {
		this.progress = progress;
		this.callback = callback;
		this.config = config;
		this.activity = activity;
	}

	@Override
	public void onPreExecute() {
		// show here pairs with hide in onPostExecute, so the indicator covers only the load and
		// not the popups.
		progress.show();
	}

	@Override
	public Object doInBackground(Object[] params) {
		return PromotionData.loadPromotions(PromotionData.PromotionType.STARTING);
	}

	@Override
	public void onPostExecute(Object o) {
		// doInBackground returns the Result from loadPromotions, so this cast holds.
		Result result = (Result) o;
		progress.hide();

		if (!result.isSuccess()) {
			if (callback != null) {
				Result<String> cr = new Result<String>(result);
				ErrorResults.logCallbackResult("[showStartingPromotionPopups]: callback: ", cr, "KGPromotionUI");
				GameSdkHelper.postResultAndLog(cr, callback, config);
			}
			return;
		}

		List promotions = (List) result.getData();
		// A null data list is treated like an empty one.
		if (promotions == null || promotions.isEmpty()) {
			if (callback != null) {
				Result<?> cr = Result.success();
				ErrorResults.logCallbackResult("[showStartingPromotionPopups]: callback: ", cr, "KGPromotionUI");
				GameSdkHelper.postResultAndLog(cr, callback, config);
			}
			return;
		}

		StartingPromotionManager.showStartingPromotionPopups(activity, promotions, new StartingPromotionCallback(this));
	}
}
