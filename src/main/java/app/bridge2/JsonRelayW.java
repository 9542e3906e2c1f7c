package app.bridge2;

import org.json.JSONObject;

/**
 * Routes a JSON request to KakaoBridge.handleGetLoginInfo and returns its result.
 */
public class JsonRelayW implements CommandRouter.CommandHandler {
  public final KakaoBridge bridge;

  public JsonRelayW(KakaoBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public String handle(JSONObject json) {
    return KakaoBridge.handleGetLoginInfo(bridge, json);
  }
}
