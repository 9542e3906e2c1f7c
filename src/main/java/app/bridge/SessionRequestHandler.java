/*
 * Bridge action that passes a generic server request from the bridge parameters to
 * SessionManager.request and returns its result, turning a successful one into a map under
 * "response".
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SessionRequestHandler implements Bridge.ActionHandler
{
  @Override
  public Result<?> handle(final Activity activity, Bridge.BridgeRequest request) 
  {
    Map<String, Object> params;
    Map<String, Object> params2;
    Map<String, Object> params3;
    Map<String, Object> params4;
    
    params = request.params;
    // Each parameter is read on its own, and a null params map gives a null uri. request rejects
    // that with 4000 once the session is logged in.
    String uri = params != null ? (String)params.get("uri") : null;
    
    params2 = request.params;
    Map<String, Object> headerMap = params2 != null ? (Map<String, Object>)params2.get("header") : null;

    params3 = request.params;
    Map<String, Object> bodyMap = params3 != null ? (Map<String, Object>)params3.get("body") : null;

    params4 = request.params;
    // Any Number is accepted and cut down by longValue, so 2500.9 becomes 2500. An absent timeout
    // becomes 0, which keeps the request's default timeout.
    long timeoutMillis = params4 != null && params4.get("timeout") != null ? ((Number)params4.get("timeout")).longValue() : 0L;
    
    Result<?> result = SessionManager.request(uri, headerMap, bodyMap, timeoutMillis);
    
    // Failures are returned as they are, unlike in PromotionEndingHandler, which copies them.
    if (result.isSuccess()) {
      LinkedHashMap<String, Object> resultMap = new LinkedHashMap<>();
      result = app.common.util.helper.ErrorResults.toMapResult(result, resultMap, "response", resultMap);
    }
    
    return result;
  }
}
