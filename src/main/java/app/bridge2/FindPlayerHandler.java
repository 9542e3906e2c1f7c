/*
 * Adapts the bridge's static findPlayer to the CommandHandler interface, passing the held bridge
 * and the command JSON and returning its string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class FindPlayerHandler
  implements CommandRouter.CommandHandler
{
  public final KakaoBridge bridge;
  
  public FindPlayerHandler(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  public String handle(JSONObject paramJSONObject)
  {
    return KakaoBridge.findPlayer(this.bridge, paramJSONObject);
  }
}
