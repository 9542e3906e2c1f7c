/*
 * Reports the outcome of a push-enable request. Besides the success flag and result code, the
 * result echoes the data string given at construction, so the reply carries the value the request
 * was made with.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class EnablePushCallback
  implements ResultCallback<Void>
{
  public final KakaoBridge bridge;
  public final String data;
  
  public EnablePushCallback(KakaoBridge paramKakaoBridge, String paramString)
  {
    this.bridge = paramKakaoBridge;
    this.data = paramString;
  }
  
  public void deliver(Result<Void> paramApiResult)
  {
    JSONObject localJSONObject = this.bridge.createResult("Kakao.Result.EnablePush");
    try
    {
      localJSONObject.put("isSuccess", paramApiResult.isSuccess());
      localJSONObject.put("resultCode", paramApiResult.getCode());
      // A null data string makes put remove the key rather than store null, so the reply then has
      // no data field.
      localJSONObject.put("data", this.data);
      this.bridge.app.NativeCallback_JsonCallback(localJSONObject.toString());
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
