/*
 * Static entry points that route game-side calls into the SDK's configuration loading, login and
 * account linking, notice and support web views, message box, leaderboard, push options and server
 * requests. Two static fields are shared state: sdkConfig, which loadConfiguration sets and the
 * request builders read, and appContext, which is read for device, network and referrer details.
 * Asynchronous entry points check their arguments and report a failure through the callback,
 * usually with code 4000, then hand the work to SdkUtil.executeAsync. Blocking popups show or post
 * a dialog and wait on a ContentLock, and whatever the listeners stored in it is returned.
 * registerServerUris fills the URI tables that later requests resolve through
 * OpenApiService.uriMap.
 */
package app.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import app.auth.AuthActivityManager;
import app.auth.AuthConfig;
import app.auth.AuthSession;
import app.auth.AuthState;
import app.auth.LoginMode;
import app.auth.agreement.AgreementApi;
import app.cafe.web.CafeOptions;
import app.client.OpenApiService;
import app.config.AppConfig;
import app.config.ConfigOverrides;
import app.config.ShowConfigRunnable;
import app.core.CallbackNotifier;
import app.core.CallbackNotifierWithTask;
import app.core.LocaleManager;
import app.core.MainThreadPoster;
import app.core.NoticeType;
import app.core.SessionManager;
import app.coupon.CouponApi;
import app.coupon.CouponUseTask;
import app.delivery.MessageUris;
import app.error.ErrorResults;
import app.geo.GeoUris;
import app.info.uri.AppInfoUris;
import app.elneria.ElneriaConfig;
import app.elneria.ElneriaUris;
import app.elneria.SdkUtil;
import app.leaderboard.LeaderboardApi;
import app.kakao.logging.ApiConstants;
import app.kakao.logging.LogRequest;
import app.kakao.logging.Metrics;
import app.kakao.logging.PlayerLogManager;
import app.login.popup.CancelDismissClickListener;
import app.login.popup.CancelListener;
import app.login.popup.ConfirmClickListener;
import app.login.popup.DatePickerTask;
import app.login.popup.ErrorClickListener;
import app.login.popup.FinishActivityClickListener;
import app.login.popup.LoginAsyncTask;
import app.login.popup.LoginCancelCallback;
import app.login.popup.LoginPopupFragment;
import app.login.popup.LoginPopupTask;
import app.login.popup.LoginResultCallback;
import app.login.popup.LoginType;
import app.login.popup.LogoutTask;
import app.login.popup.OkClickListener;
import app.login.popup.PopupMode;
import app.permission.LoadingHelper;
import app.promotion.popup.PromotionUris;
import app.push.PushUris;
import app.referrer.ReferrerHelper;
import app.server.AccountApi;
import app.server.CallResult;
import app.server.HeartbeatApi;
import app.server.ServerInfo;
import app.server.ServerRequest;
import app.server.ServerResult;
import app.server.ServerService;
import app.util.AdvertisingIdProvider;
import app.util.ContentLock;
import app.util.DateUtils;
import app.util.NetworkUtil;
import app.util.SimInfo;
import app.util.Stopwatch;
import app.util.StringUtil;
import app.util.json.JsonList;
import app.util.json.JsonObject;
import app.exec.SdkManager;
import log.service.BasicLogUris;
import log.service.LogUris;
import log.service.PlayerSdkLogUris;
import player.local.PlayerListService;
import player.local.PlayerService;

import com.kakao.auth.Session;
import com.kakao.reach.ingame.response.model.IngameStatus;
import com.kakaogame.KGAuthActivity;
import com.kakaogame.idp.IdpAccount;
import com.kakaogame.idp.IdpAuthManager;
import com.kakaogame.idp.KGKakao2Auth;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Every member is static, so callers reach it through the class name, and sdkConfig and appContext
 * are shared by every caller and every thread.
 */
public class GameSdkHelper {
    /**
     * Set by loadConfiguration once defaults and overrides are merged. addCommonRequestBody and
     * logout read it without a null check, so loadConfiguration has to run before any request is
     * built.
     */
    public static AppConfig sdkConfig;
    /**
     * Read for SIM, network, advertising id and install referrer lookups. Nothing in this class
     * assigns it, so it has to be set before addCommonRequestBody or getIdpLoginRequest runs.
     */
    public static Context appContext;

    /**
     * Posts a CallbackNotifier through MainThreadPoster, so the callback runs on the main thread
     * whatever thread produced the result. A null callback drops the result silently, which is why
     * callers that also log through a LogRequest do their logging separately.
     */
    public static <T> void postResult(Result<T> result, ResultCallback<T> resultCallback) {
        if (resultCallback == null) {
            return;
        }
        MainThreadPoster.post(new CallbackNotifier(result, resultCallback));
    }

    /**
     * The arguments are checked on the calling thread before ConnectKakaoTask is queued on the
     * async executor. A null callback ends the call with only an error log, and no LogRequest
     * result is stored. A null or finishing activity gets 4000, delivered directly on the calling
     * thread through deliver rather than postResult, and the same result is stored in logRequest.
     * shareChannel is passed to the task unchecked.
     */
    public static void connectKakao(final Activity activity, final ShareChannel shareChannel, final ResultCallback<Void> resultCallback) {
        Logger2.info("KGSessionForCustomUI", "[connectKakao]");
        final LogRequest logRequest = LogRequest.create("KGSessionForCustomUI", "connectKakao");
        if (resultCallback == null) {
            Logger2.error("KGSessionForCustomUI", "connect: Invalid Parameter! 'callback' is null.");
            return;
        } else if (activity == null || activity.isFinishing()) {
            Result<Void> result = Result.fail(4000, "'activity' is null.");
            resultCallback.deliver(result);
            logRequest.storeResult(result);
            return;
        } else {
            SdkUtil.executeAsync(new ConnectKakaoTask(activity, shareChannel, resultCallback, logRequest));
        }
    }

    /**
     * Same checks as connectKakao, except that a null idpType also gets the 4000 result on the
     * calling thread. Only valid arguments reach LoginTask, which runs on the async executor
     * together with the LogRequest made here.
     */
    public static void login(final Activity activity, final PlayerProfile.IdpType idpType, final ResultCallback<Void> resultCallback) {
        Logger2.info("KGSessionForCustomUI", "[login]");
        final LogRequest logRequest = LogRequest.create("KGSessionForCustomUI", "login");
        if (resultCallback == null) {
            Logger2.error("KGSessionForCustomUI", "login: Invalid Parameter! 'callback' is null.");
            return;
        } else if (activity == null || activity.isFinishing() || idpType == null) {
            Result<Void> result = Result.fail(4000, "Check your parameters, 'activity' or 'idpCode'.");
            resultCallback.deliver(result);
            logRequest.storeResult(result);
            return;
        } else {
            SdkUtil.executeAsync(new LoginTask(activity, idpType, resultCallback, logRequest));
        }
    }

    /**
     * Reads every configuration element of the asset XML into an ordered key/value map, fills in
     * defaults, applies any ConfigOverrides values, attaches the ServerInfo for the resolved
     * server type, then stores and validates the result. Any exception, such as a missing asset or
     * malformed XML, returns 4001 carrying the exception text. sdkConfig is assigned before
     * validation runs, so it holds the parsed configuration even when the returned result is a
     * validation failure.
     */
    public static Result<AppConfig> loadConfiguration(Activity activity) {
        String NAMESPACE = null;
        String TAG = "configuration";
        String ATT_KEY = "key";
        String ATT_VALUE = "value";
        String TAG_SERVER_TYPE = "serverType";
        String TAG_APP_VERSION = "appVersion";
        String TAG_MARKET = "market";
        String TAG_DEBUG_LEVEL = "debugLevel";
        String TAG_SERVER_INFO = "serverInfo";
        Logger2.info("ConfigLoader", "loadConfiguration");
        Context context = activity.getApplicationContext();
        InputStream is = null;
        XmlPullParserFactory factory;
        try {
            factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            is = context.getAssets().open("kakao_game_sdk_configuration.xml", AssetManager.ACCESS_BUFFER);
            // The whole asset goes into one buffer sized by available() and is decoded with the
            // platform default charset before parsing.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            String str = new String(buffer);
            // The parser reads the in-memory string, not the stream, but the stream is still
            // closed in the finally block.
            parser.setInput(new StringReader(str));

            int eventType = parser.getEventType();
            final Map<String, String> configMap = new LinkedHashMap<String, String>();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Tag names match ignoring case, and an element missing an attribute puts null
                // into the map. A repeated key replaces the earlier value but keeps the position
                // of its first occurrence, as LinkedHashMap does.
                if (eventType == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase(TAG)) {
                    configMap.put(parser.getAttributeValue(NAMESPACE, ATT_KEY), parser.getAttributeValue(NAMESPACE, ATT_VALUE));
                }

                eventType = parser.next();
            }

            Logger2.debug("ConfigLoader", "configMap: " + configMap);

            // Copied into an Object-valued map so that the ServerInfo object can sit beside the
            // string entries.
            Map<String, Object> config = new LinkedHashMap<String, Object>(configMap);

            // serverType is read before the default is filled in, so with no serverType element it
            // is null here. getServerInfo(null) falls through every test to the real servers,
            // which agrees with the real default put into the map below.
            String serverType = (String) config.get(TAG_SERVER_TYPE);
            if (!config.containsKey(TAG_SERVER_TYPE)) {
                config.put(TAG_SERVER_TYPE, "real");
            }
            if (!config.containsKey(TAG_APP_VERSION)) {
                String appVersionName = SdkUtil.getAppVersionName(context);
                // A null or empty version name from the package becomes 0.0.0, so the appVersion
                // check in validateConfiguration still passes.
                config.put(TAG_APP_VERSION, TextUtils.isEmpty(appVersionName) ? "0.0.0" : appVersionName);
            }
            if (!config.containsKey(TAG_MARKET)) {
                config.put(TAG_MARKET, "googlePlay");
            }

            // Set when any of the three overrides applies. When set, the merged map's text is
            // handed to ShowConfigRunnable on the UI thread.
            boolean isConfigOverrided = false;
            String overridingServerType = ConfigOverrides.getServerTypeOverride(context);
            if (overridingServerType != null) {
                isConfigOverrided = true;
                // The override replaces both the map entry and the local serverType, so the
                // ServerInfo chosen below follows the override. Example: the file says alpha and
                // the override says sandbox, so the sandbox endpoints are attached.
                config.put(TAG_SERVER_TYPE, overridingServerType);
                serverType = overridingServerType;
            }

            String overridingMarket = ConfigOverrides.getMarketOverride(context);
            if (overridingMarket != null) {
                isConfigOverrided = true;
                config.put(TAG_MARKET, overridingMarket);
            }

            String overridingDebugLevel = ConfigOverrides.getDebugLevelOverride(context);
            if (overridingDebugLevel != null) {
                isConfigOverrided = true;
                config.put(TAG_DEBUG_LEVEL, overridingDebugLevel);
            }

            if (isConfigOverrided) {
                // The text is taken before serverInfo is added, so it lists only the string
                // entries.
                String configText = config.toString();
                ShowConfigRunnable showConfigRunnable = new ShowConfigRunnable(activity, configText);
                activity.runOnUiThread(showConfigRunnable);
            }

            config.put(TAG_SERVER_INFO, getServerInfo(serverType));

            if (!config.containsKey(TAG_APP_VERSION)) {
                config.put(TAG_APP_VERSION, SdkUtil.getAppVersionName(context));
            }

            // Assigned before validation, so a failed check still leaves this configuration in the
            // static field for later readers.
            sdkConfig = new AppConfig(config);

            Result<Void> validation = validateConfiguration(sdkConfig);
            if (!validation.isSuccess()) {
                // The validation failure is rewrapped into the AppConfig result type and returned
                // without the configuration.
                return new Result<AppConfig>(validation);
            }
            return Result.ok(sdkConfig);
        } catch (Exception e) {
            Logger2.error("ConfigLoader", e.toString(), e);
            return Result.fail(4001, e.toString());
        } finally {
            // Runs on every path, including the validation return and the catch, and a failure to
            // close is only logged, so it never changes the returned result.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                    Logger2.error("ConfigLoader", ioe.toString(), ioe);
                }
            }
        }
    }

    /**
     * Checks appId, appSecret, appVersion and market in that order and stops at the first problem,
     * so one call reports one key. An absent key gets the 'is not defined' message, and a key
     * whose value is null or empty gets the 'value is not defined' one; both are 4000. The values
     * are cast to String, so a non-string value throws ClassCastException to the caller.
     */
    public static Result<Void> validateConfiguration(AppConfig sdkConfig) {
        List<String> keys = Arrays.asList("appId", "appSecret", "appVersion", "market");
        for (String key : keys) {
            if (!sdkConfig.hasKey(key)) {
                return Result.fail(4000, key + " is not defined in assets/kakao_game_sdk_configuration.xml");
            }
            String value = (String) sdkConfig.getValue(key);
            if (TextUtils.isEmpty(value)) {
                return Result.fail(4000, key + " value is not defined in assets/kakao_game_sdk_configuration.xml");
            }
        }
        return Result.ok();
    }

    /**
     * Tests in this order: alpha exactly, sandbox exactly, any value containing qa, real_singapore
     * exactly, real_oregon exactly; anything else, null included, gets real. All comparisons
     * ignore case. The qa test matches a substring and runs before the regional ones, so QA_Beta
     * lowercases to qa_beta and yields qa, and any name containing qa never reaches the region
     * checks.
     */
    public static ServerInfo getServerInfo(String serverType) {
        if ("alpha".equalsIgnoreCase(serverType)) {
            return new ServerInfo("alpha", "https://alpha-elneria.gameservice.example",
                    "wss://alpha-session.gameservice.example", "https://alpha-openapi.gameservice.example");
        } else if ("sandbox".equalsIgnoreCase(serverType)) {
            return new ServerInfo("sandbox", "https://sb-elneria.gameservice.example",
                    "wss://sb-session.gameservice.example", "https://sb-openapi.gameservice.example");
        } else if (serverType != null && serverType.toLowerCase().contains("qa")) {
            return new ServerInfo("qa", "https://qa-elneria.gameservice.example",
                    "wss://qa-session.gameservice.example", "https://qa-openapi.gameservice.example");
        } else if ("real_singapore".equalsIgnoreCase(serverType)) {
            return new ServerInfo("real_singapore", "https://sg-elneria.gameservice.example",
                    "wss://sg-session.gameservice.example", "https://sg-openapi.gameservice.example");
        } else if ("real_oregon".equalsIgnoreCase(serverType)) {
            return new ServerInfo("real_oregon", "https://elneria.oregon.gameservice.example",
                    "wss://session.oregon.gameservice.example", "https://openapi.oregon.gameservice.example");
        }
        return new ServerInfo("real", "https://elneria.gameservice.example", "wss://session.gameservice.example",
                "https://openapi.gameservice.example");
    }

    /**
     * Returns false when idpCode equals the current player's IdP code or the guest code, and true
     * otherwise, ignoring case. Example: the current player is Kakao, so Google gives true while
     * Kakao or Guest gives false. LocalPlayer.current() is read without a null check, so a
     * logged-in player is assumed.
     */
    public static boolean isSwitchableLoginType(final String idpCode) {
        boolean result;
        if (LocalPlayer.current().getIdpProfile().getIdpType().code.equalsIgnoreCase(idpCode)) {
            result = false;
        } else {
            result = (PlayerProfile.IdpType.Guest.code).equalsIgnoreCase(idpCode) ? false : true;
        }
        return result;
    }

    /**
     * Checks activity and url. Each failure is posted as 4000 and also reported to logRequest. A
     * valid call opens the web dialog, and its outcome reaches the callback through
     * ForwardingStringCallback, which also carries logRequest. Any exception goes to
     * ErrorResults.reportError with 4001. logRequest is used without a null check on the failure
     * paths, so callers always pass one.
     */
    public static void showInAppWebView(final Activity activity, final String url, final ResultCallback<String> resultCallback, LogRequest logRequest) {
        ErrorResults.logCall("[showInAppWebView]: ", url, "KGSupport");

        try {
            if (activity == null) {
                Logger2.error("KGSupport", "showInAppWebView: activity is null");
                Result<String> result = Result.fail(4000, "activity is null");
                postResult(result, resultCallback);
                logRequest.reportResult(result);
                return;
            }

            // TextUtils.isEmpty treats null and the empty string alike, so both are reported as
            // 'url is null'.
            if (TextUtils.isEmpty(url)) {
                Logger2.error("KGSupport", "showInAppWebView: url is null: " + url);
                Result<String> result2 = Result.fail(4000, "url is null");
                postResult(result2, resultCallback);
                logRequest.reportResult(result2);
                return;
            }
            SdkUtil.showWebDialog(activity, url, new ForwardingStringCallback(resultCallback, logRequest));

        } catch (final Exception e) {
            ErrorResults.reportError(e, "KGSupport", e, 4001, resultCallback);
        }
    }

    /**
     * Runs only when the server's app settings list the notice feature. Otherwise the callback
     * gets 5001, and since the LogRequest is created after that check, nothing is logged through
     * it.
     */
    public static void showNoticeView(final Activity activity, final ResultCallback<String> resultCallback) {
        Logger2.info("KGSupport", "[showNoticeView]");

        try {
            if (!GameSdkHelper.isSupportedFeature(NoticeType.notice)) {
                postResult(Result.error(5001), resultCallback);
                return;
            }
            final LogRequest logRequest = new LogRequest("KGSupport", "showNoticeView");
            showInAppWebView(activity, ElneriaConfig.getNoticeUrl(), resultCallback, logRequest);

        } catch (final Exception e) {
            ErrorResults.reportError(e, "KGSupport", e, 4001, resultCallback);
        }
    }

    /**
     * A null or empty key opens the notice list, and a key opens that notice's detail page.
     * Example: base notice URL B and key 42 give B/detail/42. The key is appended as given,
     * without encoding.
     */
    public static void showNoticeViewWithKey(final Activity activity, String noticeKey, final ResultCallback<String> resultCallback) {
        ErrorResults.logCall("[showNoticeView]: ", noticeKey, "KGSupport");

        try {
            if (!GameSdkHelper.isSupportedFeature(NoticeType.notice)) {
                postResult(Result.error(5001), resultCallback);
                return;
            }
            final LogRequest logRequest = new LogRequest("KGSupport", "showNoticeView_noticeKey");

            if (TextUtils.isEmpty(noticeKey))
                showInAppWebView(activity, ElneriaConfig.getNoticeUrl(), resultCallback, logRequest);
            else
                showInAppWebView(activity, ElneriaConfig.getNoticeUrl() + "/detail/" + noticeKey, resultCallback, logRequest);
        } catch (final Exception e) {
            ErrorResults.reportError(e, "KGSupport", e, 4001, resultCallback);
        }
    }

    /**
     * Limits the common notice to one showing per day. The yyMMdd string of the last showing is
     * kept under CommonNotice in the KGSupport_Notice preferences. A second call on the same day
     * delivers ok with an empty string directly to the callback, on the calling thread. Otherwise
     * today's string is stored before the feature check and the web view run, so a later 5001 or
     * display failure still counts as that day's showing.
     */
    public static void showNoticeViewForOneDay(final Activity activity, final ResultCallback<String> resultCallback) {
        Logger2.info("KGSupport", "[showNoticeViewForOneDay]");

        String lastUpdateDate = SdkUtil.getPrefString(activity, "KGSupport_Notice", "CommonNotice", "");
        String today = DateUtils.formatNow("yyMMdd");

        if (lastUpdateDate.equals(today)) {
            resultCallback.deliver(Result.ok(""));
            return;
        } else {
            SdkUtil.setStringPref(activity, "KGSupport_Notice", "CommonNotice", today);
        }

        try {
            if (!GameSdkHelper.isSupportedFeature(NoticeType.notice)) {
                postResult(Result.error(5001), resultCallback);
                return;
            }
            final LogRequest logRequest = new LogRequest("KGSupport", "showNoticeViewForOneDay");
            showInAppWebView(activity, ElneriaConfig.getNoticeUrl(), resultCallback, logRequest);

        } catch (final Exception e) {
            ErrorResults.reportError(e, "KGSupport", e, 4001, resultCallback);
        }

    }

    /**
     * The same once-per-day rule as showNoticeViewForOneDay, but each noticeKey is its own
     * preference entry, so showing one key does not suppress another on the same day. The key is
     * used as the preference name before the emptiness check that picks between the list and
     * detail URLs.
     */
    public static void showNoticeViewForKey(final Activity activity, String noticeKey, final ResultCallback<String> resultCallback) {
        ErrorResults.logCall("[showNoticeViewForOneDay]: ", noticeKey, "KGSupport");

        String lastUpdateDate = SdkUtil.getPrefString(activity, "KGSupport_Notice", noticeKey, "");
        String today = DateUtils.formatNow("yyMMdd");

        if (lastUpdateDate.equals(today)) {
            resultCallback.deliver(Result.ok(""));
            return;
        } else {
            SdkUtil.setStringPref(activity, "KGSupport_Notice", noticeKey, today);
        }
        try {
            if (!GameSdkHelper.isSupportedFeature(NoticeType.notice)) {
                postResult(Result.error(5001), resultCallback);
                return;
            }
            final LogRequest logRequest = new LogRequest("KGSupport", "showNoticeViewForOneDay_noticeKey");

            if (TextUtils.isEmpty(noticeKey))
                showInAppWebView(activity, ElneriaConfig.getNoticeUrl(), resultCallback, logRequest);
            else
                showInAppWebView(activity, ElneriaConfig.getNoticeUrl() + "/detail/" + noticeKey, resultCallback, logRequest);
        } catch (final Exception e) {
            ErrorResults.reportError(e, "KGSupport", e, 4001, resultCallback);
        }
    }

    /**
     * No feature check applies here. When customerServiceUrl is not configured, the null default
     * reaches showInAppWebView, which answers 4000 'url is null'.
     */
    public static void showCSView(final Activity activity, final ResultCallback<String> resultCallback) {
        Logger2.info("KGSupport", "[showCSView]");

        try {
            final LogRequest logRequest = new LogRequest("KGSupport", "showCSView");
            showInAppWebView(activity, ElneriaConfig.getString("customerServiceUrl", null), resultCallback, logRequest);

        } catch (final Exception e) {
            ErrorResults.reportError(e, "KGSupport", e, 4001, resultCallback);
        }
    }

    public static void showDaumCafeView(final Activity activity, final ResultCallback<String> resultCallback) {
        Logger2.info("KGSupport", "[showDaumCafeView]");

        try {
            final String daumCafeUrl = ElneriaConfig.getString("daumCafeUrl", null);
            if (TextUtils.isEmpty(daumCafeUrl) || !daumCafeUrl.contains("http://") && !daumCafeUrl.contains("https://")) {
                postResult(Result.error(4002), resultCallback);
                return;
            }
            LogRequest logRequest = new LogRequest("KGSupport", "showDaumCafeView");
            SdkUtil.executeAsync(new ShareAndNotifyTask(activity, daumCafeUrl, resultCallback, logRequest));

        } catch (final Exception e) {
            ErrorResults.reportError(e, "KGSupport", e, 4001, resultCallback);
        }
    }

    /**
     * The checks run in order, and the first one that fails is posted and reported: logged in
     * (3002), IdP is PlayerProfile.IdpType.Kakao (5001), activity present (4000), community URL
     * configured (4000). So a logged-out call with a null activity gets 3002. After the checks
     * pass, a JSON body of app and player credentials is posted as UTF-8 bytes to the community
     * URL inside a dialog. Any exception becomes 4001 and is both posted and reported.
     */
    public static void showCommunityView(final Activity activity, final String pageCode, final Long articleId, final ResultCallback<String> resultCallback, final LogRequest logRequest) {
        try {
            if (!SessionManager.instance.isLoggedIn()) {
                Logger2.error("KGSupport", "showCommunityView: not loggedIn");
                Result<String> result = Result.fail(3002, "not loggedIn");
                postResult(result, resultCallback);
                logRequest.reportResult(result);
                return;
            }

            final PlayerProfile.IdpType idpType = LocalPlayer.current().getIdpProfile().getIdpType();
            if (idpType != PlayerProfile.IdpType.Kakao) {
                Result<String> result = Result.fail(5001, "not supported in " + LocalPlayer.current().getIdpProfile().getIdpType());
                postResult(result, resultCallback);
                logRequest.reportResult(result);
                return;
            }

            if (activity == null) {
                Logger2.error("KGSupport", "showCommunityView: activity is null");
                Result<String> result = Result.fail(4000, "activity is null");
                postResult(result, resultCallback);
                logRequest.reportResult(result);
                return;
            }

            final String communityUrl = ElneriaConfig.getString("kakaogameCommunityUrl", null);
            if (TextUtils.isEmpty(communityUrl)) {
                Logger2.error("KGSupport", "showCommunityView: CommunityUrl is null: " + communityUrl);
                Result<String> result = Result.fail(4000, "CommunityUrl is null");
                postResult(result, resultCallback);
                logRequest.reportResult(result);
                return;
            }

            JsonObject postDataObject = new JsonObject();
            postDataObject.put("appId", SessionManager.instance.getAppId());
            // Only the access token is URL-encoded inside its JSON value; the other credentials go
            // in as they are.
            postDataObject.put("zat", StringUtil.urlEncode(SessionManager.instance.getAccessToken()));
            postDataObject.put("playerId", SessionManager.instance.getPlayerId());
            postDataObject.put("appSecret", SessionManager.instance.getAppSecret());
            // pageCode is left out when null or empty, and articleId, being a Long, is left out
            // when null, so the page opens without those keys.
            if (!TextUtils.isEmpty(pageCode)) {
                postDataObject.put("pageCode", pageCode);
            }
            if (articleId != null) {
                postDataObject.put("articleId", articleId);
            }
            // Only the keys are logged; the values hold the access token and app secret.
            Logger2.debug("KGSupport", "postDataMap keys : " + postDataObject.keySet());
            SdkUtil.showPostDialog(activity, communityUrl, postDataObject.toJSONString().getBytes("UTF-8"), true, new ForwardingResultCallback(resultCallback, logRequest));
        } catch (final Exception e) {
            Logger2.error("KGSupport", e.toString(), e);
            Result<String> result = Result.fail(4001, e.toString());
            postResult(result, resultCallback);
            logRequest.reportResult(result);
        }
    }

    /**
     * Nothing is checked here. The coupon code, activity, dialog and raw callback all go straight
     * to CouponUseTask on the async executor, along with a new LoadingHelper for the activity.
     */
    public static void useCoupon(final Activity activity, final String couponCode, final Dialog progressDialog, final ResultCallback resultCallback) {
        Logger2.debug("CouponManager", "useCoupon: " + couponCode);
        LoadingHelper loadingHelper = new LoadingHelper(activity);
        SdkUtil.executeAsync(new CouponUseTask(loadingHelper, couponCode, activity, progressDialog, resultCallback));
    }

    /**
     * Waits for a single getMessages request and returns the response body as a JsonObject. The
     * body carries the app id, the logged-in player as receiver, the box id, the page size, the
     * cursor and the state filter. A server failure is rewrapped from the CallResult, and any
     * exception, such as a missing session, becomes 4001 through ErrorResults.
     */
    public static Result<JsonObject> getReceivedMessages(final String messageBoxId, final int count, final long fromCreateTime, final List<String> messageStates) {
        final String TAG = "DeliveryService";
        Logger2.debug(TAG, "getReceivedMessages: " + messageBoxId + " : " + count + " : " + fromCreateTime + " : " + messageStates);

        try {
            final ServerRequest serverRequest = new ServerRequest(MessageUris.getMessagesUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("receiverId", SessionManager.instance.getPlayerId());
            serverRequest.addBody("messageBoxId", messageBoxId);
            serverRequest.addBody("count", Integer.valueOf(count));
            // fromCreateTime is sent under the nextPageKey name, boxed as a Long.
            serverRequest.addBody("nextPageKey", Long.valueOf(fromCreateTime));
            serverRequest.addBody("states", messageStates);

            final CallResult callResult = ServerService.requestServer(serverRequest);
            if (!callResult.isSuccess()) {
                return new Result<JsonObject>(callResult);
            }
            return Result.ok((JsonObject) callResult.getContent());
        } catch (final Exception e) {
            return ErrorResults.errorResult(e, TAG, e, 4001);
        }
    }

    public static Result<Integer> getUnreadMessageCount(final String messageBoxId) {
        final String TAG = "DeliveryService";
        ErrorResults.logValue("getUnreadMessageCount: ", messageBoxId, TAG);

        try {
            final ServerRequest serverRequest = new ServerRequest(MessageUris.getUnreadMessageCountUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("receiverId", SessionManager.instance.getPlayerId());
            serverRequest.addBody("messageBoxId", messageBoxId);

            final CallResult callResult = ServerService.requestServer(serverRequest);
            if (!callResult.isSuccess()) {
                return new Result<Integer>(callResult);
            }

            final JsonObject resultObj = (JsonObject) callResult.getContent();
            // count is read as a Number, so both integer and long JSON values work, and intValue
            // truncates anything beyond int range. A missing count throws NullPointerException,
            // which the catch turns into 4001.
            final int count = ((Number) resultObj.get("count")).intValue();
            return Result.ok(Integer.valueOf(count));
        } catch (final Exception e) {
            return ErrorResults.errorResult(e, TAG, e, 4001);
        }
    }

    /**
     * Sends the ids to the markAsRead URI for the logged-in receiver, and success carries no
     * content. The list is sent as given, so a null or empty list is left for the server to judge.
     */
    public static Result<Void> markAsReadMessages(final List<String> messageIds) {
        final String TAG = "DeliveryService";
        ErrorResults.logCall("markAsReadMessages: ", messageIds, TAG);
        try {
            final ServerRequest serverRequest = new ServerRequest(MessageUris.markAsReadUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("receiverId", SessionManager.instance.getPlayerId());
            serverRequest.addBody("messageIds", messageIds);

            final CallResult callResult = ServerService.requestServer(serverRequest);
            if (!callResult.isSuccess()) {
                return new Result<Void>(callResult);
            }

            return Result.ok();
        } catch (final Exception e) {
            return ErrorResults.errorResult(e, TAG, e, 4001);
        }
    }

    /**
     * Built like markAsReadMessages but sent to deleteMessagesUri, which registerServerUris maps
     * to the v3/message/finish path.
     */
    public static Result<Void> deleteMessages(final List<String> messageIds) {
        final String TAG = "DeliveryService";
        ErrorResults.logCall("deleteMessages: ", messageIds, TAG);
        try {
            final ServerRequest serverRequest = new ServerRequest(MessageUris.deleteMessagesUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("receiverId", SessionManager.instance.getPlayerId());
            serverRequest.addBody("messageIds", messageIds);

            final CallResult callResult = ServerService.requestServer(serverRequest);
            if (!callResult.isSuccess()) {
                return new Result<Void>(callResult);
            }

            return Result.ok();
        } catch (final Exception e) {
            return ErrorResults.errorResult(e, TAG, e, 4001);
        }
    }

    /**
     * On a failure whose body lists required_scopes, asks for those scopes with the current
     * activity and retries the request exactly once. A second failure, or one with no body, is
     * returned as is. There is no catch here, so an exception reaches the caller.
     */
    public static Result<Boolean> sendTalkMessageWithScopes(final ServerRequest serverRequest) {
        CallResult sendTalkMessageResult = ServerService.requestServer(serverRequest);
        if (!sendTalkMessageResult.isSuccess()) {
            // A failed call whose content is not a JsonObject throws ClassCastException here, and
            // with no catch in this method it reaches the caller.
            LinkedHashMap sendTalkMessageJson = (JsonObject) sendTalkMessageResult.getContent();
            if (sendTalkMessageJson == null || !sendTalkMessageJson.containsKey("required_scopes")) {
                return new Result<Boolean>(sendTalkMessageResult);
            }
            final List requiredScopesArray = (List) sendTalkMessageJson.get("required_scopes");
            Logger2.debug("KGKakaoTalkMessage", "required_scopes: " + requiredScopesArray.toString());
            // The scope prompt runs on SessionManager.instance.activity, not on an activity
            // supplied by the caller, so that field has to hold a live activity.
            Result<String> updateScopeResult = KGKakao2Auth.updateScope(SessionManager.instance.activity, requiredScopesArray);
            if (!updateScopeResult.isSuccess()) {
                Logger2.debug("KGKakaoTalkMessage", "updateScope Fail: " + updateScopeResult.toString());
                // A failed or cancelled scope update returns 9001 with content FALSE, replacing
                // the server's original error.
                return new Result<Boolean>(9001, "The user canceled to get required scopes.", Boolean.FALSE);
            }
            sendTalkMessageResult = ServerService.requestServer(serverRequest);
            if (!sendTalkMessageResult.isSuccess()) {
                return new Result<Boolean>(sendTalkMessageResult);
            }
        }
        // Reached after a first-try success or a successful retry. result_code must be a Long: 0
        // maps to ok(true) and any other value to ok(false). Example: result_code 3 gives
        // ok(false), not a failure.
        JsonObject resultCode = (JsonObject) sendTalkMessageResult.getContent();
        boolean result = ((Long) resultCode.get("result_code")).longValue() == 0L;
        return Result.ok(Boolean.valueOf(result));
    }

    /**
     * loginData is only checked for null; its contents are not used. The dialog cannot be
     * cancelled, so one of its two buttons has to fill the lock: restore goes through
     * ConfirmClickListener and no through ErrorClickListener. The calling thread waits on the lock
     * and returns whatever that listener stored.
     */
    public static Result<Void> showUnregisterPopup(final Activity activity, final AuthSession loginData) {
        ErrorResults.logCall("showUnregister: ", loginData, "LoginUIManager");

        try {
            if (loginData == null) {
                return Result.fail(4000, "login data is null");
            }

            String popupMessage = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_player_unregister);
            final ContentLock contentLock = new ContentLock<>();
            final AlertDialog.Builder alertDialogBuilder = SdkUtil.createDialogBuilder(activity);
            alertDialogBuilder.setMessage(popupMessage);
            alertDialogBuilder.setPositiveButton(SdkUtil.getStringRes(activity, StringIds.zinny_sdk_player_unregister_restore), new ConfirmClickListener(contentLock));
            alertDialogBuilder.setNegativeButton(SdkUtil.getStringRes(activity, StringIds.zinny_sdk_player_unregister_no), new ErrorClickListener(contentLock));
            alertDialogBuilder.setCancelable(false);
            SdkUtil.showDialogBuilder(alertDialogBuilder);
            contentLock.await(-1L);

            return (Result) contentLock.content;
        } catch (final Exception e) {
            return ErrorResults.errorResult(e, "LoginUIManager", e, 4001);
        }
    }

    public static Result<Void> showPunishmentPopup(final Activity activity, final AuthSession loginData) {
        ErrorResults.logCall("showPushishment: ", loginData, "LoginUIManager");

        try {
            if (loginData == null) {
                return Result.fail(4000, "login data is null");
            }

            // A missing reason stays null and is formatted as such, while a missing message
            // becomes empty text.
            String reason = (String) (loginData.data != null ? loginData.data.get("restrReason") : null);
            String restrMessage = (String) (loginData.data != null ? loginData.data.get("restrMessage") : null);

            if (restrMessage == null) {
                restrMessage = "";
            }

            // restrEndTime and restrDay are unboxed through Number, so if either is absent, or
            // data is null, a NullPointerException goes to the catch and the method returns 4001
            // without showing a dialog.
            long restTime = ((Number) (loginData.data != null ? loginData.data.get("restrEndTime") : null)).longValue();
            int restrDay = ((Number) (loginData.data != null ? loginData.data.get("restrDay") : null)).intValue();

            String punishmentTimeMessage;
            // A restrDay of 0 or more selects the dated message, with the end time formatted by
            // the localized date pattern; a negative value selects the permanent message. Example:
            // restrDay 3 gives the dated text and -1 the permanent one.
            if (restrDay >= 0) {
                String timeFormat = SdkUtil.getStringRes(activity, StringIds.zinny_sdk_player_punishment_date_format);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
                String formattedTime = simpleDateFormat.format(new Date(restTime));
                punishmentTimeMessage = SdkUtil.getStringFormatted(activity, StringIds.zinny_sdk_player_punishment, new Object[]{reason, formattedTime, restrMessage});
            } else {
                punishmentTimeMessage = SdkUtil.getStringFormatted(activity, StringIds.zinny_sdk_player_punishment_forever, new Object[]{reason, restrMessage});
            }

            final ContentLock contentLock = new ContentLock<>();
            final AlertDialog.Builder alertDialogBuilder = SdkUtil.createDialogBuilder(activity);
            // The player id is put in parentheses ahead of the message. The only button is OK, and
            // the dialog cannot be cancelled, so OkClickListener is what fills the lock.
            alertDialogBuilder.setMessage("(" + loginData.getPlayerId() + ") " + punishmentTimeMessage);
            alertDialogBuilder.setPositiveButton(SdkUtil.getStringRes(activity, StringIds.zinny_sdk_common_button_ok), new OkClickListener(contentLock));
            alertDialogBuilder.setCancelable(false);
            SdkUtil.showDialogBuilder(alertDialogBuilder);
            contentLock.await(-1L);
            return (Result) contentLock.content;
        } catch (final Exception e) {
            return ErrorResults.errorResult(e, "LoginUIManager", e, 4001);
        }
    }

    /**
     * Checks feature support (5001), login (3002) and a non-empty leaderboardId (4000), then
     * fetches the player's rank with the given timeout. A success with no body becomes 2003, and a
     * body is wrapped in a ScoreBuilder. Every return stores its value in builderListResult first,
     * so the finally block can record metrics for that outcome, the early returns included.
     */
    public static Result loadMyRanking(final String leaderboardId, final String playerId, final int timeout) {
        String TAG = "KGLeaderboard";

        Logger2.debug(TAG, "loadMyRanking: " + leaderboardId + " : " + playerId);

        Stopwatch stopwatch = new Stopwatch("KGLeaderboard.loadMyRanking");
        Result builderListResult = null;
        try {
            if (!isSupportedFeature(NoticeType.leaderboard)) {
                builderListResult = Result.error(5001);
                return builderListResult;
            }

            if (!SessionManager.instance.isLoggedIn()) {
                builderListResult = Result.error(3002);
                return builderListResult;
            }

            if (TextUtils.isEmpty(leaderboardId)) {
                builderListResult = Result.fail(4000, "leaderboardId is null: " + leaderboardId);
                return builderListResult;
            }

            Result objectResult = LeaderboardApi.fetchMyRanking(leaderboardId, playerId, timeout);
            if (objectResult.isSuccess()) {
                JsonObject jsonObject = (JsonObject) objectResult.getContent();
                if (jsonObject == null) {
                    builderListResult = Result.fail(2003, "content is null");
                } else {
                    builderListResult = Result.ok(new ScoreBuilder(jsonObject, playerId, null));
                }
            } else {
                builderListResult = new Result(objectResult);
            }
            return builderListResult;
        } catch (Exception e) {
            Logger2.error(TAG, e.toString(), e);
            builderListResult = Result.fail(4001, e.toString());
            return builderListResult;

        } finally {
            // Runs after every return and after the catch. builderListResult is null only when
            // something other than an Exception escapes, and writeMetrics then just logs.
            stopwatch.stop();
            writeMetrics(stopwatch.name, builderListResult, stopwatch.elapsedMillis());
        }
    }

    /**
     * After the feature, login and id checks, the rank window must start at 1 or above and must
     * not start past its end; equal bounds ask for one rank. Example: 1..10 passes, 0..10 fails
     * 'beginRank < 1', and 11..10 fails 'beginRank > endRank'. offset and playerId pass unchecked.
     * A successful body becomes a ScoreList, and metrics are written in finally as in
     * loadMyRanking.
     */
    public static Result loadRankings(final String leaderboardId, final String playerId, final int offset, final int beginRank, final int endRank) {
        String TAG = "KGLeaderboard";
        Logger2.debug(TAG, "loadRankings: " + leaderboardId + " : " + beginRank + " : " + endRank);

        Stopwatch stopwatch = new Stopwatch("KGLeaderboard.loadRankings");
        Result result = null;
        try {
            if (!isSupportedFeature(NoticeType.leaderboard)) {
                result = Result.error(5001);
                return result;
            }

            if (!SessionManager.instance.isLoggedIn()) {
                result = Result.error(3002);
                return result;
            }

            if (TextUtils.isEmpty(leaderboardId)) {
                result = Result.fail(4000, "leaderboardId is null: " + leaderboardId);
                return result;
            }

            if (beginRank < 1) {
                result = Result.fail(4000, "beginRank < 1: " + beginRank);
                return result;
            }

            if (beginRank > endRank) {
                result = Result.fail(4000, "beginRank > endRank: " + beginRank);
                return result;
            }
            Result ret = LeaderboardApi.fetchRankings(leaderboardId, playerId, offset, beginRank, endRank);

            if (ret.isSuccess()) {
                JsonObject jsonObject = (JsonObject) ret.getContent();
                if (jsonObject == null) {
                    result = Result.fail(2003, "content is null");
                } else {
                    ScoreList scoreList = new ScoreList(jsonObject, playerId);
                    result = Result.ok(scoreList);
                }
            } else {
                result = new Result(ret);
            }
            return result;

        } catch (Exception e) {
            Logger2.error(TAG, e.toString(), e);
            result = Result.fail(4001, e.toString());
            return result;

        } finally {
            stopwatch.stop();
            writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        }
    }

    /**
     * Unlike the two load methods, this one does not check leaderboardId; only a null properties
     * map is refused, with 4000. A successful save is reduced to an empty ok result, and metrics
     * are written in finally for every outcome.
     */
    public static Result saveRankingProperties(final String leaderboardId, Map properties) {
        String TAG = "KGLeaderboard";

        Logger2.debug(TAG, "saveRankingProperties: " + properties);

        Stopwatch stopwatch = new Stopwatch("KGLeaderboard.saveRankingProperties");
        Result result = null;
        try {
            if (!isSupportedFeature(NoticeType.leaderboard)) {
                result = Result.error(5001);
                return result;
            }

            if (!SessionManager.instance.isLoggedIn()) {
                result = Result.error(3002);
                return result;
            }

            if (properties == null) {
                result = Result.fail(4000, "properties is null");
                return result;
            }
            Result saveResult = LeaderboardApi.saveProperties(leaderboardId, properties);

            if (saveResult.isSuccess()) {
                result = Result.ok();
            } else {
                result = new Result(saveResult);
            }
            return result;

        } catch (Exception e) {
            Logger2.error(TAG, e.toString(), e);
            result = Result.fail(4001, e.toString());
            return result;

        } finally {
            stopwatch.stop();
            writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        }
    }

    /**
     * category and action must be non-empty, and each failure is logged and returned as 4000.
     * label may be null or empty and value may be any long; all four are passed to
     * PlayerLogManager.accumulate on the calling thread.
     */
    public static Result<Void> accumulateLogValue(final String category, final String action, final String label, final long value) {
        String TAG = "LoggerBucket";
        Logger2.info(TAG, "accumulateValue: " + category + " : " + action + " :  " + label + " : " + value);
        try {
            if (TextUtils.isEmpty(category)) {
                Logger2.error(TAG, "category is null");
                return Result.fail(4000, "category is null");
            }
            if (TextUtils.isEmpty(action)) {
                Logger2.error(TAG, "action is null");
                return Result.fail(4000, "action is null");
            }

            PlayerLogManager.accumulate(category, action, label, value);
            return Result.ok();

        } catch (final Exception e) {
            return ErrorResults.errorResult(e, TAG, e, 4001);
        }
    }

    /**
     * Posts LogoutTask to the main thread and blocks the caller until the lock is filled, then
     * returns its content. An exception while posting or waiting becomes 4001.
     */
    public static Result<Void> showLogoutPopup(final Activity activity, final String idpCode, final PopupMode popupMode) {
        ErrorResults.logValue("showLogoutPopup: ", idpCode, "LogoutUIManager");
        try {
            ContentLock lock = new ContentLock<>();
            MainThreadPoster.post(new LogoutTask(activity, idpCode, popupMode, lock));
            lock.await(-1L);
            return (Result) lock.content;
        } catch (final Exception e) {
            Logger2.error("LogoutUIManager", "Exception in showStartingPromotionPopups:" + e, e);
            return Result.fail(4001, e.toString());
        }
    }

    /**
     * Reads the flag that setConnectionType writes, with false as the default. The key is the app
     * id alone in the environment matching ServerType.LIVE's value, ignoring case, and
     * appId_environment in any other. Example: app id 123 in alpha uses key 123_alpha. The
     * preference name and the key rule must match setConnectionType exactly, or the stored flag is
     * never found.
     */
    public static boolean isHttpConnection(Context context, AppConfig config) {
        String key = config.getAppId();
        String serverType = config.getEnvironment();
        if (!AppConfig.ServerType.LIVE.value.equalsIgnoreCase(serverType)) {
            key = key + "_" + serverType;
        }
        boolean isHttp = SdkUtil.getPrefBoolean(context, "SeverConnectionType", key, false);
        Logger2.info("ConnectionManager", "isHttpConnection : " + key + " : " + isHttp);
        return isHttp;
    }

    /**
     * Like postResult, but CallbackNotifierWithTask also receives the LogRequest. A null callback
     * skips both delivery and the LogRequest, since no notifier is created.
     */
    public static <T> void postResultAndLog(Result<T> result, ResultCallback<T> resultCallback, LogRequest logRequest) {
        if (resultCallback == null) {
            return;
        }
        MainThreadPoster.post(new CallbackNotifierWithTask(result, resultCallback, logRequest));
    }

    /**
     * Posts DatePickerTask with the limit and blocks until the lock is filled. There is no catch,
     * so an exception from posting or waiting reaches the caller.
     */
    public static Result<Boolean> showDatePickerPopup(Activity activity, int limit) {
        ContentLock lock = new ContentLock<>();
        MainThreadPoster.post(new DatePickerTask(activity, limit, lock));
        lock.await(-1L);
        return (Result) lock.content;
    }

    /**
     * A null activity gets 4000 and an unsupported promotion feature gets 5001; both are posted
     * with logging only when a callback exists. Otherwise StartingPromotionTask runs on the async
     * executor with a new LoadingHelper, the callback and the LogRequest.
     */
    public static void showStartingPromotionPopups(Activity activity, ResultCallback<String> resultCallback) {
        Logger2.info("KGPromotionUI", "[showStartingPromotionPopups]");
        LogRequest logRequest = new LogRequest("KGPromotion", "showStartingPromotionPopups");
        if (activity == null) {
            if (resultCallback != null) {
                postResultAndLog(Result.<String>fail(4000, "activity is null"), resultCallback, logRequest);
            }
            return;
        }
        if (!isSupportedFeature(NoticeType.promotion)) {
            if (resultCallback != null) {
                postResultAndLog(Result.<String>error(5001), resultCallback, logRequest);
            }
            return;
        }
        LoadingHelper loadingHelper = new LoadingHelper(activity);
        SdkUtil.executeAsync(new StartingPromotionTask(loadingHelper, resultCallback, logRequest, activity));
    }

    /**
     * Asks the current session's auth code manager on every call; nothing is cached here.
     */
    public static boolean isTalkLoginAvailable() {
        return Session.getCurrentSession().getAuthCodeManager().isTalkLoginAvailable();
    }

    /**
     * Returns true at once when this player's check is already recorded. Otherwise SdkUtil.isChild
     * decides: a failed call returns false without recording, true content records the check and
     * returns true, and false content returns false unrecorded, so the next call asks again.
     */
    public static boolean checkInvitationStatus(Activity activity) {
        String playerId = SessionManager.instance.getPlayerId();
        if (ReferrerHelper.isChecked(activity, playerId)) {
            return true;
        }
        Result<Boolean> result = SdkUtil.isChild();
        if (!result.isSuccess()) {
            return false;
        }
        if (result.getContent().booleanValue()) {
            ReferrerHelper.setChecked(activity, playerId);
            return true;
        }
        return false;
    }

    /**
     * Registers the IdP auth handler classes by name, assigns the internal URI strings, then maps
     * each internal URI to its open API path. The order matters: the zat, login, connect and
     * message URIs are assigned above before they are read as map keys below, and reading them
     * earlier would key uriMap by whatever those fields held before. Calling it again writes the
     * same entries again.
     */
    public static void registerServerUris() {
        IdpAuthManager.Settings.addAuthHandler(PlayerProfile.IdpType.Guest.code, "com.kakaogame.idp.KGDevice3Auth");
        IdpAuthManager.Settings.addAuthHandler(PlayerProfile.IdpType.Kakao.code, "com.kakaogame.idp.KGKakao2Auth");
        IdpAuthManager.Settings.addAuthHandler(PlayerProfile.IdpType.Facebook.code, "com.kakaogame.idp.KGFacebookAuth");
        IdpAuthManager.Settings.addAuthHandler(PlayerProfile.IdpType.Google.code, "com.kakaogame.idp.KGGoogleAuth");
        AuthConfig.zatLoginUri = "auth://v3/zat/login";
        AuthConfig.zatLogoutUri = "auth://v3/zat/logout";
        AuthConfig.zatPauseUri = "auth://v3/zat/pause";
        AuthConfig.zatRefreshTokenUri = "auth://v3/zat/refreshToken";
        // Only Guest, Kakao, Facebook and Google get login URIs, so getIdpLoginRequest returns
        // 4000 for any other IdP code.
        AuthConfig.loginUriMap.put(PlayerProfile.IdpType.Guest.code, "auth://v3/auth/loginZinnyDevice3");
        AuthConfig.loginUriMap.put(PlayerProfile.IdpType.Kakao.code, "auth://v3/auth/loginKakao");
        AuthConfig.loginUriMap.put(PlayerProfile.IdpType.Facebook.code, "auth://v3/auth/loginFacebook");
        AuthConfig.loginUriMap.put(PlayerProfile.IdpType.Google.code, "auth://v3/auth/loginGoogle");
        // Guest has no connect URI, so connect refuses a guest account with 4000.
        AuthConfig.connectUriMap.put(PlayerProfile.IdpType.Kakao.code, "auth://v3/connect/kakao");
        AuthConfig.connectUriMap.put(PlayerProfile.IdpType.Facebook.code, "auth://v3/connect/facebook");
        AuthConfig.connectUriMap.put(PlayerProfile.IdpType.Google.code, "auth://v3/connect/google");
        // The message calls in this class build their requests from these fields, so they need
        // this method to have run first.
        MessageUris.getUnreadMessageCountUri = "delivery://v3/message/getUnreadMessageCount";
        MessageUris.getMessagesUri = "delivery://v3/message/getMessages";
        MessageUris.markAsReadUri = "delivery://v3/message/markAsRead";
        MessageUris.deleteMessagesUri = "delivery://v3/message/deleteMessages";
        PlayerService.Uris.cancelForRemovePlayerOpenAPIUri = "v3/player/cancelForRemove";
        BasicLogUris.writeBasicLogOpenAPIUri = "v3/log/writeSdkBasicLog";
        BasicLogUris.writeBasicActionLogOpenAPIUri = "v3/log/writeBasicActionLog";
        PlayerLogManager.Uris.writeSummaryLogOpenAPIUri = "v3/log/writeSummaryLog";
        PlayerLogManager.Uris.updatePlayerGameDataOpenAPIUri = "v3/player/updateGameData";
        ApiConstants.writeActionLogOpenAPIUri = "v3/log/writeActionLog";

        // Maps the internal request URIs to their open API paths.
        OpenApiService.uriMap.put(ElneriaUris.createUploadUri, "v3/client/createUploadUrl");
        OpenApiService.uriMap.put(AuthConfig.zatLoginUri, "v3/zat/login");
        OpenApiService.uriMap.put(AuthConfig.zatLogoutUri, "v3/zat/logout");
        OpenApiService.uriMap.put(AuthConfig.zatPauseUri, "v3/zat/pause");
        OpenApiService.uriMap.put(AuthConfig.zatRefreshTokenUri, "v3/zat/refresh");
        // The keys are read back from loginUriMap and connectUriMap, so they are exactly the
        // strings stored there above.
        OpenApiService.uriMap.put(AuthConfig.loginUriMap.get(PlayerProfile.IdpType.Guest.code), "v3/auth/loginDevice");
        OpenApiService.uriMap.put(AuthConfig.loginUriMap.get(PlayerProfile.IdpType.Kakao.code), "v3/auth/loginKakao");
        OpenApiService.uriMap.put(AuthConfig.loginUriMap.get(PlayerProfile.IdpType.Facebook.code), "v3/auth/loginFacebook");
        OpenApiService.uriMap.put(AuthConfig.loginUriMap.get(PlayerProfile.IdpType.Google.code), "v3/auth/loginGoogle");
        OpenApiService.uriMap.put(AuthConfig.connectUriMap.get(PlayerProfile.IdpType.Kakao.code), "v3/account/connectKakao");
        OpenApiService.uriMap.put(AuthConfig.connectUriMap.get(PlayerProfile.IdpType.Facebook.code), "v3/account/connectFacebook");
        OpenApiService.uriMap.put(AuthConfig.connectUriMap.get(PlayerProfile.IdpType.Google.code), "v3/account/connectGoogle");
        OpenApiService.uriMap.put(CouponApi.useForAppUri, "v3/coupon/use");
        OpenApiService.uriMap.put(GeoUris.getGeoServerAddrUri, "v3/geo/serverAddr/get");
        OpenApiService.uriMap.put(GeoUris.getGeoIpCountryUri, "v3/util/country/get");
        OpenApiService.uriMap.put(MessageUris.getUnreadMessageCountUri, "v3/message/getUnreadCount");
        OpenApiService.uriMap.put(MessageUris.getMessagesUri, "v3/message/getList");
        OpenApiService.uriMap.put(MessageUris.markAsReadUri, "v3/message/markAsRead");
        OpenApiService.uriMap.put(MessageUris.deleteMessagesUri, "v3/message/finish");
        OpenApiService.uriMap.put(LeaderboardApi.Uris.getRankUri, "v3/leaderboard/rank/get");
        OpenApiService.uriMap.put(LeaderboardApi.Uris.getScoresUri, "v3/leaderboard/score/getList");
        OpenApiService.uriMap.put(LeaderboardApi.Uris.getRankedScoresUri, "v3/leaderboard/rank/getList");
        OpenApiService.uriMap.put(LeaderboardApi.Uris.reportScoreUri, "v3/leaderboard/score/report");
        OpenApiService.uriMap.put(LeaderboardApi.Uris.putPropertyUri, "v3/leaderboard/putProperty");
        OpenApiService.uriMap.put(LeaderboardApi.Uris.accumulateScoreUri, "v3/leaderboard/score/accumulate");
        OpenApiService.uriMap.put(BasicLogUris.writeBasicLogUri, "v3/log/writeSdkBasicLog");
        OpenApiService.uriMap.put(PlayerSdkLogUris.writePlayerSDKLogUri, "/v3/log/writeSdkPlayerLog");
        OpenApiService.uriMap.put(LogUris.writeItemLogUri, "v3/log/writeItemLog");
        OpenApiService.uriMap.put(LogUris.writeResourceLogUri, "v3/log/writeResourceLog");
        OpenApiService.uriMap.put(LogUris.writePlayerLogForAppUri, "v3/log/writePlayerLog");
        OpenApiService.uriMap.put(LogUris.writeActionLogUri, "v3/log/writeActionLog");
        OpenApiService.uriMap.put(LogUris.writeNetworkLogUri, "v3/log/writeNetworkLog");
        OpenApiService.uriMap.put(LogUris.writeRoundLogUri, "v3/log/writeRoundLog");
        OpenApiService.uriMap.put(LogUris.writeSummaryLogUri, "v3/log/writeSummaryLog");
        OpenApiService.uriMap.put(LogUris.writePlayerLogForPlatformUri, "DEPRECATED");
        OpenApiService.uriMap.put(LogUris.writeEventLogUri, "DEPRECATED");
        OpenApiService.uriMap.put(PlayerService.Uris.updatePlayerUri, "v3/player/update");
        OpenApiService.uriMap.put(PlayerService.Uris.getLocalPlayerUri, "v3/player/getLocal");
        OpenApiService.uriMap.put(PlayerService.Uris.removeUri, "v3/player/remove");
        OpenApiService.uriMap.put(PlayerService.Uris.waitForRemoveUri, "v3/player/waitForRemove");
        OpenApiService.uriMap.put(PlayerListService.Uris.getPlayersUri, "v3/player/getList");
        OpenApiService.uriMap.put(PlayerListService.Uris.getListWithIdpIdUri, "v3/player/getListWithIdpId");
        OpenApiService.uriMap.put(AgreementApi.setAgreementUri, "v3/player/setAgreement");
        OpenApiService.uriMap.put(AgreementApi.getAgreementUri, "v3/player/getAgreement");
        OpenApiService.uriMap.put(AgreementApi.setPrivatePropertiesUri, "DEPRECATED");
        OpenApiService.uriMap.put(AppInfoUris.getAppInfoUri, "v3/app/getInfo");
        OpenApiService.uriMap.put(PromotionUris.initializeUri, "v3/promotion/initialize");
        OpenApiService.uriMap.put(PromotionUris.getStartingPromotionsUri, "v3/promotion/getStartingPopups");
        OpenApiService.uriMap.put(PromotionUris.getEndingPromotionUri, "v3/promotion/getEndingPopup");
        OpenApiService.uriMap.put(PromotionUris.getHiddenPromotionsUri, "v3/promotion/getHiddenList");
        OpenApiService.uriMap.put(PromotionUris.applyPromotionUri, "v3/promotion/apply");
        OpenApiService.uriMap.put(PromotionUris.checkUrlPromotionUri, "v3/promotion/checkUrlPromotion");
        OpenApiService.uriMap.put(PromotionUris.getInvitationEventUri, "v3/promotion/invitation/event/list");
        OpenApiService.uriMap.put(PromotionUris.getInvitationSendersCountUri, "v3/promotion/invitation/record/sender/count");
        OpenApiService.uriMap.put(PromotionUris.getInvitationReceiversCountUri, "v3/promotion/invitation/record/receiver/count");
        OpenApiService.uriMap.put(PromotionUris.getInvitationSendersUri, "v3/promotion/invitation/record/sender/list");
        OpenApiService.uriMap.put(PromotionUris.getInvitationReceiversUri, "v3/promotion/invitation/record/receiver/list");
        OpenApiService.uriMap.put(PromotionUris.getReferrerFromFingerPrintUri, "v3/promotion/invitation/getReferrerFromFingerprint");
        OpenApiService.uriMap.put(PromotionUris.getSNSShareInfoUri, "v3/promotion/invitation/snsShare/info");
        OpenApiService.uriMap.put(PromotionUris.makeReferrerUri, "v3/promotion/invitation/makeReferrer");
        OpenApiService.uriMap.put(PromotionUris.invitationCheckInUri, "v3/promotion/invitation/snsShare/booking/check-in");
        OpenApiService.uriMap.put(PromotionUris.requestSNSShareRewardUri, "v3/promotion/invitation/snsShare/reward/send");
        OpenApiService.uriMap.put(PromotionUris.isSNSShareRewardUri, "v3/promotion/invitation/snsShare/reward/check");
        OpenApiService.uriMap.put(PromotionUris.isChildUri, "v3/promotion/invitation/isChild");
        OpenApiService.uriMap.put(PromotionUris.countChildrenUri, "v3/promotion/invitation/countChildren");
        OpenApiService.uriMap.put(PromotionUris.countSNSJoinerUri, "v3/promotion/invitation/snsShare/sdk/getInvitationCount");
        OpenApiService.uriMap.put(AccountApi.Uris.setAgreementUri, "v3/agreement/set");
        OpenApiService.uriMap.put(AccountApi.Uris.getAgreementForLoginUri, "v3/agreement/getForLogin");
        OpenApiService.uriMap.put(AccountApi.Uris.getAgreementForConnectUri, "v3/agreement/getForConnect");
        OpenApiService.uriMap.put(AccountApi.Uris.getTokenInfoUri, "v3/token/capri/getInfo");
        OpenApiService.uriMap.put(AccountApi.Uris.sendADID, "v3/adid/update");
        OpenApiService.uriMap.put(AccountApi.Uris.checkPlusFriendUri, "v3/plusFriend/check");
        OpenApiService.uriMap.put(AccountApi.Uris.addPlusFriendUri, "v3/plusFriend/add");
        OpenApiService.uriMap.put(AccountApi.Uris.sendTalkMessageUri, "v3/talk/message/send");
        OpenApiService.uriMap.put(AccountApi.Uris.getRecommendedInvitableFriendsUri, "v3/talk/recommend/friend/get");
        OpenApiService.uriMap.put(AccountApi.Uris.sendRecommendFriendMessageUri, "v3/talk/recommend/friend/sendMessage");
        OpenApiService.uriMap.put(AccountApi.Uris.getInvitableFriendsV4Uri, "v3/talk/friend/getInvitableList");
        OpenApiService.uriMap.put(AccountApi.Uris.sendInviteMessageV4Uri, "v3/talk/friend/sendInvitationMessage");
        OpenApiService.uriMap.put(AccountApi.Uris.getTgtTokenUri, "v3/talk/tgt/get");
        OpenApiService.uriMap.put(PushUris.sendByPlayerIdsUri, "v3/push/offline/send");
        OpenApiService.uriMap.put(PushUris.registerTokenUri, "v3/push/token/register");
        OpenApiService.uriMap.put(HeartbeatApi.Uris.heartbeatUri, "NOTUSED");
    }

    /**
     * Same activity and url checks as showInAppWebView, but without a LogRequest. A valid call
     * runs WebDialogTask on the activity's UI thread with the given settings, and any exception
     * goes to reportError with 4001.
     */
    public static void showInvitationWebView(Activity activity, String url, CafeOptions.WebDialogParams settings, ResultCallback<String> resultCallback) {
        try {
            Logger2.debug("KGInvitation", "showInAppWebView: " + url);
            if (activity == null) {
                Logger2.error("KGInvitation", "showInAppWebView: activity is null");
                postResult(Result.<String>fail(4000, "activity is null"), resultCallback);
                return;
            }
            if (TextUtils.isEmpty(url)) {
                Logger2.error("KGInvitation", "showInAppWebView: url is null: " + url);
                postResult(Result.<String>fail(4000, "url is null"), resultCallback);
                return;
            }
            activity.runOnUiThread(new WebDialogTask(activity, url, settings, resultCallback));
        } catch (Exception e) {
            ErrorResults.reportError(e, "KGInvitation", e, 4001, resultCallback);
        }
    }

    /**
     * Adds the app, locale, device, network and clock fields shared by the login and connect
     * requests. It reads sdkConfig and appContext, so loadConfiguration has to have set sdkConfig
     * first. AuthConfig.loginParamMap is added last, after every field above.
     */
    public static void addCommonRequestBody(ServerRequest serverRequest) {
        serverRequest.addBody("appId", sdkConfig.getAppId());
        serverRequest.addBody("appSecret", sdkConfig.getAppSecret());
        serverRequest.addBody("appVer", sdkConfig.getAppVersion());
        serverRequest.addBody("market", sdkConfig.getMarket());
        serverRequest.addBody("country", SystemInfo.getCountry());
        serverRequest.addBody("lang", SystemInfo.getLanguageCode());
        serverRequest.addBody("sdkVer", SdkManager.sdkVersion.versionName);
        serverRequest.addBody("telecom", SimInfo.getTelecom(appContext));
        // The brand and model are joined by one space, so brand X and model Y give 'X Y'.
        serverRequest.addBody("deviceModel", Build.BRAND + " " + Build.MODEL);
        serverRequest.addBody("os", SystemInfo.getPlatformName());
        serverRequest.addBody("osVer", Build.VERSION.RELEASE);
        serverRequest.addBody("network", NetworkUtil.getNetworkTypeName(appContext));
        serverRequest.addBody("deviceId", SystemInfo.getDeviceId());
        // clientTime is epoch milliseconds taken when the body is built, sent beside
        // LocaleManager's timezone offset.
        serverRequest.addBody("clientTime", Long.valueOf(System.currentTimeMillis()));
        serverRequest.addBody("timezoneOffset", Long.valueOf(LocaleManager.getTimeZoneOffset()));
        try {
            String adid = AdvertisingIdProvider.getAdvertisingId(appContext);
            // The advertising id goes under both adid and whiteKey, and only when it is non-empty.
            // A RuntimeException from the lookup is logged at debug level and the request goes on
            // without either field.
            if (!adid.equals("")) {
                serverRequest.addBody("adid", adid);
                serverRequest.addBody("whiteKey", adid);
            }
        } catch (RuntimeException e) {
            Logger2.debug("AuthService", "DeviceUtil.getAdvertisingId RuntimeException: " + e.toString());
        }
        serverRequest.addAllBody(AuthConfig.loginParamMap);
    }

    /**
     * With no stored session there is nothing to end, so it returns ok without contacting the
     * server. Otherwise it sends the zat logout request and returns the wrapped server result. The
     * access token is read without a null check, so a session without one ends in 4001 through the
     * catch.
     */
    public static Result<Void> logout() {
        try {
            Logger2.debug("AuthService", "logout");
            ServerRequest serverRequest = new ServerRequest(AuthConfig.zatLogoutUri);
            AuthSession loginData = AuthState.getSession();
            if (loginData == null) {
                return Result.ok();
            }
            AuthSession.AccessToken token = loginData.getAccessToken();
            serverRequest.addBody("appId", sdkConfig.getAppId());
            serverRequest.addBody("appSecret", sdkConfig.getAppSecret());
            serverRequest.addBody("playerId", loginData.getPlayerId());
            serverRequest.addBody("appVer", sdkConfig.getAppVersion());
            serverRequest.addBody("sdkVer", SdkManager.sdkVersion.versionName);
            serverRequest.addBody("os", SystemInfo.getPlatformName());
            serverRequest.addBody("market", sdkConfig.getMarket());
            serverRequest.addBody("deviceId", SystemInfo.getDeviceId());
            serverRequest.addBody("zat", token.token);
            ServerResult serverResult = ServerService.requestServer(serverRequest);
            return new Result<Void>(serverResult);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "AuthService", e, 4001);
        }
    }

    /**
     * Stores the flag under the same key rule that isHttpConnection reads. true clears
     * useDirectServer and disconnects the current connection; false only sets useDirectServer and
     * leaves any open connection as it is. The preference is written before either branch runs, so
     * a failed disconnect is logged while the stored choice stays.
     */
    public static void setConnectionType(Context context, AppConfig config, boolean useHttp) {
        String key = config.getAppId();
        String serverType = config.getEnvironment();
        if (!AppConfig.ServerType.LIVE.value.equalsIgnoreCase(serverType)) {
            key = key + "_" + serverType;
        }
        SdkUtil.setBooleanPref(context, "SeverConnectionType", key, useHttp);
        Logger2.info("ConnectionManager", "setConnectionType : " + key + " : " + useHttp);
        if (useHttp) {
            Logger2.info("ServerService", "useHttpConnection");
            try {
                ServerService.useDirectServer = false;
                ServerService.disconnect();
            } catch (Exception e) {
                Logger2.error("ServerService", e.toString(), e);
            }
        } else {
            Logger2.info("ServerService", "useSessionConnection");
            try {
                ServerService.useDirectServer = true;
            } catch (Exception e) {
                Logger2.error("ServerService", e.toString(), e);
            }
        }
    }

    /**
     * Reads supportedFeatures from SessionManager's app settings, and with no settings every
     * feature is unsupported. Each listed name is matched against the NoticeType constant names
     * ignoring case, and names without a match are skipped. Example: [Notice, unknownX] supports
     * only notice. A non-string entry throws ClassCastException to the caller.
     */
    public static boolean isSupportedFeature(NoticeType feature) {
        ErrorResults.logState("isSupportedFeature: ", feature, "FeatureManager");
        LinkedHashMap appInfo = SessionManager.instance.settings;
        if (appInfo == null) {
            return false;
        }
        List<NoticeType> supportedFeatures = new ArrayList<>();
        ArrayList featureArray = (JsonList) appInfo.get("supportedFeatures");
        ErrorResults.logState("supportedFeaturesArray: ", featureArray, "FeatureManager");
        if (featureArray != null) {
            for (int i = 0; i < featureArray.size(); i++) {
                String featureName = (String) featureArray.get(i);
                for (NoticeType type : NoticeType.values()) {
                    if (type.name().equalsIgnoreCase(featureName)) {
                        supportedFeatures.add(type);
                    }
                }
            }
        }
        boolean contains = supportedFeatures.contains(feature);
        Logger2.info("FeatureManager", "supportFeature: " + feature + " : " + contains);
        return contains;
    }

    /**
     * Builds an automatic login from a stored session whose access token exists and has not
     * expired; anything else gives 3002. The pending referrer is taken and cleared before it is
     * added, so it is sent at most once even if this request later fails. The common fields are
     * added after the login-specific ones.
     */
    public static Result<ServerRequest> getZatLoginRequest(AuthSession loginData, boolean resume, long retryNo) {
        ErrorResults.logCall("getZatLoginRequest: ", loginData, "AuthService");
        try {
            if (!isValidLoginData(loginData)) {
                Logger2.error("AuthService", "loginData is invalid");
                return Result.fail(3002, "loginData is invalid");
            }
            AuthSession.AccessToken token = loginData.getAccessToken();
            ServerRequest serverRequest = new ServerRequest(AuthConfig.zatLoginUri);
            serverRequest.addBody("zat", token.token);
            serverRequest.addBody("playerId", loginData.getPlayerId());
            serverRequest.addBody("loginType", LoginMode.toValue(LoginMode.AUTO));
            serverRequest.addBody("resume", Boolean.valueOf(resume));
            serverRequest.addBody("fields", PlayerService.getFields());
            serverRequest.addBody("retryNo", Long.valueOf(retryNo));
            SessionManager session = SessionManager.instance;
            String referrer = session.pendingReferrer;
            session.pendingReferrer = null;
            if (!TextUtils.isEmpty(referrer)) {
                serverRequest.addBody("referrer", referrer);
            }
            addCommonRequestBody(serverRequest);
            return Result.ok(serverRequest);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "AuthService", e, 4001);
        }
    }

    /**
     * Matches the guest or Google IdP code ignoring case, and null gives false.
     */
    public static boolean isGuestOrGoogle(String idpCode) {
        return PlayerProfile.IdpType.Guest.code.equalsIgnoreCase(idpCode) || PlayerProfile.IdpType.Google.code.equalsIgnoreCase(idpCode);
    }

    /**
     * Records a copy of the result with the elapsed time. A null result is logged instead; the
     * leaderboard methods leave one only when something other than an Exception is thrown.
     */
    public static void writeMetrics(String name, Result<?> result, long elapsedMillis) {
        if (result != null) {
            Metrics.record(name, new Result(result), elapsedMillis);
        } else {
            Logger2.error("KGResultUtil", "writeClientApiCall is called with null result: " + name);
        }
    }

    /**
     * The URI comes from loginUriMap by the account's IdP code, so an IdP that registerServerUris
     * did not register gives 4000. Fields go in this order: login fields, common fields,
     * IdP-specific fields, then referrer and idpLoginType. In MANUAL mode the referrer is the
     * install referrer read through appContext; in every other mode it is the pending referrer,
     * which is taken and cleared as in getZatLoginRequest.
     */
    public static Result<ServerRequest> getIdpLoginRequest(IdpAccount account, LoginMode loginMode, boolean resume, long retryNo) {
        Logger2.debug("AuthService", "getIDPLoginRequest: " + account + " : " + LoginMode.toValue(loginMode));
        try {
            if (account == null) {
                Logger2.error("AuthService", "account is null");
                return Result.fail(3002, "account is null");
            }
            String loginUri = AuthConfig.loginUriMap.get(account.getIdpCode());
            if (loginUri == null) {
                Logger2.error("AuthService", "invalid idp code: " + account);
                return Result.fail(4000, "invalid idp code: " + account);
            }
            ServerRequest serverRequest = new ServerRequest(loginUri);
            serverRequest.addBody("idpId", account.getIdpUserId());
            serverRequest.addBody("accessToken", account.getIdpAccessToken());
            serverRequest.addBody("loginType", LoginMode.toValue(loginMode));
            serverRequest.addBody("resume", Boolean.valueOf(resume));
            serverRequest.addBody("fields", PlayerService.getFields());
            serverRequest.addBody("retryNo", Long.valueOf(retryNo));
            addCommonRequestBody(serverRequest);
            addIdpParams(serverRequest, account);
            if (loginMode == LoginMode.MANUAL) {
                String referrer = ReferrerHelper.getInstallReferrer(appContext);
                Logger2.verbose("AuthService", "referrer: " + referrer);
                if (!TextUtils.isEmpty(referrer)) {
                    serverRequest.addBody("referrer", referrer);
                }
            } else {
                SessionManager session = SessionManager.instance;
                String referrer = session.pendingReferrer;
                session.pendingReferrer = null;
                if (!TextUtils.isEmpty(referrer)) {
                    serverRequest.addBody("referrer", referrer);
                }
            }
            String idpLoginType = account.getIdpLoginType();
            // Sent only when the account reports a non-null, non-empty value.
            if (idpLoginType != null && !idpLoginType.isEmpty()) {
                serverRequest.addBody("idpLoginType", idpLoginType);
            }
            return Result.ok(serverRequest);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "AuthService", e, 4001);
        }
    }

    /**
     * The age is formatted into the warning text. The dialog cannot be cancelled and has one
     * button, which uses FinishActivityClickListener with the activity, so that listener is what
     * fills the lock. The caller blocks until then, and there is no catch.
     */
    public static Result<Void> showAgeLimitPopup(Activity activity, int age) {
        Logger2.debug("LoginUIManager", "showAgeLimitPopup");
        ContentLock lock = new ContentLock<>();
        AlertDialog.Builder builder = SdkUtil.createDialogBuilder(activity);
        builder.setMessage(SdkUtil.getFormattedStringRes(activity, "kakao_game_sdk_coppa_game_warning", new Object[]{Integer.valueOf(age)}));
        builder.setPositiveButton(StringIds.zinny_sdk_common_button_ok, new FinishActivityClickListener(lock, activity));
        builder.setCancelable(false);
        SdkUtil.showDialogBuilder(builder);
        lock.await(-1L);
        return (Result) lock.content;
    }

    /**
     * A null input gives 2001. A success must have a body holding player, zat and zatExpiryTime
     * and must yield a non-empty player id; any gap gives 2003 with the result's text. A failure
     * keeps its code, and when it has a body, that body is parsed into an AuthSession returned as
     * content beside the error. Example: 403 with a body gives Result(403, message, session), and
     * 500 without a body gives fail(500, message).
     */
    public static Result<AuthSession> handleLoginResult(ServerResult serverResult) {
        ErrorResults.logCall("handleLoginResult: ", serverResult, "AuthService");
        if (serverResult == null) {
            return Result.error(2001);
        }
        if (serverResult.isSuccess()) {
            LinkedHashMap body = (JsonObject) serverResult.getContent();
            if (body == null) {
                return Result.fail(2003, serverResult.toString());
            }
            if (!body.containsKey("player")) {
                return Result.fail(2003, serverResult.toString());
            }
            if (!body.containsKey("zat")) {
                return Result.fail(2003, serverResult.toString());
            }
            if (!body.containsKey("zatExpiryTime")) {
                return Result.fail(2003, serverResult.toString());
            }
            AuthSession loginData = new AuthSession(body);
            if (TextUtils.isEmpty(loginData.getPlayerId())) {
                return Result.fail(2003, serverResult.toString());
            }
            return Result.ok(loginData);
        }
        JsonObject body = (JsonObject) serverResult.getContent();
        int statusCode = serverResult.getCode();
        // A 412 response is reported to the caller as 401.
        if (statusCode == 412) {
            statusCode = 401;
        }
        if (body != null) {
            AuthSession loginData = new AuthSession(body);
            String message = serverResult.getMessage();
            return new Result<AuthSession>(statusCode, message, loginData);
        }
        return Result.fail(statusCode, serverResult.getMessage());
    }

    /**
     * A logged-in PlayerProfile.IdpType.Kakao session is reset before the auth activity starts.
     * The listener is added before the start and removed once the wait ends or fails.
     */
    public static Result startAuthActivity(Activity activity, String data) {
        Result result;
        try {
            if (SessionManager.instance.isLoggedIn() && LocalPlayer.current().getIdpProfile().getIdpType() == PlayerProfile.IdpType.Kakao) {
                AuthState.resetSession();
            }
            ContentLock lock = new ContentLock<>();
            AuthResultListener listener = new AuthResultListener(lock);
            CafeLoginAction callback = new CafeLoginAction(data, lock);
            AuthActivityManager.instance.addResultListener(listener);
            try {
                // The same lock is given to the listener, the callback and this call, so whichever
                // of them fills it ends the wait below.
                KGAuthActivity.a(activity, callback, lock);
                lock.await(-1L);
            } finally {
                // Runs even when starting or waiting throws, so the listener added above never
                // outlives this call and requests tied to this lock are finished.
                AuthActivityManager.instance.finishRequestsFor(lock);
                AuthActivityManager.instance.removeResultListener(listener);
            }
            // The lock content is returned as it stands, and any exception becomes 4001 under the
            // KGSupport tag.
            result = (Result) lock.content;
        } catch (Exception e) {
            result = ErrorResults.errorResult(e, "KGSupport", e, 4001);
        }
        return result;
    }

    /**
     * Only a Google IdP gets the confirmation dialog; every other type returns ok at once. The
     * dialog can be cancelled, and OK, Cancel and a cancel of the dialog itself each have their
     * own listener on the same lock, so the caller blocks until one of them fills it.
     */
    public static Result<Void> showConnectCheckPopup(Activity activity, PlayerProfile.IdpType idpType) {
        ErrorResults.logCall("showConnectCheckPopup: ", idpType, "LoginUIManager");
        if (idpType != PlayerProfile.IdpType.Google) {
            return Result.ok();
        }
        ContentLock lock = new ContentLock<>();
        AlertDialog.Builder builder = SdkUtil.createDialogBuilder(activity);
        builder.setTitle(StringIds.kakao_game_sdk_connect_popup_title);
        builder.setMessage(StringIds.kakao_game_sdk_connect_popup_from_google);
        builder.setPositiveButton(StringIds.zinny_sdk_common_button_ok, new ConfirmClickListener(lock));
        builder.setNegativeButton(StringIds.zinny_sdk_common_button_cancel, new CancelDismissClickListener(lock));
        builder.setCancelable(true);
        builder.setOnCancelListener(new CancelListener(lock));
        SdkUtil.showDialogBuilder(builder);
        lock.await(-1L);
        return (Result) lock.content;
    }

    /**
     * A failure is rewrapped. A success must carry an IngameStatus with a non-null withGame part,
     * which is flattened into nested maps: withGame holds showNewBadge, lastModifiedAt and
     * homeUrl, and the top level holds withGame, enablePlusFriendPage and newAgreementTalkVersion.
     * The map is returned wrapped in PlayerInfo.
     */
    public static Result convertIngameStatus(Result result) {
        Result converted;
        if (!result.isSuccess()) {
            converted = new Result(result);
        } else {
            IngameStatus status = (IngameStatus) result.getContent();
            Map<String, Object> statusMap = new LinkedHashMap<>();
            Map withGame = new LinkedHashMap<>();
            withGame.put("showNewBadge", status.getWithGame().isShowNewBadge());
            withGame.put("lastModifiedAt", status.getWithGame().getLastModifiedAt());
            withGame.put("homeUrl", status.getWithGame().getHomeUrl());
            statusMap.put("withGame", withGame);
            statusMap.put("enablePlusFriendPage", status.isEnablePlusFriendPage());
            statusMap.put("newAgreementTalkVersion", status.getNewAgreementTalkVersion());
            converted = Result.ok(new PlayerInfo(statusMap));
        }
        return converted;
    }

    /**
     * Links another IdP account to playerId. A non-empty playerId, an account and a registered
     * connect URI are each required, and a missing one gives 4000. The common fields go in first,
     * then the IdP-specific fields, then the player and account fields. The server result is
     * returned wrapped, and exceptions become 4001.
     */
    public static Result<Void> connect(String playerId, IdpAccount account) {
        try {
            Logger2.debug("AuthService", "connect: " + account);
            if (TextUtils.isEmpty(playerId)) {
                return Result.fail(4000, "playerId is null");
            }
            if (account == null) {
                return Result.fail(4000, "account is null");
            }
            String connectUri = AuthConfig.connectUriMap.get(account.getIdpCode());
            if (connectUri == null) {
                Logger2.error("AuthService", "invalid idp code: " + account);
                return Result.fail(4000, "invalid idp code: " + account);
            }
            ServerRequest serverRequest = new ServerRequest(connectUri);
            addCommonRequestBody(serverRequest);
            addIdpParams(serverRequest, account);
            serverRequest.addBody("playerId", playerId);
            serverRequest.addBody("idpId", account.getIdpUserId());
            serverRequest.addBody("idpCode", account.getIdpCode());
            serverRequest.addBody("accessToken", account.getIdpAccessToken());
            ServerResult serverResult = ServerService.requestServer(serverRequest);
            return new Result<Void>(serverResult);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "AuthService", e, 4001);
        }
    }

    /**
     * Returns the install referrer with every occurrence of kgi removed, but only when kgi occurs
     * in it; an empty referrer, or one without kgi, gives the empty string. Example: kgiABC gives
     * ABC, and xyz gives an empty string. replace strips all occurrences, not just a leading one.
     */
    public static String getInstallReferrerCode(Activity activity) {
        String referrer = ReferrerHelper.getInstallReferrer((Context) activity);
        Logger2.verbose("KGInvitation", "install referrer: " + referrer);
        if (TextUtils.isEmpty(referrer)) {
            return "";
        }
        if (referrer.contains("kgi")) {
            return referrer.replace("kgi", "");
        }
        return "";
    }

    /**
     * Posts the same task that showLoginPopup uses but returns at once; whoever passed the lock
     * decides whether to wait on it.
     */
    public static void postLoginPopup(Activity activity, LoginPopupFragment fragment, ContentLock lock) {
        MainThreadPoster.post(new LoginPopupTask(activity, fragment, lock));
    }

    /**
     * The fragment gets the IdP list, the login type and a cancel callback that wraps
     * LoginResultCallback, all sharing one lock. The task is posted to the main thread, and the
     * caller waits until a callback fills the lock. An exception while posting or waiting becomes
     * 4001.
     */
    public static Result<Void> showLoginPopup(Activity activity, List<String> idpCodes, LoginType loginType) {
        Logger2.debug("LoginUIManager", "showLoginPopup: " + idpCodes);
        ContentLock lock = new ContentLock<>();
        LoginPopupFragment fragment = new LoginPopupFragment();
        fragment.idpList = idpCodes;
        fragment.loginType = loginType;
        LoginResultCallback loginResultCallback = new LoginResultCallback(lock, activity, fragment);
        fragment.callback = new LoginCancelCallback(activity, loginType, loginResultCallback, lock);
        try {
            MainThreadPoster.post(new LoginPopupTask(activity, fragment, lock));
            lock.await(-1L);
            // Dismisses only a dialog that exists and is still showing, so a popup already closed
            // is left alone.
            if (fragment.getDialog() != null && fragment.getDialog().isShowing()) {
                fragment.dismiss();
            }
            return (Result) lock.content;
        } catch (Exception e) {
            Logger2.error("LoginUIManager", "Exception in showStartingPromotionPopups:" + e, e);
            return Result.fail(4001, e.toString());
        }
    }

    /**
     * No checks are made here; the IdP code, login type and callback go straight to LoginAsyncTask
     * on the async executor.
     */
    public static void loginImpl(Activity activity, String idpCode, LoginType loginType, ResultCallback<Void> resultCallback) {
        Logger2.info("LoginUIManager", "loginImpl: " + idpCode);
        SdkUtil.executeAsync(new LoginAsyncTask(loginType, activity, idpCode, resultCallback));
    }

    /**
     * Three checks run in order, each with its own error log: a session exists, it has an access
     * token, and that token has not expired. getZatLoginRequest refuses with 3002 when any of them
     * fails.
     */
    public static boolean isValidLoginData(AuthSession loginData) {
        if (loginData == null) {
            Logger2.error("AuthService", "loginData is null");
            return false;
        }
        AuthSession.AccessToken token = loginData.getAccessToken();
        if (token == null) {
            Logger2.error("AuthService", "ZinnyAccessToken is null");
            return false;
        }
        if (token.isExpired()) {
            Logger2.error("AuthService", "ZinnyAccessToken is expired");
            return false;
        }
        return true;
    }

    /**
     * Adds extra fields chosen by the account's IdP code, compared ignoring case: kakao1 adds
     * kakaoClientId and kakaoSdkVer, kakao2 adds serviceUserId and uuid, zd3 adds serialNo,
     * duribunDevice adds network and deviceModel, and googleplaygame adds authorizationCode. Any
     * other code adds nothing. The values come from account.get unchecked.
     */
    public static void addIdpParams(ServerRequest serverRequest, IdpAccount account) {
        if ("kakao1".equalsIgnoreCase(account.getIdpCode())) {
            serverRequest.addBody("kakaoClientId", account.get("kakaoClientId"));
            serverRequest.addBody("kakaoSdkVer", account.get("kakaoSdkVer"));
        } else if ("kakao2".equalsIgnoreCase(account.getIdpCode())) {
            serverRequest.addBody("serviceUserId", account.get("serviceUserId"));
            serverRequest.addBody("uuid", account.get("uuid"));
        }
        if ("zd3".equalsIgnoreCase(account.getIdpCode())) {
            serverRequest.addBody("serialNo", account.get("serialNo"));
        }
        if ("duribunDevice".equalsIgnoreCase(account.getIdpCode())) {
            serverRequest.addBody("network", account.get("network"));
            // Uses Build.MODEL alone, without the brand that addCommonRequestBody puts in front of
            // it.
            serverRequest.addBody("deviceModel", Build.MODEL);
        }
        if ("googleplaygame".equalsIgnoreCase(account.getIdpCode())) {
            serverRequest.addBody("authorizationCode", account.get("authorizationCode"));
        }
    }

    /**
     * Same checks as showInvitationWebView, but a valid call runs ShowCafeDialogRunnable on the UI
     * thread under the KGSupport tag.
     */
    public static void showSupportWebView(Activity activity, String url, CafeOptions.WebDialogParams settings, ResultCallback<String> resultCallback) {
        try {
            Logger2.debug("KGSupport", "showInAppWebView: " + url);
            if (activity == null) {
                Logger2.error("KGSupport", "showInAppWebView: activity is null");
                postResult(Result.<String>fail(4000, "activity is null"), resultCallback);
                return;
            }
            if (TextUtils.isEmpty(url)) {
                Logger2.error("KGSupport", "showInAppWebView: url is null: " + url);
                postResult(Result.<String>fail(4000, "url is null"), resultCallback);
                return;
            }
            activity.runOnUiThread(new ShowCafeDialogRunnable(activity, url, resultCallback, settings));
        } catch (Exception e) {
            ErrorResults.reportError(e, "KGSupport", e, 4001, resultCallback);
        }
    }

    /**
     * Whether the logged-in player takes the pushes of pushOption. An option the player never
     * turned off counts as on.
     */
    public static boolean isPushEnabled(String pushOption) {
        // A missing player or a missing pushOption field counts as no stored options, which the
        // rule below reads as enabled.
        Map pushOptions = SessionManager.instance.player != null ? (Map) SessionManager.instance.player.getField("pushOption") : null;
        Object enabled = pushOptions != null ? pushOptions.get(pushOption) : null;
        // Only a stored value other than TRUE turns the option off: absent or TRUE gives true, and
        // FALSE or a non-Boolean value such as a string gives false.
        return enabled == null || Boolean.TRUE.equals(enabled);
    }

    /**
     * Turns the pushes of pushOption on or off for the logged-in player, on the server and then in
     * the local player data.
     */
    public static Result<Void> setPushEnabled(String pushOption, boolean enable) {
        if (!SessionManager.instance.isLoggedIn()) {
            return Result.fail(3002, "not loggedIn");
        }
        // Only the one option is sent, nested as pushOption holding a single entry for it.
        Map<String, Object> pushOptions = new LinkedHashMap<>();
        pushOptions.put(pushOption, Boolean.valueOf(enable));
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("pushOption", pushOptions);
        Result<Void> result = PlayerService.requestUpdate(params);
        // Local data changes only after the server accepts the update. The option is merged into
        // an existing map so the other options stay, or stored as a new map when there is none.
        if (result.isSuccess() && SessionManager.instance.player != null && SessionManager.instance.player.data != null) {
            Map stored = (Map) SessionManager.instance.player.data.get("pushOption");
            if (stored != null) {
                stored.putAll(pushOptions);
            } else {
                SessionManager.instance.player.data.put("pushOption", pushOptions);
            }
        }
        return result;
    }

    /** Starts the SDK again for the activity, as after a failed connection. */
    public static void retryConnection(Activity activity) {
        // Calls the fully qualified app.bridge.SessionManager.start, not the
        // app.core.SessionManager imported for the rest of this class, and passes null as its
        // second argument.
        app.bridge.SessionManager.start(activity, null);
    }

    /** An invitation link carries the sharer's path only when a player is logged in. */
    public static boolean skipsSharePath(Activity activity) {
        return !SessionManager.instance.isLoggedIn();
    }

    /** The sharer's referrer code, which leads invited players back to the sharer. */
    public static String getSharePath(Activity activity) {
        // The referrer is built from SessionManager's current player id, so it belongs to a real
        // player only when skipsSharePath returns false.
        return ReferrerHelper.buildReferrer(activity, SessionManager.instance.getPlayerId());
    }
}
