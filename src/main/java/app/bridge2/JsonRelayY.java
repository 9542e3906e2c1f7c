/*
 * Command handler that passes the JSON request unchanged to KakaoBridge.playVungleAd and returns
 * that string.
 */
package app.bridge2;

import org.json.JSONObject;

public class JsonRelayY implements CommandRouter.CommandHandler {
  public final KakaoBridge bridge;

  public JsonRelayY(KakaoBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public String handle(JSONObject json) {
    return bridge.playVungleAd(json);
  }
}
