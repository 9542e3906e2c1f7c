/*
 * Command handler that passes the JSON request unchanged to KakaoBridge.showInAppWebView and
 * returns that string.
 */
package app.bridge2;

import org.json.JSONObject;

public class JsonRelayV implements CommandRouter.CommandHandler {
  public final KakaoBridge bridge;

  public JsonRelayV(KakaoBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public String handle(JSONObject json) {
    return bridge.showInAppWebView(json);
  }
}
