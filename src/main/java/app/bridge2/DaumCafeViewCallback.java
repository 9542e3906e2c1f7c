/*
 * Reports the cafe-view outcome to the engine. The callback reaches the bridge through the task
 * that opened the view, then builds and sends a result with the success flag and code.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class DaumCafeViewCallback
  implements ResultCallback<String>
{
  public final DaumCafeTask task;
  
  public DaumCafeViewCallback(DaumCafeTask paramDaumCafeTask)
  {
    this.task = paramDaumCafeTask;
  }
  
  public void deliver(Result<String> paramApiResult)
  {
    JSONObject localJSONObject = this.task.bridge.createResult("Kakao.Result.ShowDaumCafeView");
    try
    {
      localJSONObject.put("isSuccess", paramApiResult.isSuccess());
      localJSONObject.put("resultCode", paramApiResult.getCode());
      // The send is skipped when a put throws JSONException, leaving the engine without a result.
      this.task.bridge.app.NativeCallback_JsonCallback(localJSONObject.toString());
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
