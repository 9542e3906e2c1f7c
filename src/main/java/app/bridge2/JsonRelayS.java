/*
 * Command handler that passes the JSON request unchanged to KakaoBridge.sendGameMessage and
 * returns that string.
 */
package app.bridge2;

import org.json.JSONObject;

public class JsonRelayS implements CommandRouter.CommandHandler {
  public final KakaoBridge bridge;

  public JsonRelayS(KakaoBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public String handle(JSONObject json) {
    return bridge.sendGameMessage(json);
  }
}
