/*
 * Sends a coupon-popup result back to the engine. The Void result carries no payload, so only
 * isSuccess and resultCode go into the object that the bridge creates for this result type.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class CouponPopupCallback
  implements ResultCallback<Void>
{
  public final KakaoBridge bridge;
  
  public CouponPopupCallback(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  public void deliver(Result<Void> paramApiResult)
  {
    JSONObject localJSONObject = this.bridge.createResult("Kakao.Result.ShowCouponPopup");
    try
    {
      localJSONObject.put("isSuccess", paramApiResult.isSuccess());
      localJSONObject.put("resultCode", paramApiResult.getCode());
      // A JSONException in either put skips this hand-off, so the engine never hears of the
      // popup's outcome.
      this.bridge.app.NativeCallback_JsonCallback(localJSONObject.toString());
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
