/*
 * Static entry point for session operations and for routing bridge calls. Loading the class runs
 * the static block, which registers the bridge route handlers, initializes optional modules by
 * reflection and subscribes the push receiver to SessionService. The lifecycle methods check the
 * activity. When it is missing they deliver a 4000 error straight to the callback, and otherwise
 * they hand the work to a task run through executeAsync. request makes a logged-in server call
 * synchronously, and OnlinePushReceiver queues online push messages for waiting threads and passes
 * them on to registered listeners.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;
import app.kakao.logging.LogRequest;
import app.net.SessionService;
import app.server.ServerRequest;
import app.server.ServerResult;
import app.server.ServerService;
import app.util.Stopwatch;
import app.common.util.helper.ErrorResults;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionManager 
{
  /**
   * Set in a field initializer, which runs before the static block below, so it is non-null when
   * the block passes it to SessionService.addListener.
   */
  public static final OnlinePushReceiver pushReceiver = new OnlinePushReceiver(null);

  /**
   * Runs once, when the class is first initialized, for example on the first call to any static
   * method here, so these routes are registered only from that point on.
   */
  static 
  {
    Bridge.register("Zinny://AppOption.isInReview", new LoginCohortHandler());
    Bridge.register("Zinny://AppOption.getGameServerAddress", new GameServerAddrHandler());
    Bridge.register("Zinny://AppOption.getCDNAddress", new CdnAddrHandler());
    Bridge.register("Zinny://AppOption.getValue", new GetKeyValueAction());
    Bridge.register("Zinny://AppOption.getAppOption", new GetAppOptionAction());
    Bridge.register("Zinny://AppOption.showUpdateRecommendedPopup", new ShowUpdateDialogAction());
    Bridge.register("Zinny://Coupon.showCouponPopup", new WaitForResultAction());
    
    Bridge.register("Zinny://FriendLeaderboard.loadFriendRankings", new FriendRankingHandler());
    Bridge.register("Zinny://FriendLeaderboard.loadLastSeasonFriendRankings", new LastSeasonFriendRankingHandler());
    Bridge.register("Zinny://FriendLeaderboard.loadPlayersRankings", new PlayersRankingHandler());
    Bridge.register("Zinny://FriendLeaderboard.loadLastSeasonPlayersRankings", new LastSeasonPlayersRankingHandler());
    
    Bridge.register("Zinny://Leaderboard.reportScore", new ReportScoreAction());
    Bridge.register("Zinny://Leaderboard.accumulateScore", new AccumulateScoreAction());
    Bridge.register("Zinny://Leaderboard.loadMyRanking", new LoadMyRankingAction());
    Bridge.register("Zinny://Leaderboard.loadLastSeasonMyRanking", new LastSeasonMyRankingHandler());
    Bridge.register("Zinny://Leaderboard.loadRankings", new RankingsHandler());
    Bridge.register("Zinny://Leaderboard.loadLastSeasonRankings", new LastSeasonRankingsAction());
    Bridge.register("Zinny://Leaderboard.saveRankingProperty", new SaveRankingPropertyAction());
    Bridge.register("Zinny://Leaderboard.saveRankingProperties", new SaveRankingPropertiesAction());
    
    Bridge.register("Zinny://LocalPlayer.getCurrentPlayer", new LocalPlayerCurrentHandler());
    Bridge.register("Zinny://LocalPlayer.getMemberKey", new LocalPlayerMemberKeyHandler());
    Bridge.register("Zinny://LocalPlayer.saveCustomProperty", new LocalPlayerSaveCustomPropertyHandler());
    Bridge.register("Zinny://LocalPlayer.saveCustomProperties", new CustomPropertiesSaver());

    Bridge.register("Zinny://Log.writeItemLog", new ItemLogHandler());
    Bridge.register("Zinny://Log.writeResourceLog", new ResourceLogHandler());
    Bridge.register("Zinny://Log.writeActionLog", new ActionLogHandler());
    Bridge.register("Zinny://Log.writeNetworkLog", new NetworkLogWriter());
    Bridge.register("Zinny://Log.writeRoundLog", new RoundLogWriter());
    Bridge.register("Zinny://Log.startLatencyCheck", new LatencyStartLogger());
    Bridge.register("Zinny://Log.stopLatencyCheck", new LatencyStopLogger());
    Bridge.register("Zinny://Log.accumulateValue", new AnalyticsEventHandler());

    GameMessage.registerBridgeHandlers();

    Bridge.register("Zinny://Player.loadFriendPlayers", new PlayerListHandler());
    Bridge.register("Zinny://Player.loadPlayers", new PlayerOnlineHandler());
    PlayerDataBridge.registerHandlers();

    Bridge.register("Zinny://Promotion.showStartingPromotionPopups", new DeepLinkHandler2());
    Bridge.register("Zinny://Promotion.showPromotionPopup", new PromotionPopupHandler());
    Bridge.register("Zinny://Promotion.showEndingPromotionPopup", new PromotionEndingHandler());

    SupportHandlers.registerHandlers();
    Bridge.register("Zinny://Support.showCSView", new DeepLinkHandler());
    Bridge.register("Zinny://Support.showNoticeView", new NoticeDisplayHandler());
    Bridge.register("Zinny://Support.showNoticeOnlyView", new NoticeOnlyHandler());
    Bridge.register("Zinny://Support.showEventWall", new EventWallHandler());
    Bridge.register("Zinny://Support.showNoticeViewForOneDay", new NoticeOpenHandler());
    Bridge.register("Zinny://Support.showEventWinningResultView", new EventWinnerHandler());
    Bridge.register("Zinny://Support.showInAppWebView", new InAppWebViewHandler());
    Bridge.register("Zinny://Support.showCommunityView", new CommunityViewHandler());
    Bridge.register("Zinny://Support.showDaumCafeView", new DaumCafeViewHandler());
    Bridge.register("Zinny://Support.openExternalBrowser", new ExternalBrowserHandler());
    Bridge.register("Zinny://Support.showGachaOddsView", new ShowGachaOddsAction());

    Bridge.register("Zinny://IdpProfile.refreshLocalIdpProfile", new RefreshIdpProfileHandler());

    Bridge.register("Zinny://Invitation.showShareView", new PopupHandler());
    Bridge.register("Zinny://Invitation.showRewardView", new InvitationRewardHandler());
    Bridge.register("Zinny://Invitation.loadBadgeInfo", new BadgeInfoHandler());

    Bridge.register("Zinny://SNSShare.shareScreenShot", new ShareScreenshotHandler());
    Bridge.register("Zinny://SNSShare.shareContentsLink", new ShareContentsLinkHandler());
    Bridge.register("Zinny://SNSShare.loadShareRewardInfo", new ShareRewardHandler());
    Bridge.register("Zinny://SNSShare.showInvitationView", new InvitationViewHandler());
    Bridge.register("Zinny://SNSShare.showInvitationRewardView", new InvitationRewardViewHandler());
    Bridge.register("Zinny://SNSShare.showNewInvitationRewardView", new ShowInvitationRewardAction());
    Bridge.register("Zinny://SNSShare.loadBadgeInfo", new LoadBadgeInfoAction());
    Bridge.register("Zinny://SNSShare.loadJoinerCount", new LoadJoinerCountAction());

    // optional modules are initialized reflectively when present
    initializeModule("com.kakaogame.KGFacebook");
    initializeModule("com.kakaogame.KGGoogleGames");
    initializeModule("com.kakaogame.KGKakaoProfile");

    Bridge.register("Zinny://Session.request", new SessionRequestHandler());
    Bridge.register("Zinny://Session.getOnlineNotificationMessage", new FetchMessageHandler());
    
    // From here on, onMessage receives what SessionService dispatches to its listeners, and it
    // acts only on the online push URI.
    SessionService.addListener(pushReceiver);
  }
  
  /**
   * A null callback only logs a warning, because invokeCallback skips a null callback, so the
   * connect itself still proceeds.
   */
  public static void connect(Activity activity, ResultCallback<Void> callback) 
  {
    Logger2.info("KGSession", "[connect]");
    
    LogRequest tracker = LogRequest.create("KGSession", "connect");
    if (callback == null) {
      Logger2.warn("KGSession", "connect: Invalid Parameter! 'callback' is null.");
    }
    // A null activity fails at once with 4000: the error is delivered on the calling thread and is
    // also stored in the tracker.
    if (!(activity != null)) {
      Result<?> error = Result.fromCodeAndMessage(4000, "'activity' is null.");
      invokeCallback(callback, error);
      tracker.storeResult(error);
    } else {
      // The tracker is handed to the task, and this method records nothing on this path.
      app.elneria.SdkUtil.executeAsync(new ConnectWithUiTask(activity, callback, tracker));
    }
  }

  public static void login(Activity activity, ResultCallback<Void> callback)
  {
    Logger2.info("KGSession", "[login]");
    LogRequest tracker = LogRequest.create("KGSession", "login");
    if (callback == null) {
      Logger2.warn("KGSession", "login: Invalid Parameter! 'callback' is null.");
    }
    // Unlike connect, an activity that isFinishing is also rejected, with the same 4000 error.
    if (activity == null || activity.isFinishing()) {
      Result<Void> error = Result.fromCodeAndMessage(4000, "'activity' is null or not running.");
      invokeCallback(callback, error);
      tracker.storeResult(error);
    } else {
      app.elneria.SdkUtil.executeAsync(new LoginWithUiTask(activity, callback, tracker));
    }
  }

  /**
   * Same null-activity handling as connect, but no LogRequest is created here, and the same holds
   * for unregister, start and pause.
   */
  public static void logout(Activity activity, ResultCallback<Void> callback) {
    Logger2.info("KGSession", "[logout]");
    if (callback == null) {
      Logger2.warn("KGSession", "logout: Invalid Parameter! 'callback' is null.");
    }
    if (activity == null) {
      Result<?> error = Result.fromCodeAndMessage(4000, "'activity' is null.");
      invokeCallback(callback, error);
    } else {
      app.elneria.SdkUtil.executeAsync(new LogoutTask2(activity, callback));
    }
  }

  public static void unregister(Activity activity, ResultCallback<Void> callback) {
    Logger2.info("KGSession", "[unregister]");
    if (callback == null) {
      Logger2.warn("KGSession", "unregister: Invalid Parameter! 'callback' is null.");
    }
    if (activity == null) {
      Result<?> error = Result.fromCodeAndMessage(4000, "'activity' is null.");
      invokeCallback(callback, error);
    } else {
      app.elneria.SdkUtil.executeAsync(new UnregisterTask2(activity, callback));
    }
  }

  /**
   * Any exception from the core session manager is logged and reported as false instead of being
   * thrown.
   */
  public static boolean isLoggedIn() 
  {
    boolean loggedIn = false;
    try {
      loggedIn = app.core.SessionManager.instance.isLoggedIn();
      Logger2.info("KGSession", "[isLoggedIn]: " + (loggedIn ? "true" : "false"));
    } catch (Exception e) {
      Logger2.error("KGSession", e.toString(), e);
    }
    return loggedIn;
  }

  public static String getAppId() {
    return app.core.SessionManager.instance.getAppId();
  }

  /** The logged-in player's access token (zat). */
  public static String getAccessToken() {
    return app.core.SessionManager.instance.getAccessToken();
  }

  public static void start(Activity activity, ResultCallback<Void> callback) {
    Logger2.info("KGSession", "[start]");
    if (callback == null) {
      Logger2.warn("KGSession", "start: Invalid Parameter! 'callback' is null.");
    }
    if (activity == null) {
      Result<?> error = Result.fromCodeAndMessage(4000, "'activity' is null.");
      invokeCallback(callback, error);
    } else {
      app.elneria.SdkUtil.executeAsync(new SessionStartTask(activity, callback));
    }
  }

  /**
   * Starts the SDK as start does, marked as a test run so that no basic logs are written.
   */
  public static void startTestMode(Activity activity, ResultCallback<Void> callback) {
    // The flag is set on the shared core instance before start runs and is not cleared here, so it
    // stays set for later calls.
    app.core.SessionManager.instance.isTestMode = true;
    start(activity, callback);
  }

  /**
   * Follows connect's pattern, including the tracker that is passed to ResumeSessionTask.
   */
  public static void resume(Activity activity, ResultCallback<Void> callback) {
    Logger2.info("KGSession", "[resume]");
    LogRequest tracker = LogRequest.create("KGSession", "resume");
    if (callback == null) {
      Logger2.warn("KGSession", "resume: Invalid Parameter! 'callback' is null.");
    }
    if (activity == null) {
      Result<?> error = Result.fromCodeAndMessage(4000, "'activity' is null.");
      invokeCallback(callback, error);
      tracker.storeResult(error);
    } else {
      app.elneria.SdkUtil.executeAsync(new ResumeSessionTask(activity, callback, tracker));
    }
  }

  /**
   * The activity is only checked for null, and PauseSessionTask receives just the callback.
   */
  public static void pause(Activity activity, ResultCallback<Void> callback) {
    Logger2.info("KGSession", "[pause]");
    if (callback == null) {
      Logger2.warn("KGSession", "pause: Invalid Parameter! 'callback' is null.");
    }
    if (activity == null) {
      Result<?> error = Result.fromCodeAndMessage(4000, "'activity' is null.");
      invokeCallback(callback, error);
    } else {
      app.elneria.SdkUtil.executeAsync(new PauseSessionTask(callback));
    }
  }

  /**
   * Synchronous server call on the caller's thread. It needs a logged-in session and a non-empty
   * uri, merges the caller's headers and body, adds appId and playerId, and wraps the ServerResult
   * in a Result.
   */
  public static Result request(String uri, Map headers, Map body, long timeout) 
  {
    Logger2.debug("KGSession",
        "request: " + uri + " : " + headers + " : " + body + " : "
            + timeout);
    Result result = null;
    
    Stopwatch stopwatch = new Stopwatch("KGSession.request");
    // Every exit, including the early returns and the exception path, passes through finally, so a
    // metric is written for each call with whatever result was set. For example, a call while
    // logged out records its 3002 result.
    try 
    {
      // 로그인 됨?
      boolean isLoggedIn = app.core.SessionManager.instance.isLoggedIn();
      // This is checked before the uri, so an empty uri while logged out reports 3002, not 4000.
      if (!isLoggedIn) 
      {
        result = Result.fromCode(3002);
        return result;
      }
      
      // TextUtils.isEmpty treats both null and "" as missing.
      if (TextUtils.isEmpty(uri)) 
      {
        result = Result.fromCodeAndMessage(4000, "uri is null");
        return result;
      }
      
      ServerRequest serverRequest = new ServerRequest(uri);
      if (headers != null) {
        // adds header
        serverRequest.addAllHeaders(headers);
      }
      if (body != null) {
        // adds body
        serverRequest.addAllBody(body);
      }
      
      // adds appId
      serverRequest.addBody("appId", app.core.SessionManager.instance.config.getAppId());
      // adds playerId
      serverRequest.addBody("playerId", app.core.SessionManager.instance.getPlayerId());
      
      // A zero or negative timeout leaves the ServerRequest's default in place, and
      // SessionRequestHandler passes 0 when no timeout was given.
      if (timeout > 0L) {
        serverRequest.timeout = timeout;
      }
      
      // 여기에서 서버요청 한다.
      ServerResult serverResult = ServerService.requestServer(serverRequest);
      Logger2.debug("KGSession", "serverResult: " + serverResult);
      
      // Result 생성하고 반환한다.
      result = new Result(serverResult);
    } catch (Exception e) {
      Logger2.error("KGSession", e.toString(), e);
      // Exceptions become a 4001 result with the exception's text, and result is assigned before
      // returning so that the finally block records it.
      result = Result.fromCodeAndMessage(4001, e.toString());
      return result;
    } finally {
      stopwatch.stop();
      GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
    }
    
    return result;
  }

  /**
   * Listeners are kept in a LinkedHashSet, so registering an equal listener twice has no effect
   * and notifications follow the order of registration.
   */
  public static void registerOnlineNotificationListener(OnlineNotificationListener listener) {
    ErrorResults.logInfo("[registerOnlineNotificationListener]: ", listener, "KGSession");
    if (listener == null) {
      Logger2.error("KGSession", "registerOnlineNotificationListener: Invalid Parameter! 'listener' is null.");
      return;
    }
    try {
      // Locks the same set that notifyMessage iterates, so a registration from another thread
      // during a notification waits until that iteration ends.
      synchronized (OnlinePushReceiver.listeners) {
        OnlinePushReceiver.listeners.add(listener);
      }
    } catch (Exception e) {
      Logger2.error("KGSession", e.toString(), e);
    }
  }

  /**
   * Null-tolerant delivery, used by each early-error path in the lifecycle methods.
   */
  public static void invokeCallback(ResultCallback callback, Result<?> result) {
    if (callback != null) {
      callback.deliver(result);
    }
  }

  /**
   * Loads the named class and invokes its static initialize method, which takes no arguments. Any
   * failure is logged as a warning and swallowed, so static initialization goes on. Failures
   * include the class being absent, the method missing, it not being static, or it throwing.
   */
  public static void initializeModule(String classPath) 
  {
    try {
      Class<?> cls = Class.forName(classPath);
      Method initMethod = cls.getDeclaredMethod("initialize");
      // 메소드 실행한다
      initMethod.invoke(null);
      Logger2.info("KGSession", classPath + "." + initMethod
          + " is invoked");
    } catch (Exception e) {
      Logger2.warn("KGSession", e.toString(), e);
    }
  }

  /**
   * Receives SessionService messages and keeps online push payloads in a shared queue that
   * awaitMessage callers drain, and also passes each payload to the registered listeners. Both
   * collections are static, so every instance shares them.
   */
  static class OnlinePushReceiver implements SessionService.MessageHandler 
  {
    public static String onlinePushUri = "push://v2/online/onMessage";
    
    // arraylist<Map> 생성한다.
    public static final List<Map<String, Object>> pendingMessages = new ArrayList<>();
    
    // LinkedHashSet<OnlineNotificationListener> 생성한다.
    public static final Set<OnlineNotificationListener> listeners = new LinkedHashSet<>();

    public OnlinePushReceiver(SessionStartTask sessionStartTask) {
    }

    /**
     * Static shortcut that blocks on the given receiver's awaitMessage.
     */
    public static Map waitForMessage(OnlinePushReceiver receiver) {
      return receiver.awaitMessage();
    }

    // 데이터가 넘어온다
    @Override
    public void onMessage(String uri, Map<String, Object> data) 
    {
      try {
        // Messages for any other uri are ignored, and exceptions from queuing or from listeners
        // are logged so they do not propagate to the caller.
        if (onlinePushUri.equalsIgnoreCase(uri))
          notifyMessage(data);
      } catch (Exception e) {
        Logger2.error("KGSession", e.toString(), e);
      }
    }

    // blocks until a pushed message is available
    public final Map<String, Object> awaitMessage()
    {
      
      // All access to the queue synchronizes on the list itself, which is the same monitor that
      // notifyMessage signals.
      Object object = pendingMessages;
      
      Map<String, Object> data;
      synchronized (object) 
      {
        // A loop is used instead of a single check because notifyAll wakes every waiting thread
        // and another may already have taken the message, and spurious wakeups are handled the
        // same way.
        while (pendingMessages.isEmpty()) {
          try {
            Logger2.debug("KGSession", "waitOnlinePushMessage");
            // An interrupt is printed, the thread's interrupt status is restored and the wait ends
            // with null.
            pendingMessages.wait();
          } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            return null;
          }
        }
        
        if (pendingMessages.isEmpty()) {
          return null;
        }
        
        // Removes from the head, so messages are taken in arrival order, each by exactly one
        // waiting thread.
        data = pendingMessages.remove(0);
        return data;
      }
    }
    
    /**
     * Queues the message for awaitMessage and then calls each listener with it, after the queue
     * lock has been released.
     */
    public final void notifyMessage(Map<String, Object> message) 
    {
      ErrorResults.logDebug("notifyMessage: ", message, "KGSession");
      
      Object object = pendingMessages;
      
      synchronized (object) 
      {
        // 0x64 is 100. With 100 already queued the oldest is dropped first, so the queue never
        // exceeds 100: size 100, remove to 99, add back to 100.
        if (pendingMessages.size() >= 0x64) 
        {
          // drop the oldest queued message
          pendingMessages.remove(0);
        }
        
        pendingMessages.add(message);
        // Wakes all threads blocked in awaitMessage, and each of them checks the queue again.
        pendingMessages.notifyAll();
      }
      
      object = listeners;
      
      synchronized (object) 
      {
        Iterator<OnlineNotificationListener> iterator = listeners.iterator();
        OnlineNotificationListener listener;
        
        while (iterator.hasNext()) 
        {
          listener = iterator.next();
          
          // A listener that throws is logged and skipped, and the listeners after it are still
          // called.
          try {
            listener.onNotification(message);
          } catch (Exception e) {
            Logger2.error("KGSession", e.toString(), e);
          }
        }
      }
    }
  }

  /**
   * Called from notifyMessage while it holds the lock on the listener set.
   */
  public static   interface OnlineNotificationListener {
    void onNotification(Map<String, Object> data);
  }
}
