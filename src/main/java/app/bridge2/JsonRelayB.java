package app.bridge2;

import org.json.JSONObject;

/**
 * Routes a JSON request to KakaoBridge.connectKakao and returns its result.
 */
public class JsonRelayB implements CommandRouter.CommandHandler {
  public final KakaoBridge bridge;

  public JsonRelayB(KakaoBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public String handle(JSONObject json) {
    return bridge.connectKakao(json);
  }
}
