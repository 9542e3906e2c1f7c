package app.bridge;

import java.util.Map;

public class FriendListResult extends PlayerProfile 
{
  public FriendListResult(Map<String, Object> map) 
  {
    super(map);
  }

  @Override
  public ApiResult<Map<String, PlayerProfile>> getProfiles() 
  {
    return ApiResult.fromCode(5001);
  }
}
