/*
 * Routes a set-achievement-steps command to the bridge's static handler with the held bridge and
 * the command JSON, returning its string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class SetAchievementStepsHandler
  implements CommandRouter.CommandHandler
{
  public final KakaoBridge bridge;
  
  public SetAchievementStepsHandler(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  public String handle(JSONObject paramJSONObject)
  {
    return KakaoBridge.handleSetAchievementSteps(this.bridge, paramJSONObject);
  }
}
