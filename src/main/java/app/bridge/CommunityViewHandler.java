/*
 * Opens the community view for an optional page code or article id. It waits on a ContentLock that
 * the SDK callback fills, then turns that result into the bridge response.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.common.ErrorResults;
import app.kakao.logging.LogRequest;
import app.util.ContentLock;

import java.util.LinkedHashMap;

/**
 * 커뮤니티 페이지를 표시한다.
 */
public final class CommunityViewHandler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      String pageCode = null;
      Long articleId = null;
      LogRequest tracker = null;
      Result result;
      if (req.params != null && req.params.containsKey("pageCode")) {
         pageCode = (String)req.params.get("pageCode");
         tracker = new LogRequest("KGSupport", "showCommunityView_pageCode");
      }

      // When both parameters are present, the article-id tracker replaces the page-code one
      // because it is assigned second, and both values still go to the SDK. Example: pageCode
      // notice with articleId 12 logs under showCommunityView_articleId.
      if (req.params != null && req.params.containsKey("articleId")) {
         // Casting through Number accepts whatever numeric type the request decoded, such as
         // Integer or Double, and longValue drops any fraction.
         articleId =  ((Number)req.params.get("articleId")).longValue();
         tracker = new LogRequest("KGSupport", "showCommunityView_articleId");
      }

      if (tracker == null) {
         tracker = new LogRequest("KGSupport", "showCommunityView");
      }

      ContentLock lock = new ContentLock<>();
      GameSdkHelper.showCommunityView(activity, pageCode, articleId, new StringResultCallback(this, lock), tracker);
      lock.await(-1L);
      result = (Result)lock.content;
      if (!result.isSuccess()) {
         return new Result(result);
      } else {
         LinkedHashMap data = new LinkedHashMap<>();
         return ErrorResults.successWithField(result, data, "deepLinkUrl", data);
      }
   }
}
