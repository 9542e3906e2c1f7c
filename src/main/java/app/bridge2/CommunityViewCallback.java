/*
 * Reports the outcome of a community-view request to the engine. deliver has the bridge build a
 * result object for this view type, adds the success flag and result code, and passes the JSON
 * text to the app's native callback.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class CommunityViewCallback
  implements ResultCallback<String>
{
  public final KakaoBridge bridge;
  
  public CommunityViewCallback(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  public void deliver(Result<String> paramApiResult)
  {
    JSONObject localJSONObject = this.bridge.createResult("Kakao.Result.ShowCommunityView");
    try
    {
      localJSONObject.put("isSuccess", paramApiResult.isSuccess());
      localJSONObject.put("resultCode", paramApiResult.getCode());
      // If a put throws JSONException, this call is skipped and the engine gets no result for the
      // request; the stack trace is only printed.
      this.bridge.app.NativeCallback_JsonCallback(localJSONObject.toString());
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
