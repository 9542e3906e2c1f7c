/*
 * Routes an increment-achievement command to the bridge's static handler, passing the held bridge
 * and the command JSON and returning its string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class IncrementAchievementHandler
  implements CommandRouter.CommandHandler
{
  public final KakaoBridge bridge;
  
  public IncrementAchievementHandler(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  public String handle(JSONObject paramJSONObject)
  {
    return KakaoBridge.handleIncrementAchievement(this.bridge, paramJSONObject);
  }
}
