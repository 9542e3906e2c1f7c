/*
 * Shows the invitation reward view for the session's SNS share data, waits on a ContentLock for
 * its Result and returns that Result unchanged. The checks run in order: the snsShare feature
 * (5001), a usable activity (4000), share data present (1001) and a non-empty guest url (200). The
 * first failing check is posted with postResultAndLog instead of opening the view.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;
import app.core.NoticeType;
import app.core.SessionManager;
import app.kakao.logging.LogRequest;
import app.promotion.popup.SnsShareData;
import app.util.ContentLock;

/**
 * 초대 보상 화면을 표시한다.
 *
 */
public final class InvitationRewardViewHandler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      ContentLock lock = new ContentLock<>();
      ResultCallback callback = new InvitationRewardCallback2(this, lock);
      LogRequest tracker = new LogRequest("KGSNSShare", "showInvitationRewardView");
      try {
         Logger2.info("KGSNSShare", "showInvitationRewardView");
         if (!GameSdkHelper.isSupportedFeature(NoticeType.snsShare)) {
            Logger2.error("KGSNSShare", "SNS Share Feature is not enabled. Check your game settings on the admin page.");
            GameSdkHelper.postResultAndLog(Result.error(5001), callback, tracker);
         } else if (activity == null || activity.isFinishing()) {
            Logger2.error("KGSNSShare", "showInvitationRewardView: activity is null or finishing.");
            GameSdkHelper.postResultAndLog(Result.error(4000, "activity is null or finishing."), callback, tracker);
         } else {
            SnsShareData data = SessionManager.instance.getSnsShareData();
            if (data == null) {
               GameSdkHelper.postResultAndLog(Result.error(1001), callback, tracker);
            } else if (TextUtils.isEmpty(data.guestUrl)) {
               GameSdkHelper.postResultAndLog(Result.error(200), callback, tracker);
            } else {
               // The view receives a ResultForwarder2 built from the same callback and tracker
               // that the error branches use.
               SnsShareHelper.showInvitationRewardView(activity, data.guestUrl, new ResultForwarder2(callback, tracker));
            }
         }
      } catch (Exception ex) {
         Logger2.error("KGSNSShare", ex.toString(), ex);
         // The catch posts 4001 with the exception text through the same callback. A failure
         // before the view opens is therefore reported the same way as the checked errors.
         GameSdkHelper.postResultAndLog(Result.error(4001, ex.toString()), callback, tracker);
      }

      lock.await(-1L);
      return (Result)lock.content;
   }
}
