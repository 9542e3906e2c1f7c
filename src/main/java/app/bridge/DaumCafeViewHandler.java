/*
 * Opens the Daum cafe at its default page or at a given url, then waits on a ContentLock for the
 * outcome and turns it into the bridge response. With no url, the SDK helper is called directly.
 * With a url, a ShareAndNotifyRetryTask is scheduled and its outcome arrives through a separate
 * callback type.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;
import app.common.ErrorResults;
import app.elneria.SdkUtil;
import app.kakao.logging.LogRequest;
import app.util.ContentLock;

import java.util.LinkedHashMap;

/**
 * 다음 카페를 표시한다.
 *
 */
public final class DaumCafeViewHandler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      Result result;
      String url = null;
      if (req.params != null && req.params.containsKey("url")) {
         url = (String)req.params.get("url");
      }

      ContentLock lock = new ContentLock<>();
      // TextUtils.isEmpty treats both an absent parameter (null) and an empty string as no url.
      if (TextUtils.isEmpty(url)) {
         GameSdkHelper.showDaumCafeView(activity, new DaumCafeCallback(this, lock));
      } else {
         ResultCallback callback = new DaumCafeViewCallback(this, lock);
         ErrorResults.logWithPrefix("[showDaumCafeView]: ", url, "KGSupport");

         try {
            LogRequest tracker = new LogRequest("KGSupport", "showDaumCafeView_url");
            SdkUtil.executeAsync(new ShareAndNotifyRetryTask(activity, url, callback, tracker));
         } catch (Exception ex) {
            // Errors from building or scheduling the task go to ErrorResults with code 4001,
            // together with the callback that feeds the lock.
            ErrorResults.handleException(ex, "KGSupport", ex, 4001, callback);
         }
      }

      lock.await(-1L);
      result = (Result)lock.content;
      // A failure is rewrapped as a new Result rather than returned as is.
      if (!result.isSuccess()) {
         return new Result(result);
      } else {
         LinkedHashMap data = new LinkedHashMap<>();
         return ErrorResults.successWithField(result, data, "deepLinkUrl", data);
      }
   }
}
