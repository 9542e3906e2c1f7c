/*
 * Copies a MeV2Response into plain fields for the rest of the SDK and gives a readable toString.
 * Fields missing from the response keep defaults: signedUp stays true, properties stays an empty
 * map, and the partner fields stay null or 0.
 */
package torbetro;

import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.util.OptionalBoolean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserProfile {
  public String nickname;
  public String thumbnailImagePath;
  public String profileImagePath;
  public String code;
  public long serviceUserId;
  public int remainingInviteCount;
  public int remainingGroupMsgCount;
  /**
   * Defaults to true and is overwritten only when the response gives a definite value.
   */
  public boolean signedUp;
  public long userId;
  /**
   * Never null after construction: it starts as an empty HashMap and is replaced only by a
   * non-null map from the response.
   */
  public Map<String, String> properties;

  public UserProfile(MeV2Response userProfileResponse) {
    super();
    properties = new HashMap<String, String>();
    signedUp = true;
    userId = userProfileResponse.getId();
    nickname = userProfileResponse.getNickname();
    thumbnailImagePath = userProfileResponse.getThumbnailImagePath();
    profileImagePath = userProfileResponse.getProfileImagePath();
    OptionalBoolean hasSignedUp = userProfileResponse.hasSignedUp();
    // A null or NONE OptionalBoolean means the value is unknown, so the default of true is kept.
    if (hasSignedUp != null && !hasSignedUp.equals(OptionalBoolean.NONE)) {
      signedUp = userProfileResponse.hasSignedUp().getBoolean();
    }
    JSONObject forPartners = userProfileResponse.forPartners();
    // Without a forPartners object, code stays null and both counts stay 0. With the object,
    // optString and optInt return "" and 0 for keys that are missing.
    if (forPartners != null) {
      code = forPartners.optString("uuid");
      remainingInviteCount = forPartners.optInt("remaining_invite_count");
      remainingGroupMsgCount = forPartners.optInt("remaining_group_msg_count");
    }
    if (userProfileResponse.getProperties() != null) {
      // The map from the response is assigned directly, not merged into the empty default.
      properties = userProfileResponse.getProperties();
    }
    // optLong returns 0 when service_user_id is missing, so 0 also stands for an absent id.
    serviceUserId = userProfileResponse.getKakaoAccount().getResponse().optLong("service_user_id");
  }


  @Override
  public String toString() {
    // Produces a form like UserProfile{nickname='a', ..., properties={k=v}}. Numbers and the
    // boolean are quoted too, signedUp is labelled hasSignedUp, and properties uses the map's own
    // toString without quotes.
    StringBuilder builder = new StringBuilder("UserProfile{");
    builder.append("nickname=\'");
    builder.append(this.nickname);
    char quote = (char)39;
    builder.append(quote);
    builder.append(", thumbnailImagePath=\'");
    builder.append(this.thumbnailImagePath);
    builder.append(quote);
    builder.append(", profileImagePath=\'");
    builder.append(this.profileImagePath);
    builder.append(quote);
    builder.append(", code=\'");
    builder.append(this.code);
    builder.append(quote);
    builder.append(", serviceUserId=\'");
    builder.append(this.serviceUserId);
    builder.append(quote);
    builder.append(", remainingInviteCount=\'");
    builder.append(this.remainingInviteCount);
    builder.append(quote);
    builder.append(", remainingGroupMsgCount=\'");
    builder.append(this.remainingGroupMsgCount);
    builder.append(quote);
    builder.append(", hasSignedUp=\'");
    builder.append(this.signedUp);
    builder.append(quote);
    builder.append(", properties=");
    builder.append(this.properties);
    builder.append('}');
    return builder.toString();
  }
}
