/*
 * Command handler that passes the JSON request unchanged to KakaoBridge.sendInviteMessage and
 * returns that string.
 */
package app.bridge2;

import org.json.JSONObject;

public class JsonRelayT implements CommandRouter.CommandHandler {
  public final KakaoBridge bridge;

  public JsonRelayT(KakaoBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public String handle(JSONObject json) {
    return bridge.sendInviteMessage(json);
  }
}
