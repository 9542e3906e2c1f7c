/*
 * Starts a screenshot share and blocks until ShareScreenshotCallback fills a ContentLock, then
 * returns that result unchanged. Each branch posts to the same callback: error 5001 when SNS share
 * is off, 4000 for a null or finishing activity, and 4001 on an exception. Otherwise a capture
 * task runs on the UI thread and reports later.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.core.NoticeType;

import app.kakao.logging.LogRequest;

import app.util.ContentLock;

public final class ShareScreenshotHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest r) {
        ContentLock<Result<Void>> lock = new ContentLock<>();
        ResultCallback<Void> callback = new ShareScreenshotCallback(this, lock);
        LogRequest logRequest = new LogRequest("KGSNSShare", "shareScreenShot");

        try {
            Logger2.info("KGSNSShare", "shareScreenShot");
            if (!GameSdkHelper.isSupportedFeature(NoticeType.snsShare)) {
                Logger2.error("KGSNSShare", "SNS Share Feature is not enabled. Check your game settings on the admin page.");
                GameSdkHelper.postResultAndLog(Result.error(5001), callback, logRequest);
            } else if (activity != null && !activity.isFinishing()) {
                // Fragment work belongs on the main thread, so the task is posted there rather
                // than run here.
                activity.runOnUiThread(new ScreenshotCaptureTask(activity, true, callback, logRequest));
            } else {
                Logger2.error("KGSNSShare", "shareScreenShot: activity is null or finishing");
                GameSdkHelper.postResultAndLog(Result.error(4000, "activity is null or finishing."), callback, logRequest);
            }
        } catch (Exception ex) {
            Logger2.error("KGSNSShare", ex.toString(), ex);
            GameSdkHelper.postResultAndLog(Result.error(4001, ex.toString()), callback, logRequest);
        }
        lock.await(-1L);
        return (Result<Void>) lock.content;
    }
}
