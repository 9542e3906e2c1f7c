/*
 * Forwards the result of sending a game message to the native side as a
 * Kakao.Result.SendGameMessage reply with isSuccess and resultCode; the Boolean content is not
 * sent.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class SendGameMessageCallback implements ResultCallback<Boolean> {
     public final KakaoBridge api;

        public SendGameMessageCallback(KakaoBridge api) {
            this.api = api;
        }

        @Override
        public void deliver(Result<Boolean> result) {
            JSONObject data = api.createResult("Kakao.Result.SendGameMessage");
            try {
                data.put("isSuccess", result.isSuccess());
                data.put("resultCode", result.getCode());
                // The send sits inside the try, so a put failure prints the trace and sends
                // nothing.
                api.app.NativeCallback_JsonCallback(data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
}
