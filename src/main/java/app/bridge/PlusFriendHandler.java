/*
 * Shows the Kakao plus friend view and returns the Integer it reports under result. It first
 * checks the session (3002), then the Kakao login, whose 7202 error goes through the callback. The
 * handler then awaits the lock before it builds the response.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.common.ErrorResults;
import app.core.SessionManager;
import app.kakao.logging.LogRequest;
import app.util.ContentLock;

import com.kakao.reach.ingame.IngameService;

import java.util.LinkedHashMap;

import torbetro.KakaoManager;

/**
 * 플러스 친구 화면을 표시하고 결과 값을 반환한다.
 *
 */
public final class PlusFriendHandler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      try {
         if (!SessionManager.instance.isLoggedIn()) {
            return Result.error(3002);
         } else {
            ContentLock lock = new ContentLock<>();
            PlusFriendCallback callback = new PlusFriendCallback(this, lock);
            LogRequest tracker = new LogRequest("KGKakaoInReachGameService", "showPlusFriendView");
            if (!KakaoManager.isLoggedIn()) {
               Result error = Result.error(7202);
               callback.deliver(error);
               tracker.reportResult(error);
            } else {
               // The view is opened with the session's context, not the activity passed to handle.
               // UnreadCountCallback receives both the lock callback and the tracker.
               IngameService.showPlusFriendView(SessionManager.instance.context, new UnreadCountCallback(callback, tracker));
            }

            lock.await(-1L);
            Result result = (Result)lock.content;
            if (!result.isSuccess()) {
               return new Result(result);
            } else {
               // Unboxing expects the success data to be a non-null Integer; any failure here is
               // caught and reported as 4001.
               int number = (Integer)result.getData();
               LinkedHashMap<String, Object> data = new LinkedHashMap();
               data.put("result", number);
               return Result.success(data);
            }
         }
      } catch (Exception ex) {
         return ErrorResults.handleException(ex, "KGKakaoInReachGameService", ex, 4001);
      }
   }
}
