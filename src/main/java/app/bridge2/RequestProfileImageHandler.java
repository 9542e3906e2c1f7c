package app.bridge2;

import org.json.JSONObject;

public class RequestProfileImageHandler
  implements CommandRouter.CommandHandler
{
  public final KakaoBridge bridge;
  
  public RequestProfileImageHandler(KakaoBridge paramKakaoBridge)
  {
    this.bridge = paramKakaoBridge;
  }
  
  /**
   * Forwards the command's JSON to KakaoBridge.getProfileImage and returns its string
   * unchanged.
   */
  public String handle(JSONObject paramJSONObject)
  {
    return KakaoBridge.handleGetProfileImage(this.bridge, paramJSONObject);
  }
}
