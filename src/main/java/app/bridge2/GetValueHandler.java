package app.bridge2;

import org.json.JSONObject;

public class GetValueHandler
  implements CommandRouter.CommandHandler
{
  public final KakaoBridge bridge;
  
  public GetValueHandler(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  /**
   * Forwards the command JSON to KakaoBridge.handleGetValue and returns its result.
   */
  public String handle(JSONObject paramJSONObject)
  {
    return KakaoBridge.handleGetValue(this.bridge, paramJSONObject);
  }
}
