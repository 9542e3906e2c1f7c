/*
 * Reports the outcome of the one-day notice view. It uses its own result type, so the engine can
 * tell it apart from the plain notice view; otherwise it builds and sends the same flag and code.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class NoticeViewOneDayCallback
  implements ResultCallback<String>
{
  public final KakaoBridge bridge;
  
  public NoticeViewOneDayCallback(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  public void deliver(Result<String> paramApiResult)
  {
    JSONObject localJSONObject = this.bridge.createResult("Kakao.Result.ShowNoticeViewForOneDay");
    try
    {
      localJSONObject.put("isSuccess", paramApiResult.isSuccess());
      localJSONObject.put("resultCode", paramApiResult.getCode());
      // On a JSONException in the puts this call never happens, so no result reaches the engine.
      this.bridge.app.NativeCallback_JsonCallback(localJSONObject.toString());
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
