package app.bridge2;

import org.json.JSONObject;

/**
 * Routes a JSON request to KakaoBridge.setAchievementSteps and returns its result.
 */
public class JsonRelayZ implements CommandRouter.CommandHandler {
  public final KakaoBridge bridge;

  public JsonRelayZ(KakaoBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public String handle(JSONObject json) {
    return bridge.setAchievementSteps(json);
  }
}
