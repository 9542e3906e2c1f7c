/*
 * Routes named commands from the game to the Kakao game SDK layer, Google Play Games achievements
 * and Vungle ads. Each command receives a JSONObject and returns a JSON string at once. For most
 * commands it checks the required fields and then posts the real work to the app's main handler. A
 * callback object reports the outcome there later. Two pieces of state are shared between
 * commands: friends, which findFriend searches for sendGameMessage, and playersByUuid, which
 * sendInviteMessage reads. Its contents are filled from outside through getPlayersByUuid. Results
 * come from the base class: errorResult for a missing or mistyped request field, fallbackResult
 * for a failed lookup or a failure while building JSON, and successResult otherwise.
 */
package app.bridge2;

import app.bridge.Result;
import app.bridge.ExpirableItem;
import app.bridge.GameMessage;
import app.bridge.KakaoFriend;
import app.bridge.GameSdkHelper;
import app.bridge.LocalPlayer;
import app.bridge.Logger2;
import app.bridge.Player;
import app.bridge.PlayerProfile;
import app.bridge.SessionManager;
import app.bridge.SystemInfo;
import app.kakao.logging.LogRequest;
import app.util.json.JsonList;
import app.util.json.JsonObject;
import app.common.util.text.ErrorResults;
import app.game.util.GameUtils;

import com.crashlytics.android.Crashlytics;
import com.kakaogames.ppd.UE3JavaApp;
import com.vungle.warren.Vungle;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Receives the app and the router from HandlerBase and registers its handlers with the router
 * during construction. A command answers with successResult as soon as its work is queued, so
 * success never means the SDK call has finished.
 */
public class KakaoBridge extends HandlerBase {
    /**
     * Invite targets keyed by uuid. The map instance never changes, only its contents. An entry
     * must exist before SendInviteMessage is called with that uuid, otherwise the command fails.
     */
    public final HashMap<String, KakaoFriend> playersByUuid = new HashMap<>();
    /**
     * Null until setFriends runs. While it is null, findFriend throws a NullPointerException,
     * which sendGameMessage catches as a generic Exception and turns into fallbackResult.
     */
    public List<Player> friends;

    public KakaoBridge(UE3JavaApp app, CommandRouter router) {
        super(app, router);

        RequestProfileImageHandler getProfileImageHandler = new RequestProfileImageHandler(this);
        // GetProfileImage is stored under its own literal name, outside the registration chain
        // that follows.
        router.handlers.put("GetProfileImage", getProfileImageHandler);
        // Registration is chained. Each registerCommand call gets the key returned by the call
        // before it, plus a new handler and a suffix. Inserting, removing or reordering a line
        // therefore changes the key that every later line receives.
        String key = ErrorResults.registerCommand(router.handlers, "InitKakao", new InitKakaoHandler(this), "Kakao", ".IsLoggedin");
        key = ErrorResults.registerCommand(router.handlers, key, new ParseJsonHandler(this), "Kakao", ".Start");
        key = ErrorResults.registerCommand(router.handlers, key, new GameActionHandler(this), "Kakao", ".Login");
        key = ErrorResults.registerCommand(router.handlers, key, new LoginWithIdpAdapter(this), "Kakao", ".LoadFriendPlayers");
        key = ErrorResults.registerCommand(router.handlers, key, new GetFriendsAdapter(this), "Kakao", ".LoadInvitableFriendProfile");
        key = ErrorResults.registerCommand(router.handlers, key, new MapJsonHandler(this), "Kakao", ".ShowAllowMessageSettingView");
        key = ErrorResults.registerCommand(router.handlers, key, new NotifyJsonHandler(this), "Kakao", ".SendGameMessage");
        key = ErrorResults.registerCommand(router.handlers, key, new SyncJsonHandler(this), "Kakao", ".SendInviteMessage");
        key = ErrorResults.registerCommand(router.handlers, key, new PayloadResolver(this), "Kakao", ".Logout");
        key = ErrorResults.registerCommand(router.handlers, key, new LogoutRequestHandler(this), "Kakao", ".Unregister");
        key = ErrorResults.registerCommand(router.handlers, key, new ConfigRequestHandler(this), "Kakao", ".LoadUnreadMessageCount");
        key = ErrorResults.registerCommand(router.handlers, key, new LoadMessageBoxAdapter(this), "Kakao", ".LoadMessages");
        key = ErrorResults.registerCommand(router.handlers, key, new LoadMessagesAdapter(this), "Kakao", ".ShowCouponPopup");
        key = ErrorResults.registerCommand(router.handlers, key, new ShowCouponPopupHandler(this), "Kakao", ".EnablePush");
        key = ErrorResults.registerCommand(router.handlers, key, new EnablePushHandler(this), "Kakao", ".IsEnablePush");
        key = ErrorResults.registerCommand(router.handlers, key, new CheckPushOptionAdapter(this), "Kakao", ".ShowNoticeView");
        key = ErrorResults.registerCommand(router.handlers, key, new ShowNoticeViewHandler(this), "Kakao", ".ShowNoticeViewForOneDay");
        key = ErrorResults.registerCommand(router.handlers, key, new ShowNoticeViewForOneDayHandler(this), "Kakao", ".ShowCSView");
        key = ErrorResults.registerCommand(router.handlers, key, new ShowCSViewHandler(this), "Kakao", ".ShowCommunityView");
        key = ErrorResults.registerCommand(router.handlers, key, new JsonRelayU(this), "Kakao", ".ShowDaumCafeView");
        key = ErrorResults.registerCommand(router.handlers, key, new ShowDaumCafeViewHandler(this), "Kakao", ".LoadPlayers");
        key = ErrorResults.registerCommand(router.handlers, key, new LoadPlayersByIdAdapter(this), "Kakao", ".Pause");
        key = ErrorResults.registerCommand(router.handlers, key, new PauseHandler(this), "Kakao", ".Resume");
        key = ErrorResults.registerCommand(router.handlers, key, new ResumeHandler(this), "Kakao", ".IsInReview");
        key = ErrorResults.registerCommand(router.handlers, key, new IsInReviewHandler(this), "Kakao", ".GetGameServerAddress");
        key = ErrorResults.registerCommand(router.handlers, key, new GetGameServerAddressHandler(this), "Kakao", ".GetCDNAddress");
        key = ErrorResults.registerCommand(router.handlers, key, new GetCdnAddressHandler(this), "Kakao", ".GetValue");
        key = ErrorResults.registerCommand(router.handlers, key, new GetValueHandler(this), "Kakao", ".ShowUpdateRecommendedPopup");
        key = ErrorResults.registerCommand(router.handlers, key, new ShowUpdateRecommendedPopupHandler(this), "Kakao", ".GetLoginInfo");
        key = ErrorResults.registerCommand(router.handlers, key, new JsonRelayW(this), "Kakao", ".ConnectKakao");
        key = ErrorResults.registerCommand(router.handlers, key, new JsonRelayB(this), "Kakao", ".GoogleGamesLogin");
        key = ErrorResults.registerCommand(router.handlers, key, new GoogleGamesLoginHandler(this), "Kakao", ".GoogleGamesLogout");
        key = ErrorResults.registerCommand(router.handlers, key, new ResolveJsonHandler(this), "Kakao", ".IsGoogleGamesLogedin");
        key = ErrorResults.registerCommand(router.handlers, key, new ReadJsonHandler(this), "Kakao", ".GoogleGamesAchievementsUnlock");
        key = ErrorResults.registerCommand(router.handlers, key, new StoreJsonHandler(this), "Kakao", ".GoogleGamesAchievementsReveal");
        key = ErrorResults.registerCommand(router.handlers, key, new DecodeJsonHandler(this), "Kakao", ".GoogleGamesAchievementsIncrement");
        key = ErrorResults.registerCommand(router.handlers, key, new ExportJsonHandler(this), "Kakao", ".GoogleGamesAchievementsSetSteps");
        key = ErrorResults.registerCommand(router.handlers, key, new FetchJsonHandler(this), "Kakao", ".GoogleGamesAchievementsShowAchievementView");
        key = ErrorResults.registerCommand(router.handlers, key, new QueryJsonHandler(this), "Kakao", ".ShowStartingPromotionPopups");
        key = ErrorResults.registerCommand(router.handlers, key, new ShowStartingPromotionPopupsHandler(this), "Kakao", ".ShowInAppWebView");
        key = ErrorResults.registerCommand(router.handlers, key, new JsonRelayV(this), "Kakao", ".GetServerType");
        key = ErrorResults.registerCommand(router.handlers, key, new OkDataHandler(this), "Kakao", ".VungleAdPlay");
        // The key returned by the final registerCommand call is stored directly with the last
        // handler, which closes the chain.
        router.handlers.put(key, new JsonRelayY(this));

        // serverSelector is the GameBridgeApi through which every SDK request here goes. Its own
        // app.mainHandler is used, so the work runs on the main thread.
        GameBridgeApi bridgeApi = app.serverSelector;
        SessionStartCallback sessionStartCallback = new SessionStartCallback(this, app);
        // Session start is queued to the main thread at construction, so it runs after the
        // constructor returns, not inside it.
        bridgeApi.app.mainHandler.post(new ShowFriendsRunnable(bridgeApi, sessionStartCallback));
        // Registered once per bridge instance. Building a second KakaoBridge adds a second
        // listener.
        SessionManager.registerOnlineNotificationListener(new OnlineNotificationListener(this, app));
    }

    /**
     * The request body is ignored. The logout task is only queued, so the success string comes
     * back before Google sign-out has run.
     */
    public static String handleGoogleGamesLogout(KakaoBridge bridge, JSONObject json) {
        bridge.app.mainHandler.post(new GoogleLogoutTask(bridge));
        return bridge.successResult;
    }

    /**
     * The static handle* methods give the registered handler objects a single entry point. Each
     * one forwards to an instance method or posts a task, passing the bridge in explicitly.
     */
    public static String handleIsGoogleGamesLoggedIn(KakaoBridge bridge, JSONObject json) {
        return bridge.checkGoogleGamesConnected(json);
    }

    public static String handleUnlockAchievement(KakaoBridge bridge, JSONObject json) {
        return bridge.unlockAchievement(json);
    }

    public static String handleRevealAchievement(KakaoBridge bridge, JSONObject json) {
        return bridge.revealAchievement(json);
    }

    public static String handleIncrementAchievement(KakaoBridge bridge, JSONObject json) {
        return bridge.incrementAchievement(json);
    }

    public static String handleSetAchievementSteps(KakaoBridge bridge, JSONObject json) {
        return bridge.setAchievementSteps(json);
    }

    public static String handleShowAchievementView(KakaoBridge bridge, JSONObject json) {
        // Opening the achievement UI needs the main thread, so it is posted and the caller gets
        // success at once.
        bridge.app.mainHandler.post(new AchievementViewer(bridge));
        return bridge.successResult;
    }

    public static String handleShowStartingPromotionPopups(KakaoBridge bridge, JSONObject json) {
        bridge.app.mainHandler.post(new PromotionRequest(bridge));
        return bridge.successResult;
    }

    public static String handleLogin(KakaoBridge bridge, JSONObject json) {
        return bridge.loginWithIdp(json);
    }

    public static String handleShowInAppWebView(KakaoBridge bridge, JSONObject json) {
        return bridge.showInAppWebView(json);
    }

    public static String handleVungleAdPlay(KakaoBridge bridge, JSONObject json) {
        return bridge.playVungleAd(json);
    }

    /**
     * The JSON argument is not read. Friend players are loaded asynchronously, and
     * LoadFriendPlayersCallback reports the list after the post.
     */
    public static String handleLoadFriendPlayers(KakaoBridge bridge, JSONObject json) {
        GameBridgeApi api = bridge.app.serverSelector;
        LoadFriendPlayersCallback callback = new LoadFriendPlayersCallback(bridge);
        api.app.mainHandler.post(new LoadFriendPlayersTask(api, callback));
        return bridge.successResult;
    }

    public static String handleLoadInvitableFriendProfile(KakaoBridge bridge, JSONObject json) {
        return bridge.loadInvitableFriendProfile(json);
    }

    public static String handleShowAllowMessageSettingView(KakaoBridge bridge, JSONObject json) {
        GameBridgeApi api = bridge.app.serverSelector;
        ShowAllowMessageSettingCallback callback = new ShowAllowMessageSettingCallback(bridge);
        api.app.mainHandler.post(new ShowAllowMessageSettingRunnable(api, callback));
        return bridge.successResult;
    }

    public static String handleSendGameMessage(KakaoBridge bridge, JSONObject json) {
        return bridge.sendGameMessage(json);
    }

    public static String handleSendInviteMessage(KakaoBridge bridge, JSONObject json) {
        return bridge.sendInviteMessage(json);
    }

    public static String handleGetProfileImage(KakaoBridge bridge, JSONObject json) {
        return bridge.getProfileImage(json);
    }

    /**
     * Returns the live map, not a copy, so entries added by the caller become visible to
     * sendInviteMessage.
     */
    public static HashMap getPlayersByUuid(KakaoBridge bridge) {
        return bridge.playersByUuid;
    }

    /**
     * Logout is queued on the main thread with ShareTarget as its callback, and success is
     * returned before it completes.
     */
    public static String handleLogout(KakaoBridge bridge, JSONObject json) {
        GameBridgeApi api = bridge.app.serverSelector;
        ShareTarget callback = new ShareTarget(bridge);
        api.app.mainHandler.post(new LogoutTask(api, callback));
        return bridge.successResult;
    }

    /**
     * Unregister follows the same pattern: the SDK call is posted, and UnregisterCallback reports
     * the outcome later.
     */
    public static String handleUnregister(KakaoBridge bridge, JSONObject json) {
        GameBridgeApi api = bridge.app.serverSelector;
        api.app.mainHandler.post(new UnregisterTask(api, new UnregisterCallback(bridge)));
        return bridge.successResult;
    }

    public static String handleLoadUnreadMessageCount(KakaoBridge bridge, JSONObject json) {
        return bridge.loadUnreadMessageCount(json);
    }

    public static String handleLoadMessages(KakaoBridge bridge, JSONObject json) {
        return bridge.loadMessages(json);
    }

    public static String handleShowCouponPopup(KakaoBridge bridge, JSONObject json) {
        GameBridgeApi api = bridge.app.serverSelector;
        CouponPopupCallback callback = new CouponPopupCallback(bridge);
        // The coupon popup command posts a ShowProfileRunnable. The visible result is handled by
        // CouponPopupCallback, not by this return value.
        api.app.mainHandler.post(new ShowProfileRunnable(api, callback));
        return bridge.successResult;
    }

    public static String handleEnablePush(KakaoBridge bridge, JSONObject json) {
        return bridge.enablePush(json);
    }

    public static String handleIsEnablePush(KakaoBridge bridge, JSONObject json) {
        return bridge.isEnablePush(json);
    }

    public static String handleShowNoticeView(KakaoBridge bridge, JSONObject json) {
        return bridge.showNoticeView(json);
    }

    public static String handleShowNoticeViewForOneDay(KakaoBridge bridge, JSONObject json) {
        return bridge.showNoticeViewForOneDay(json);
    }

    public static String handleShowCommunityView(KakaoBridge bridge, JSONObject json) {
        return bridge.showCommunityView(json);
    }

    /**
     * Answered synchronously from the current SDK state. The reply is createResult("OK") with a
     * boolean "data". Only a JSONException while building it yields fallbackResult.
     */
    public static String handleIsLoggedIn(KakaoBridge bridge, JSONObject json) {
        boolean loggedIn = bridge.app.serverSelector.isLoggedIn();
        String response;
        try {
            JSONObject result = bridge.createResult("OK");
            result.put("data", loggedIn);
            response = result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            response = bridge.fallbackResult;
        }
        return response;
    }

    public static String handleLoadPlayers(KakaoBridge bridge, JSONObject json) {
        return bridge.loadPlayers(json);
    }

    public static String handleIsInReview(KakaoBridge bridge, JSONObject json) {
        return bridge.isInReview(json);
    }

    public static String handleGetGameServerAddress(KakaoBridge bridge, JSONObject json) {
        return bridge.getGameServerAddress(json);
    }

    public static String handleGetCdnAddress(KakaoBridge bridge, JSONObject json) {
        return bridge.getCdnAddress(json);
    }

    public static String handleGetValue(KakaoBridge bridge, JSONObject json) {
        return bridge.getValue(json);
    }

    /**
     * When logged out, the try block skips the OK branch and the method returns fallbackResult,
     * not an OK result holding isLoggedIn false.
     */
    public static String handleGetLoginInfo(KakaoBridge bridge, JSONObject json) {
        boolean loggedIn = bridge.app.serverSelector.isLoggedIn();
        try {
            JSONObject info = new JSONObject();
            info.put("isLoggedIn", loggedIn);
            if (loggedIn) {
                String playerId = LocalPlayer.current().getPlayerId();
                String accessToken = SessionManager.getAccessToken();
                PlayerProfile profile = LocalPlayer.current().getIdpProfile();
                // Any identity-provider type other than Kakao is reported as "guest".
                info.put("idpCode", profile.getIdpType() == PlayerProfile.IdpType.Kakao ? "kakao" : "guest");
                info.put("playerId", playerId);
                info.put("accessToken", accessToken);
                info.put("osName", SystemInfo.getPlatformName());
                info.put("deviceId", SystemInfo.getDeviceId());
                // The Kakao-only fields need the cast to KakaoFriend, which is reached only when
                // the profile type is Kakao. Guest logins therefore carry just the common fields.
                if (profile.getIdpType() == PlayerProfile.IdpType.Kakao) {
                    KakaoFriend friend = (KakaoFriend) profile;
                    // The nickname is passed through encodeNickname, so the game receives the
                    // masked, percent-encoded form, never the raw text.
                    info.put("nickname", encodeNickname(friend.getNickname2()));
                    info.put("thumbnailImageUrl", friend.getThumbnailImageUrl());
                    info.put("isAppRegistered", friend.isAppRegistered());
                    info.put("isAllowedMessage", friend.isAllowedMessage());
                    info.put("remainingInviteCount", friend.getRemainingInviteCount());
                }
                JSONObject result = bridge.createResult("OK");
                result.put("data", info);
                return result.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bridge.fallbackResult;
    }

    public static String handleStart(KakaoBridge bridge, JSONObject json) {
        // Unlike most commands, this calls showFriends directly on the calling thread instead of
        // posting it. StartCallback delivers the outcome.
        bridge.app.serverSelector.showFriends(new StartCallback(bridge));
        return bridge.successResult;
    }

    public static String handleConnectKakao(KakaoBridge bridge, JSONObject json) {
        return bridge.connectKakao(json);
    }

    public static String handleGoogleGamesLogin(KakaoBridge bridge, JSONObject json) {
        bridge.app.mainHandler.post(new GoogleLoginTask(bridge));
        return bridge.successResult;
    }

    /**
     * Static forwarders such as this one and the three after it expose private conversions and
     * lookups to the callback classes, which hold only a bridge reference.
     */
    public static String fetchServerType(KakaoBridge bridge) {
        return bridge.getServerType();
    }

    public static JSONArray toPlayersJson(KakaoBridge bridge, Result result) throws JSONException {
        return bridge.playersToJson(result);
    }

    /**
     * Replaces the list findFriend searches and returns the same reference.
     */
    public static List setFriends(KakaoBridge bridge, List friends) {
        bridge.friends = friends;
        return friends;
    }

    public static String clearOldProfileImages(KakaoBridge bridge, JSONObject json) {
        UE3JavaApp app = bridge.app;
        // The member store is created lazily on first use and then kept on the app, so later calls
        // reuse the same store and database.
        if (app.friendListHolder == null) {
            app.friendListHolder = new SqliteMemberStore(app.getApplicationContext(), bridge.app.storeSettings.databaseName, bridge.app.getDatabaseVersion());
        }

        SqliteMemberStore store = bridge.app.friendListHolder;
        // The helper is opened before database is touched. The delete below relies on database
        // having been set by open().
        store.helper.open();
        // drop images registered more than three days ago
        store.helper.database.delete("t_image", "register_date < DATETIME('NOW', 'LOCALTIME', '-3 days')", null);
        return bridge.successResult;
    }

    public static JSONArray toFriendPlayersJson(KakaoBridge bridge, Result result) throws JSONException {
        return bridge.friendPlayersToJson(result);
    }

    public static JSONObject toMessagePageJson(KakaoBridge bridge, GameMessage.MessagePage messagePage) throws JSONException {
        return bridge.messagePageToJson(messagePage);
    }

    public static String handleResume(KakaoBridge bridge, JSONObject json) {
        GameBridgeApi api = bridge.app.serverSelector;
        ResumeCallback callback = new ResumeCallback(bridge);
        // Resume and pause each post a channel task with their own callback. The JSON argument is
        // unused.
        api.app.mainHandler.post(new ChannelTaskRunnableAlt(api, callback));
        return bridge.successResult;
    }

    public static String handleShowCSView(KakaoBridge bridge, JSONObject json) {
        GameBridgeApi api = bridge.app.serverSelector;
        CsViewCallback callback = new CsViewCallback(bridge);
        api.app.mainHandler.post(new OpenCommunityRunnable(api, callback));
        return bridge.successResult;
    }

    public static String handleShowUpdateRecommendedPopup(KakaoBridge bridge, JSONObject json) {
        GameBridgeApi api = bridge.app.serverSelector;
        UpdateRecommendedPopupCallback callback = new UpdateRecommendedPopupCallback(bridge);
        api.app.mainHandler.post(new GameServerLoginTask(api, callback));
        return bridge.successResult;
    }

    public static String handleShowDaumCafeView(KakaoBridge bridge, JSONObject json) {
        bridge.app.mainHandler.post(new DaumCafeTask(bridge));
        return bridge.successResult;
    }

    public static String handlePause(KakaoBridge bridge, JSONObject json) {
        GameBridgeApi api = bridge.app.serverSelector;
        PauseCallback callback = new PauseCallback(bridge);
        api.app.mainHandler.post(new ChannelTaskRunnable(api, callback));
        return bridge.successResult;
    }

    /**
     * Both a missing pushOption and a JSON build error fall into one catch block, so a missing
     * field returns fallbackResult here, not errorResult.
     */
    public final String isEnablePush(JSONObject json) {
        try {
            String pushOption = json.getString("pushOption");
            boolean enabled = this.app.serverSelector.isPushEnabled(pushOption);
            JSONObject result = this.createResult("OK");
            result.put("data", enabled);
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return this.fallbackResult;
        }
    }

    /**
     * All three integers are required. If any one is absent or not a number, the method returns
     * errorResult and nothing is posted.
     */
    public final String loadInvitableFriendProfile(JSONObject json) {
        int recommendLimit;
        int offset;
        int limit;
        try {
            recommendLimit = json.getInt("recommendLimit");
            offset = json.getInt("offset");
            limit = json.getInt("limit");
        } catch (JSONException e) {
            e.printStackTrace();
            return this.errorResult;
        }

        GameBridgeApi api = this.app.serverSelector;
        LoadInvitableFriendsCallback callback = new LoadInvitableFriendsCallback(this);
        // The three values are passed on unchanged. No range check is made here, so zero or
        // negative limits reach the SDK as given.
        api.app.mainHandler.post(new LoadRankingTask(api, recommendLimit, offset, limit, callback));
        return this.successResult;
    }

    /**
     * Copies the JSON array of ids into a plain list before posting. An empty array still posts a
     * request with an empty list.
     */
    public final String loadPlayers(JSONObject json) {
        ArrayList playerIds;
        try {
            JSONArray ids = json.getJSONArray("playerIds");
            playerIds = new ArrayList<>();

            // Every element is read as a string. A parse failure partway through discards the
            // partial list and returns errorResult.
            for (int i = 0; i < ids.length(); ++i) {
                playerIds.add(ids.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return this.errorResult;
        }

        GameBridgeApi api = this.app.serverSelector;
        LoadPlayersCallback callback = new LoadPlayersCallback(this);
        api.app.mainHandler.post(new LoadPlayersRunnable(api, playerIds, callback));
        return this.successResult;
    }

    public final String loadUnreadMessageCount(JSONObject json) {
        String messageBoxId;
        try {
            messageBoxId = json.getString("messageBoxId");
        } catch (JSONException e) {
            // Missing fields here are reported to Crashlytics, not printed, but the caller still
            // receives errorResult.
            Crashlytics.logException(e);
            return this.errorResult;
        }

        GameBridgeApi api = this.app.serverSelector;
        UnreadCountCallback callback = new UnreadCountCallback(this);
        api.app.mainHandler.post(new AsyncRequestRunnable(api, messageBoxId, callback));
        return this.successResult;
    }

    public final String showInAppWebView(JSONObject json) {
        String url;
        try {
            url = json.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
            return this.errorResult;
        }

        // The web view is opened directly from the calling thread through the SDK helper. The
        // LogRequest tags the call for SDK logging.
        GameSdkHelper.showInAppWebView(this.app, url, new ShowInAppWebViewCallback(this), new LogRequest("KGSupport", "showInAppWebView"));
        return this.successResult;
    }

    /**
     * Builds each entry from the friend's own JSON, then overwrites the display fields. The
     * nickname in the SDK JSON is therefore replaced by the encoded form. Every element must be a
     * KakaoFriend, or the loop throws ClassCastException.
     */
    public static JSONArray toFriendsJson(List list) throws JSONException {
        JSONArray array = new JSONArray();

        for (KakaoFriend friend : (List<KakaoFriend>) list) {
            JSONObject json = new JSONObject(friend.toJSONString());
            json.put("nickname", encodeNickname(friend.getNickname2()));
            json.put("thumbnailImageUrl", friend.getThumbnailImageUrl());
            json.put("isAppRegistered", friend.isAppRegistered());
            json.put("isAllowedMessage", friend.isAllowedMessage());
            json.put("remainingInviteCount", friend.getRemainingInviteCount());
            json.put("kakaoTalkOS", friend.getKakaoTalkOs());
            json.put("serviceUserId", friend.getServiceUserId());
            json.put("uuid", friend.getUuid());
            array.put(json);
        }

        return array;
    }

    /**
     * Each player's identity profile is cast to KakaoFriend, so the list must contain only Kakao
     * players. playerId and online come from the Player; the rest come from the profile.
     */
    public final JSONArray friendPlayersToJson(Result<List<Player>> result) throws JSONException {
        JSONArray array = new JSONArray();

        for (Player player : result.getContent()) {
            KakaoFriend friend = (KakaoFriend) player.getIdpProfile();
            JSONObject json = new JSONObject();
            json.put("playerId", player.getPlayerId());
            json.put("nickname", encodeNickname(friend.getNickname2()));
            json.put("thumbnailImageUrl", friend.getThumbnailImageUrl());
            json.put("isAppRegistered", friend.isAppRegistered());
            json.put("isAllowedMessage", friend.isAllowedMessage());
            json.put("remainingInviteCount", friend.getRemainingInviteCount());
            Map data = friend.data;
            // When the profile has no data map, null is put. org.json removes a key whose value is
            // null, so kakaoTalkOS is simply absent from that entry.
            json.put("kakaoTalkOS", (String) (data != null ? data.get("kakaoTalkOS") : null));
            json.put("serviceUserId", friend.getServiceUserId());
            json.put("online", player.isOnline());
            array.put(json);
        }

        ErrorResults.log("kakao loadFriendPlayers length:").append(array.length()).append(" ").append(array.toString()).toString();
        return array;
    }

    /**
     * Replaces every character outside DISALLOWED_CHARS_PATTERN's allowed set with '*', then
     * URL-encodes the result as UTF-8. For example, "Tom♥ K" becomes "Tom* K" and then "Tom*%20K".
     * A null nick throws from the matcher.
     */
    public static String encodeNickname(String nick) {
        String encoded = "";
        nick = DISALLOWED_CHARS_PATTERN.matcher(nick).replaceAll("*");

        try {
            encoded = URLEncoder.encode(nick, "UTF-8");
            // URLEncoder turns spaces into '+'. Swapping '+' for "%20" makes spaces decode the
            // same way under percent-decoding. A literal '+' in the name was already encoded as
            // "%2B", so it is not affected.
            encoded = encoded.replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returns the empty string set above if the encoding step threw.
        return encoded;
    }

    /**
     * Reduces each player to playerId and online. The array order follows the map's key iteration
     * order, which depends on the map type the SDK returns.
     */
    public final JSONArray playersToJson(Result<Map<String, Player>> result) throws JSONException {
        JSONArray array = new JSONArray();
        Map<String, Player> players = result.getContent();

        for (String playerKey : players.keySet()) {
            ErrorResults.log("loadPlayers ").append(players.get(playerKey).toJSONString()).toString();
            Player player = players.get(playerKey);
            JSONObject json = new JSONObject();
            json.put("playerId", player.getPlayerId());
            json.put("online", player.isOnline());
            array.put(json);
        }

        ErrorResults.log("kakao loadFriendPlayers length:").append(array.length()).append(" ").append(array.toString()).toString();
        return array;
    }

    /**
     * Negated class: it matches any character not in the list. The list covers ASCII letters,
     * digits and punctuation, whitespace, the Hangul syllable block and a fixed set of extra
     * symbols. encodeNickname masks each match.
     */
    public static final Pattern DISALLOWED_CHARS_PATTERN = Pattern.compile("[^\uff0c\uff61\u3002!\"#$%&'()*+,-./:;<=>?@\\[\\]\\\\^_`{|}~\u203b\uff01\uff1f\u2026\u2018\u2019\u25cb\u2605\u2170\u2171\u2172\u2173\u2174\u2175\u2176\u2177\u2178\u2179\u2160\u2161\u2162\u2163\u2164\u2165\u2166\u2167\u2168\u2169a-zA-Z0-9\uac00-\ud7a3\\s]");

    /**
     * Flattens a message page for the game. The page key is sent as newNextPageKey so the caller
     * can request the next page with it.
     */
    public final JSONObject messagePageToJson(GameMessage.MessagePage messagePage) throws JSONException {
        JSONObject result = new JSONObject();
        int messageSize = messagePage.messages.size();
        long nextPageKey = messagePage.nextPageKey;
        int maxCount = messagePage.maxCount;
        int totalCount = messagePage.totalCount;
        List<GameMessage> messageList = messagePage.messages;
        result.put("messageSize", messageSize);
        result.put("newNextPageKey", nextPageKey);
        result.put("maxCount", maxCount);
        result.put("totalCount", totalCount);
        JSONArray messagesArr = new JSONArray();
        for (GameMessage m : messageList) {
            JSONObject messageJson = new JSONObject();
            messageJson.put("messageId", m.getMessageId());
            messageJson.put("senderId", m.data != null ? (String) m.data.get("senderId") : null);
            // A message without a message map, or with a state string that matches no wire string,
            // is reported as EXPIRED.
            GameMessage.MessageState state = GameMessage.MessageState.EXPIRED;
            LinkedHashMap stateSource = m.getMessage();
            if (stateSource != null) {
                String wireString = (String) stateSource.get("state");
                GameMessage.MessageState[] arrstate = GameMessage.MessageState.values();
                for (GameMessage.MessageState ms : arrstate) {
                    // The match ignores case, so "UNREAD" and "unread" resolve to the same state.
                    // The first matching constant wins.
                    if (!GameMessage.MessageState.toWireString(ms).equalsIgnoreCase(wireString)) {
                        continue;
                    }
                    state = ms;
                    break;
                }
            }
            messageJson.put("state", state);
            LinkedHashMap titleSource = m.getMessage();
            messageJson.put("title", titleSource != null ? (String) titleSource.get("title") : null);
            LinkedHashMap bodySource = m.getMessage();
            messageJson.put("body", bodySource != null ? (String) bodySource.get("body") : null);
            LinkedHashMap expirySource = m.getMessage();
            // Converted from milliseconds to seconds with integer division, so 1500 becomes 1.
            // With no message map, -1 / 1000 gives 0.
            messageJson.put("expiryTime", ((expirySource != null ? ((Long) expirySource.get("expiryTime")).longValue() : -1L) / 1000L));
            ArrayList<ExpirableItem> itemViews = new ArrayList<ExpirableItem>();
            // Item data comes from the SDK's own JsonList and JsonObject types. Each item is
            // wrapped in ExpirableItem so its expiry and fields can be read.
            JsonList items = m.data != null ? (JsonList) m.data.get("items") : null;
            if (items != null) {
                for (int i = 0; i < items.size(); ++i) {
                    itemViews.add(new ExpirableItem((JsonObject) items.get(i)));
                }
            }
            JSONArray itemsArr = new JSONArray();
            for (ExpirableItem itemView : itemViews) {
                JSONObject args = new JSONObject();
                args.put("expiryTime", itemView.getExpiryTime());
                args.put("itemCode", itemView.data != null ? (String) itemView.data.get("itemCode") : null);
                args.put("itemId", itemView.data != null ? (String) itemView.data.get("itemId") : null);
                long quantity = 0;
                try {
                    // A missing or non-numeric quantity throws inside the try. The error is logged
                    // and quantity stays 0, so one bad item does not abort the whole page.
                    quantity = ((Number) (itemView.data != null ? itemView.data.get("quantity") : null)).longValue();
                } catch (Exception e) {
                    Logger2.error("KGItem", e.toString(), e);
                }
                args.put("quantity", quantity);
                String statusStr = itemView.data != null ? (String) itemView.data.get("state") : null;
                ExpirableItem.ItemStatus itemStatus = ExpirableItem.ItemStatus.EXPIRED;
                // The status string maps case-insensitively: "confirmed" becomes CONFIRMED,
                // "registered" and "sent" become UNCONFIRMED, and anything else, including null,
                // becomes EXPIRED.
                if ("confirmed".equalsIgnoreCase(statusStr)) {
                    itemStatus = ExpirableItem.ItemStatus.CONFIRMED;
                } else if ("registered".equalsIgnoreCase(statusStr) || "sent".equalsIgnoreCase(statusStr)) {
                    itemStatus = ExpirableItem.ItemStatus.UNCONFIRMED;
                }
                args.put("state", itemStatus);
                // The variable is reset so a failed validityTime read reports 0, not the quantity
                // left from the step above.
                quantity = 0;
                try {
                    quantity = ((Number) (itemView.data != null ? itemView.data.get("validityTime") : null)).longValue();
                } catch (Exception e) {
                    Logger2.error("KGItem", e.toString(), e);
                }
                // validityTime is emitted under the key "validateTime". The game reads that exact
                // name.
                args.put("validateTime", quantity);
                itemsArr.put(args);
            }
            messageJson.put("items", itemsArr);
            messagesArr.put(messageJson);
        }
        result.put("messages", messagesArr);
        return result;
    }

    /**
     * Linear search that returns the first player whose id matches. It throws a plain Exception
     * when none matches. sendGameMessage depends on that exception type, and on this not being a
     * JSONException, to choose its result.
     */
    public final Player findFriend(String playerId) throws Exception {
        for (Player player : this.friends) {
            if (player.getPlayerId().equals(playerId)) {
                return player;
            }
        }

        throw new Exception("player not found");
    }

    public final String getGameServerAddress(JSONObject json) {
        String response;
        try {
            // Read synchronously from the SDK layer. The same createResult pattern is used by
            // getCdnAddress, getValue and isInReview.
            String address = this.app.serverSelector.getGameServerAddr();
            JSONObject result = this.createResult("OK");
            result.put("data", address);
            response = result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            response = this.fallbackResult;
        }

        return response;
    }

    /**
     * Both id and numSteps are required. The increment is queued on the main thread, and
     * errorResult is returned only when a field is missing.
     */
    public final String incrementAchievement(JSONObject json) {
        String response;
        try {
            String id = json.getString("id");
            int numSteps = json.getInt("numSteps");
            this.app.mainHandler.post(new IncrementAchievementTask(this, id, numSteps));
            response = this.successResult;
        } catch (JSONException e) {
            e.printStackTrace();
            response = this.errorResult;
        }

        return response;
    }

    public final String revealAchievement(JSONObject json) {
        String response;
        try {
            String id = json.getString("id");
            this.app.mainHandler.post(new RevealAchievementTask(this, id));
            response = this.successResult;
        } catch (JSONException e) {
            e.printStackTrace();
            response = this.errorResult;
        }

        return response;
    }

    public final String setAchievementSteps(JSONObject json) {
        String response;
        try {
            String id = json.getString("id");
            int numSteps = json.getInt("numSteps");
            // Same shape as incrementAchievement, but the task sets the step count rather than
            // adding to it.
            this.app.mainHandler.post(new SetAchievementStepsTask(this, id, numSteps));
            response = this.successResult;
        } catch (JSONException e) {
            e.printStackTrace();
            response = this.errorResult;
        }

        return response;
    }

    public final String unlockAchievement(JSONObject json) {
        String response;
        try {
            String id = json.getString("id");
            this.app.mainHandler.post(new UnlockAchievementTask(this, id));
            response = this.successResult;
        } catch (JSONException e) {
            e.printStackTrace();
            response = this.errorResult;
        }

        return response;
    }

    public final String checkGoogleGamesConnected(JSONObject json) {
        String response;
        try {
            // Answered synchronously from GameUtils. No main-thread post is needed for this check.
            boolean connected = GameUtils.isGoogleGamesConnected();
            JSONObject result = this.createResult("OK");
            result.put("data", connected);
            response = result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            response = this.fallbackResult;
        }

        return response;
    }

    public final String loadMessages(JSONObject json) {
        // Only UNREAD and READ messages are requested, so expired messages are never fetched by
        // this command.
        List states = Arrays.asList(new GameMessage.MessageState[]{GameMessage.MessageState.UNREAD, GameMessage.MessageState.READ});

        String messageBoxId;
        long nextPageKey;
        int count;
        try {
            messageBoxId = json.getString("messageBoxId");
            nextPageKey = json.getLong("nextPageKey");
            // A page key of 0 is sent on as Long.MAX_VALUE. Any other value, including a negative
            // one, passes through unchanged.
            if (nextPageKey == 0L) {
                nextPageKey = Long.MAX_VALUE;
            }

            count = json.getInt("count");
        } catch (JSONException e) {
            // Any missing or mistyped field is reported to Crashlytics and yields errorResult
            // before anything is posted.
            Crashlytics.logException(e);
            return this.errorResult;
        }

        GameBridgeApi api = this.app.serverSelector;
        MessagesCallback callback = new MessagesCallback(this);
        api.app.mainHandler.post(new ListRequestRunnable(api, messageBoxId, states, nextPageKey, count, callback));
        return this.successResult;
    }

    public final String loginWithIdp(JSONObject json) {
        String idpCode;
        try {
            idpCode = json.getString("idpCode");
        } catch (JSONException e) {
            e.printStackTrace();
            return this.errorResult;
        }

        // The login is started directly with the given code. LoginResultCallback receives the
        // outcome.
        this.app.serverSelector.loginWithType(idpCode, new LoginResultCallback(this));
        return this.successResult;
    }

    public final String sendGameMessage(JSONObject json) {
        KakaoFriend friend;
        String templateId;
        try {
            // Resolves the recipient from friends by playerId before reading templateId. An
            // unknown player therefore yields fallbackResult even when templateId is also missing.
            friend = (KakaoFriend) this.findFriend(json.getString("playerId")).getIdpProfile();
            templateId = json.getString("templateId");
        } catch (JSONException e) {
            Crashlytics.logException(e);
            return this.errorResult;
        } catch (Exception e) {
            Crashlytics.logException(e);
            return this.fallbackResult;
        }

        Map args = new LinkedHashMap();
        // The template placeholder is filled with the local player's raw nickname. This value is
        // not passed through encodeNickname.
        args.put("${sender_nick}", ((KakaoFriend) LocalPlayer.current().getIdpProfile()).getNickname2());
        GameBridgeApi api = this.app.serverSelector;
        SendGameMessageCallback callback = new SendGameMessageCallback(this);
        api.app.mainHandler.post(new KakaoSessionTaskRunnable(api, friend, templateId, args, callback));
        return this.successResult;
    }

    public final String sendInviteMessage(JSONObject json) {
        KakaoFriend friend;
        String templateId;
        try {
            String uuid = json.getString("uuid");
            // Invite targets come only from playersByUuid. A uuid that was never stored makes the
            // method throw its own Exception, which ends in fallbackResult.
            friend = this.playersByUuid.get(uuid);
            if (friend == null) {
                throw new Exception("player not found");
            }

            // templateId is read after the lookup, so a missing map entry takes priority over a
            // missing templateId.
            templateId = json.getString("templateId");
        } catch (JSONException e) {
            Crashlytics.logException(e);
            return this.errorResult;
        } catch (Exception e) {
            e.printStackTrace();
            return this.fallbackResult;
        }

        Map args = new LinkedHashMap();
        args.put("${sender_nick}", ((KakaoFriend) LocalPlayer.current().getIdpProfile()).getNickname2());
        GameBridgeApi api = this.app.serverSelector;
        SendInviteMessageCallback callback = new SendInviteMessageCallback(this);
        api.app.mainHandler.post(new KakaoLoginTaskRunnable(api, friend, templateId, args, callback));
        return this.successResult;
    }

    public final String showCommunityView(JSONObject json) {
        String pageCode;
        long articleId;
        try {
            pageCode = json.getString("pageCode");
            // articleId is required and must be numeric. Otherwise errorResult is returned and no
            // view is opened.
            articleId = json.getLong("articleId");
        } catch (JSONException e) {
            e.printStackTrace();
            return this.errorResult;
        }

        GameBridgeApi api = this.app.serverSelector;
        CommunityViewCallback callback = new CommunityViewCallback(this);
        api.app.mainHandler.post(new ShowCommunityRunnable(api, pageCode, callback, articleId));
        return this.successResult;
    }

    public final String showNoticeViewForOneDay(JSONObject json) {
        String noticeKey;
        try {
            noticeKey = json.getString("noticeKey");
        } catch (JSONException e) {
            e.printStackTrace();
            return this.errorResult;
        }

        GameBridgeApi api = this.app.serverSelector;
        NoticeViewOneDayCallback callback = new NoticeViewOneDayCallback(this);
        // The one-day notice and the plain notice share request handling but post different
        // runnables and callbacks.
        api.app.mainHandler.post(new OpenPageRunnable(api, noticeKey, callback));
        return this.successResult;
    }

    public final String showNoticeView(JSONObject json) {
        String noticeKey;
        try {
            noticeKey = json.getString("noticeKey");
        } catch (JSONException e) {
            e.printStackTrace();
            return this.errorResult;
        }

        GameBridgeApi api = this.app.serverSelector;
        NoticeViewCallback callback = new NoticeViewCallback(this);
        api.app.mainHandler.post(new OpenViewRunnable(api, noticeKey, callback));
        return this.successResult;
    }

    public final String playVungleAd(JSONObject json) {
        String placementId;
        try {
            json.getString("userId");
            placementId = json.getString("placementId");
        } catch (JSONException e) {
            e.printStackTrace();
            return this.errorResult;
        }

        // When Vungle reports the placement is not ready, fallbackResult is returned and playAd is
        // never called.
        if (!Vungle.canPlayAd(placementId)) {
            return this.fallbackResult;
        }

        // Playback starts here with no extra config. VungleAdPlayCallback receives the ad's events
        // afterwards.
        Vungle.playAd(placementId, null, new VungleAdPlayCallback(this));
        return this.successResult;
    }

    public final String enablePush(JSONObject json) {
        String pushOption;
        boolean enable;
        try {
            pushOption = json.getString("pushOption");
            enable = json.getBoolean("isEnablePush");
        } catch (JSONException e) {
            e.printStackTrace();
            return this.errorResult;
        }

        GameBridgeApi api = this.app.serverSelector;
        // The callback is given pushOption as well, so the outcome can be reported against the
        // option that was changed.
        EnablePushCallback callback = new EnablePushCallback(this, pushOption);
        api.app.mainHandler.post(new AuthRunnable(api, pushOption, enable, callback));
        return this.successResult;
    }

    public final String getValue(JSONObject json) {
        String response;
        try {
            String key = json.getString("key");
            // A missing key and a JSON build error share one catch block, so either one returns
            // fallbackResult.
            String value = this.app.serverSelector.getStringValue(key);
            JSONObject result = this.createResult("OK");
            result.put("data", value);
            response = result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            response = this.fallbackResult;
        }

        return response;
    }

    public final String getCdnAddress(JSONObject json) {
        String response;
        try {
            String address = this.app.serverSelector.getCdnAddr();
            JSONObject result = this.createResult("OK");
            result.put("data", address);
            response = result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            response = this.fallbackResult;
        }

        return response;
    }

    public final String isInReview(JSONObject json) {
        String response;
        try {
            boolean inReview = this.app.serverSelector.isReviewStatus();
            JSONObject result = this.createResult("OK");
            result.put("data", inReview);
            response = result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            response = this.fallbackResult;
        }

        return response;
    }

    public final String connectKakao(JSONObject json) {
        String authType;
        try {
            authType = json.getString("authType");
        } catch (JSONException e) {
            e.printStackTrace();
            return this.errorResult;
        }

        // The Kakao connection is started directly with the given auth type. ConnectKakaoCallback
        // receives the result.
        this.app.serverSelector.shareWithType(authType, new ConnectKakaoCallback(this));
        return this.successResult;
    }

    /**
     * Both inUserID and inUrl are required. The image itself is delivered later through the app's
     * native profile-image callback, not through the return value.
     */
    public final String getProfileImage(JSONObject json) {
        String userId;
        String url;
        try {
            userId = json.getString("inUserID");
            url = json.getString("inUrl");
        } catch (JSONException e) {
            e.printStackTrace();
            return this.errorResult;
        }

        try {
            // An empty URL is reported to the native side as a failure right away, and the caller
            // also gets fallbackResult.
            if (url == null || url.length() == 0) {
                this.app.NativeCallback_ProfileImage(ImageDownloader.PROFILE_IMAGE_FAIL, userId, null);
                return this.fallbackResult;
            }
            // The download runs on a new background thread per request, so this method returns
            // before the image arrives.
            ImageDownloader downloader = new ImageDownloader(this.app, userId, url);
            (new Thread(downloader)).start();
        } catch (Exception e) {
            // If starting the download throws, the failure is logged and sent to the native
            // callback, but the method still returns successResult.
            ErrorResults.logParts("[UE3JavaApp] JavaCallback_GetProfileImage inUserID:", userId, ",inUrl:", url, ",Exception - ").append(e).toString();
            e.toString();
            e.printStackTrace();
            this.app.NativeCallback_ProfileImage(ImageDownloader.PROFILE_IMAGE_FAIL, userId, null);
        }

        return this.successResult;
    }

    /**
     * Reads kakao_game_sdk_configuration.xml from the app assets and returns the value attribute
     * of the first configuration element whose key attribute is serverType. It returns "" when no
     * element matches or when reading or parsing fails.
     */
    public final String getServerType() {
        try {
            InputStream stream = this.app.getAssets().open("kakao_game_sdk_configuration.xml");
            Throwable primary = null;

            Document document;
            // Closes the stream the same way try-with-resources would. If parsing threw, any error
            // from close is attached to that error as suppressed, so the parse error is what
            // propagates.
            try {
                document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
            } catch (Throwable t) {
                primary = t;
                throw t;
            } finally {
                if (stream != null) {
                    if (primary != null) {
                        try {
                            stream.close();
                        } catch (Throwable closeError) {
                            primary.addSuppressed(closeError);
                        }
                    } else {
                        stream.close();
                    }
                }
            }

            NodeList configurations = document.getElementsByTagName("configuration");

            for (int i = 0; i < configurations.getLength(); ++i) {
                Element element = (Element) configurations.item(i);
                // DOM getAttribute returns "" for an absent attribute, so an element without a key
                // never matches. A matching element with no value attribute yields "".
                if (element.getAttribute("key").equals("serverType")) {
                    return element.getAttribute("value");
                }
            }

            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return "";
        } catch (SAXException e) {
            e.printStackTrace();
            return "";
        }
    }
}
