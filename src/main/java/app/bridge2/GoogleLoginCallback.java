/*
 * Turns the asynchronous Google Games login Result into a Kakao.Result.GoogleGamesLogin JSON
 * object with isSuccess and resultCode, and passes its text to the app's native JSON callback. On
 * a JSONException it prints a stack trace and sends nothing.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class GoogleLoginCallback implements ResultCallback<Void> {
  public final GoogleLoginTask task;

  public GoogleLoginCallback(GoogleLoginTask task) {
    this.task = task;
  }

  @Override
  public void deliver(Result<Void> result) {
    JSONObject jresult = task.bridge.createResult("Kakao.Result.GoogleGamesLogin");
    try {
      jresult.put("isSuccess", result.isSuccess());
      jresult.put("resultCode", result.getCode());
      task.bridge.app.NativeCallback_JsonCallback(jresult.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
