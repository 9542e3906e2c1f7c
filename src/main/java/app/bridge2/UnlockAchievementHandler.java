/*
 * Routes an unlock-achievement command to the bridge's static handler with the held bridge and the
 * command JSON, returning its string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class UnlockAchievementHandler
  implements CommandRouter.CommandHandler
{
  public final KakaoBridge bridge;
  
  public UnlockAchievementHandler(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  public String handle(JSONObject paramJSONObject)
  {
    return KakaoBridge.handleUnlockAchievement(this.bridge, paramJSONObject);
  }
}
