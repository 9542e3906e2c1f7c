/*
 * Shows the starting promotion popups one at a time, blocking until each closes, and reports at
 * most one link outcome to the callback. It blocks on locks that UI-thread work releases, so it
 * belongs on a worker thread. It first drops promotions hidden for today and those with no image
 * URL for the chosen orientation, and starts loading the images of the rest. Each popup hands back
 * its URL through its own ContentLock. The first non-empty URL is resolved as a platform deep
 * link, a deep link or a web page, and ends the loop. The popups are then dismissed on the UI
 * thread and the result posted.
 */
package app.promotion.popup;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.elneria.SdkUtil;
import app.util.ContentLock;
import app.cafe.web.TaskResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class StartingPromotionTask implements Runnable {
    public final Activity activity;
    public final List<PromotionData> promotions;
    public final boolean useVertical;
    public final ResultCallback<String> callback;

    public StartingPromotionTask(
            Activity activity,
            List<PromotionData> promotions,
            boolean useVertical,
            ResultCallback<String> callback) {
        this.activity = activity;
        this.promotions = promotions;
        this.useVertical = useVertical;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object task_result;

        List<PromotionData> promotions_data = this.promotions;
        ArrayList<PromotionData> available_promotions = new ArrayList();

        for (PromotionData promotion : promotions_data) {
            String activity_prefix_name = "StartingPromotionHide";
            // The hide date is stored per seq, so a promotion whose stored value equals today's
            // date is skipped and shows again on a later day.
            String seq_id = Integer.toString(promotion.getSeq());
            String default_name = "";
            String hide_popup = SdkUtil.getPrefString(this.activity, activity_prefix_name, seq_id, default_name);
            String today_date = SdkUtil.getTodayDate();
            boolean same = hide_popup.equalsIgnoreCase(today_date);
            Boolean is_date_same = Boolean.valueOf(same);
            if (is_date_same == false) {

                boolean is_vertical = this.useVertical;
                String url;
                if (is_vertical) {
                    url = promotion.getVerticalImageUrl();
                } else {
                    url = promotion.getHorizontalImageUrl();
                }

                Logger2.debug("StartingPromotionManager", "imageUrl: " + url);
                // A promotion with no image for the chosen orientation is left out and never
                // shown.
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                available_promotions.add(promotion);

                // Loading starts here for each kept image, before any popup is shown; the logger
                // only records its progress.
                SdkUtil.loadImage(url, new ImageDownloadLogger());
            }
        }
        if (!available_promotions.isEmpty()) {
            ContentLock<Result<String>> lock = new ContentLock();
            // Show the popups one by one until one of them yields a link to open.
            for (PromotionData promotion : available_promotions) {
                // A fresh lock for each popup; after it unlocks, its content is the URL the popup
                // produced.
                ContentLock<String> promotion_lock = new ContentLock();
                activity.runOnUiThread(new StartingPopupRunnable(promotion, promotion_lock, activity));
                promotion_lock.await(-1L);
                String link_url = (String) promotion_lock.content;
                // An empty URL means the popup closed without a link, so the next popup is shown.
                if (TextUtils.isEmpty(link_url))
                    continue;
                if (SdkUtil.isPlatformDeepLink(link_url)) {
                    Result<String> deeplink_result = SdkUtil.handlePlatformDeepLink(activity, link_url);
                    lock.setContent(deeplink_result);
                    lock.unlock();
                } else if (SdkUtil.isDeepLink(link_url)) {
                    Result<String> url_result = Result.success(link_url);
                    lock.setContent(url_result);
                    lock.unlock();
                } else {
                    // For a web page the worker waits again until TaskResultCallback releases
                    // url_lock, so the task's result is whatever the web dialog reports.
                    ContentLock<Result<String>> url_lock = new ContentLock();
                    ResultCallback<String> resultCallback = new TaskResultCallback(url_lock);
                    SdkUtil.showWebDialog(this.activity, link_url, resultCallback);
                    url_lock.await(-1L);
                    Result<String> url_content = (Result<String>) url_lock.content;
                    lock.setContent(url_content);
                    lock.unlock();
                }
                // Only the first link is acted on; the remaining promotions are not shown.
                break;
            }
            // Runs whether or not a link was chosen.
            activity.runOnUiThread(new DismissStartingPopupRunnable());
            task_result = (Result<String>)lock.content;
            // lock is filled only when a link was found; if every popup closed without one, its
            // content stays null and the result becomes success with an empty string.
            if (task_result == null)
                task_result = Result.success("");
        } else {
            Logger2.debug("StartingPromotionManager", "Starting Promotion is empty");
            task_result = Result.success("");
        }
        // With a null callback the result is dropped.
        if (this.callback != null)
            GameSdkHelper.postResult((Result)task_result, this.callback);
    }
}
