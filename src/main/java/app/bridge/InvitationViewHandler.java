/*
 * Opens the SNS invitation popup through an asynchronous SnsShareTask, waits on a ContentLock for
 * a Result and returns it unchanged. The feature and activity checks post 5001 or 4000 through
 * postResultAndLog instead of starting the task.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.NoticeType;
import app.elneria.SdkUtil;
import app.kakao.logging.LogRequest;
import app.util.ContentLock;

/**
 * 초대 팝업을 표시한다.
 */
public final class InvitationViewHandler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      final ContentLock lock = new ContentLock<>();
      final ResultCallback callback = new VoidResultCallback(this, lock);
      final LogRequest tracker = new LogRequest("KGSNSShare", "showInvitationView");
      try {
         // The first-login-time lookup sits inside the try, so a failure there is posted as 4001
         // rather than thrown.
         Logger2.info("KGSNSShare",  "showInvitationView-RegistTime: " + LocalPlayer.current().getFirstLoginTime());
         if (!GameSdkHelper.isSupportedFeature(NoticeType.snsShare)) {
            Logger2.error("KGSNSShare", "SNS Share Feature is not enabled. Check your game settings on the admin page.");
            GameSdkHelper.postResultAndLog(Result.error(5001), callback, tracker);
         } else if (activity == null || activity.isFinishing()) {
            Logger2.error("KGSNSShare", "showInvitationView: activity is null or finishing.");
            GameSdkHelper.postResultAndLog(Result.error(4000, "activity is null or finishing."), callback, tracker);
         } else {
            SdkUtil.executeAsync(new SnsShareTask(activity, callback, tracker));
         }
      } catch (Exception ex) {
         Logger2.error("KGSNSShare", ex.toString(), ex);
         GameSdkHelper.postResultAndLog(Result.error(4001, ex.toString()), callback, tracker);
      }
      // Every branch, including the catch, passes the callback on before this wait, either to
      // postResultAndLog or to SnsShareTask.
      lock.await(-1L);
      return (Result)lock.content;
   }
}
