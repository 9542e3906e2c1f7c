package app.bridge2;

import org.json.JSONObject;

/**
 * Routes a JSON request to KakaoBridge.showCommunityView and returns its result.
 */
public class JsonRelayU implements CommandRouter.CommandHandler {
  public final KakaoBridge bridge;

  public JsonRelayU(KakaoBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public String handle(JSONObject json) {
    return bridge.showCommunityView(json);
  }
}
