/*
 * PlayerProfile built from a field map whose getProfiles always answers with a 5001 result instead
 * of profiles.
 */
package app.bridge;

import java.util.Map;

public class FriendListResult extends PlayerProfile 
{
  public FriendListResult(Map<String, Object> map) 
  {
    super(map);
  }

  @Override
  public Result<Map<String, PlayerProfile>> getProfiles() 
  {
    return Result.fromCode(5001);
  }
}
