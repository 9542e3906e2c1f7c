package app.bridge;

import java.util.Map;

public class PlayerListResult extends PlayerProfile 
{
  public PlayerListResult(Map<String, Object> map) {
    super(map);
  }

  @Override
  public ApiResult<Map<String, PlayerProfile>> getProfiles() {
    return ApiResult.fromCode(5001);
  }
}
