/*
 * Lets callers read configuration and session state synchronously and start SDK actions through
 * the app. Getters read straight from GameUtils, SessionManager or GameSdkHelper. Login, share and
 * friends requests are wrapped in Runnable tasks posted to app.mainHandler, and each task passes
 * on the caller's callback to report the outcome.
 */
package app.bridge2;

import app.bridge.GameSdkHelper;
import app.bridge.PlayerProfile;
import app.bridge.ResultCallback;
import app.bridge.SessionManager;
import app.bridge.ShareChannel;
import app.game.util.GameUtils;
import com.kakaogames.ppd.UE3JavaApp;

public class GameBridgeApi
{
  /**
   * Must be set before any posting method is called: they dereference app.mainHandler, and the
   * tasks read module.app when they run.
   */
  public UE3JavaApp app;
  
  public String getGameServerAddr()
  {
    return GameUtils.getStringOrEmpty("gameServerAddr");
  }
  
  public boolean isLoggedIn()
  {
    return SessionManager.isLoggedIn();
  }
  
  public boolean isReviewStatus()
  {
    return GameUtils.isReviewStatus();
  }
  
  public void loginWithType(String paramString, ResultCallback<Void> paramResultCallback)
  {
    // Only an exact, case-sensitive match of the literal picks the non-Guest type; any other
    // string, upper-case variants included, logs in as Guest. A null string throws
    // NullPointerException here.
    PlayerProfile.IdpType localIdpType = paramString.equals("kakao") ? PlayerProfile.IdpType.Kakao : PlayerProfile.IdpType.Guest;
    this.app.mainHandler.post(new LoginWithTypeTask(this, localIdpType, paramResultCallback));
  }
  
  public void shareWithType(String paramString, ResultCallback<Void> paramResultCallback)
  {
    // "all" and any unknown type share to every Kakao channel
    ShareChannel localShareChannel;
    if (paramString.equals("talk")) {
      localShareChannel = ShareChannel.KakaoTalk;
    } else if (paramString.equals("web")) {
      localShareChannel = ShareChannel.KakaoWeb;
    } else {
      localShareChannel = ShareChannel.KakaoAllType;
    }
    this.app.mainHandler.post(new ShareWithTypeTask(this, localShareChannel, paramResultCallback));
  }
  
  public void showFriends(ResultCallback<Void> paramResultCallback)
  {
    this.app.mainHandler.post(new ShowFriendsRunnable(this, paramResultCallback));
  }
  
  public String getStringValue(String paramString)
  {
    return GameUtils.getStringOrEmpty(paramString);
  }
  
  public String getCdnAddr()
  {
    return GameUtils.getStringOrEmpty("cdnAddr");
  }
  
  public boolean isSwitchableLoginType(String paramString)
  {
    return GameSdkHelper.isSwitchableLoginType(paramString);
  }
  
  public boolean isPushEnabled(String paramString)
  {
    return GameSdkHelper.isPushEnabled(paramString);
  }
}
