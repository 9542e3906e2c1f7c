/*
 * Fetches the Kakao in-game status for the logged-in player and returns its data under
 * inGameStatus. The Kakao login failure and the asynchronous SDK request both end in the same
 * callback. That callback stores the Result in a ContentLock, which handle awaits before it builds
 * the response.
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
 * 카카오 인게임 상태를 가져온다.
 */
public final class InGameStatusHandler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      try {
         if (!SessionManager.instance.isLoggedIn()) {
            return Result.error(3002);
         } else {
            ContentLock lock = new ContentLock<>();
            InGameStatusCallback callback = new InGameStatusCallback(this, lock);
            LogRequest tracker = new LogRequest("KGKakaoInReachGameService", "requestIngameStatus");
            // The Kakao login error is delivered through the callback so the lock is filled before
            // the await. The tracker is reported here because no SDK callback runs on this path.
            if (!KakaoManager.isLoggedIn()) {
               Result error = Result.error(7202);
               callback.deliver(error);
               tracker.reportResult(error);
            } else {
               IngameService.requestIngameStatus(new IngameStatusCallback(callback, tracker));
            }

            lock.await(-1L);
            Result result = (Result)lock.content;
            if (!result.isSuccess()) {
               return new Result(result);
            } else {
               // PlayerInfo.data is placed as is under inGameStatus, so the response carries
               // whatever map the SDK result held.
               PlayerInfo playerInfo = (PlayerInfo)result.getData();
               LinkedHashMap<String, Object> data = new LinkedHashMap();
               data.put("inGameStatus", playerInfo.data);
               return Result.success(data);
            }
         }
      } catch (Exception ex) {
         // Exceptions, including a failed cast of the result data, become code 4001.
         return ErrorResults.handleException(ex, "KGKakaoInReachGameService", ex, 4001);
      }
   }
}
