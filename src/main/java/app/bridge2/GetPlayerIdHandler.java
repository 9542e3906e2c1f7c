/*
 * Adapts the bridge's static getPlayerId to CommandHandler, forwarding the held bridge and the
 * command JSON and returning the resulting string as is.
 */
package app.bridge2;

import org.json.JSONObject;

public class GetPlayerIdHandler
  implements CommandRouter.CommandHandler
{
  public final KakaoBridge bridge;
  
  public GetPlayerIdHandler(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  public String handle(JSONObject paramJSONObject)
  {
    return KakaoBridge.getPlayerId(this.bridge, paramJSONObject);
  }
}
