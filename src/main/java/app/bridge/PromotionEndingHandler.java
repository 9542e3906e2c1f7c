/*
 * Bridge action that shows the ending promotion popups and blocks the calling thread until the
 * outcome is known. Each of the three paths reports through the same FutureCallback, which fills
 * the ContentLock that this method waits on. Those paths are a null activity (4000), promotion not
 * supported (5001), or an EndingPromotionTask run through executeAsync.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.NoticeType;
import app.kakao.logging.LogRequest;
import app.permission.LoadingHelper;
import app.util.ContentLock;

import java.util.LinkedHashMap;

public final class PromotionEndingHandler implements Bridge.ActionHandler {
  @Override
  public Result<?> handle(final Activity activity, Bridge.BridgeRequest request) 
  {
    Result result;
    
    // Created before any branch so that the callback has a place to put the result, whichever path
    // runs.
    ContentLock contentLock = new ContentLock();
    FutureCallback futureCallback = new FutureCallback(this, contentLock);
    Logger2.info("KGPromotionUI", "[showEndingPromotionPopups]");
    LogRequest logRequest = new LogRequest("KGPromotion", "showEndingPromotionPopups");
    
    if (activity == null) {
      GameSdkHelper.postResultAndLog(Result.fromCodeAndMessage(4000, "activity is null"), futureCallback, logRequest);
    } else if (!GameSdkHelper.isSupportedFeature(NoticeType.promotion)) {
      // 프로모션 지원하지 않음
      GameSdkHelper.postResultAndLog(Result.fromCode(5001), futureCallback, logRequest);
    } else {
      final LoadingHelper loadingHelper = new LoadingHelper(activity);
      app.elneria.SdkUtil.executeAsync(new EndingPromotionTask(loadingHelper, activity, futureCallback, logRequest));
    }
    
    // wait until the callback has delivered a result
    contentLock.await(-1L);
    // Read only after await returns, and FutureCallback sets the content before it unlocks.
    result = (Result) contentLock.content;
    
    // Failures are wrapped in a new Result. Successes go through toMapResult with the
    // "deepLinkUrl" key.
    if (!result.isSuccess()) 
    {
      // Failure: pass the result through
      result = new Result(result);
    } else {
      
      // Success
      LinkedHashMap<String, Object> map = new LinkedHashMap<>();
      result = app.common.util.helper.ErrorResults.toMapResult(result, map, "deepLinkUrl", map);
    }
    
    return result;
  }
}
