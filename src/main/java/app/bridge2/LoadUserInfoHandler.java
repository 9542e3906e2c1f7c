/*
 * Adapts the bridge's static loadUserInfo to CommandHandler, forwarding the held bridge and the
 * command JSON and returning its string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class LoadUserInfoHandler
  implements CommandRouter.CommandHandler
{
  public final KakaoBridge bridge;
  
  public LoadUserInfoHandler(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  public String handle(JSONObject paramJSONObject)
  {
    return KakaoBridge.loadUserInfo(this.bridge, paramJSONObject);
  }
}
