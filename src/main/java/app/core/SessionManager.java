package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.auth.AuthSession;
import app.auth.AuthState;
import app.auth.LoginMode;
import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.Result;
import app.client.OpenApiService;
import app.config.AppConfig;
import app.elneria.DateProvider;
import app.elneria.ElneriaConfig;
import app.elneria.SdkUtil;
import app.exec.SdkManager;
import app.exec.ThreadPoolManager;
import app.kakao.logging.EventLogSender;
import app.kakao.logging.LogSender;
import app.kakao.logging.Metrics;
import app.kakao.logging.PlayerLogListener;
import app.net.ReconnectTask;
import app.net.SessionService;
import app.promotion.popup.PromotionData;
import app.promotion.popup.PromotionUris;
import app.promotion.popup.SnsShareData;
import app.server.CallResult;
import app.server.ServerRequest;
import app.server.ServerResult;
import app.server.ServerService;
import app.server.SessionListener;
import app.util.json.JsonObject;
import app.util.json.parser.JsonParser;
import player.local.LocalPlayer;
import player.local.PlayerService;

import com.kakaogame.idp.IdpAccount;
import com.kakaogame.idp.IdpAuthManager;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The SDK's session: configuration, elneria settings, the authorized player and its zat, and the
 * listeners told of login, connect, logout and pause. One instance serves the whole process.
 */
public class SessionManager {

    public static final SessionManager instance = new SessionManager();

    /**
     * Referrer waiting to go out with the next automatic login; the login request clears it.
     */
    public static String pendingReferrer;

    /** Told of session changes; each call runs off the main thread. */
    public interface LoginListener {
        void onLogin(String playerId);

        void onConnect(String addr);

        void onLogout(String playerId);

        void onPause();
    }

    public Context context;
    public Activity activity;
    public AppConfig config;
    /** Elneria settings of this app, null until loaded. */
    public LinkedHashMap<String, Object> settings;
    public DateProvider elneria;
    /** Launch extras, for example "appOption". */
    public LinkedHashMap<String, Object> extras;
    public LocalPlayer player;
    public IdpAccount idpAccount;
    public boolean skipAgreement = false;
    public boolean paused = false;
    public boolean loginInProgress = false;
    public boolean isTestMode = false;
    public boolean agreementDone = false;
    public RepeatingTimer versionWarningTimer;
    public RepeatingTimer refreshTimer;
    /** Analytics backend; none is bundled, so it stays null unless a host sets one. */
    public LogSender logSender;
    /** The screenshot dialog on screen, if any. */
    public Dialog imageSaver;
    public SnsShareData snsShareData;
    public boolean listenersAdded = false;
    public long loginTime = 0L;

    public final List<LoginListener> listeners = new ArrayList<>();

    /**
     * Sets up the transports, the locale and the background listeners for the given configuration.
     */
    public Result<Void> initialize(Activity activity, AppConfig config) {
        Logger2.info("CoreManager", "initialize");
        try {
            this.activity = activity;
            this.context = activity.getApplicationContext();
            this.config = config;

            GameSdkHelper.sdkConfig = config;
            GameSdkHelper.appContext = context;
            SdkUtil.appContext = context;
            PromotionData.context = context;
            SdkUtil.logContext = context;
            SdkUtil.appInfo = config;
            OpenApiService.context = context;
            OpenApiService.config = config;
            SessionService.initialize(context, config);
            SdkManager.init(context);
            AuthState.load(context);
            LocaleManager.initialize(context, config);
            if (logSender == null) {
                logSender = new EventLogSender();
                logSender.initialize(context);
            }

            // A start that failed earlier ran this already; its listeners stay registered.
            if (!listenersAdded) {
                addLoginListener(new SessionListener());
                addLoginListener(new LanguageSyncListener(context));
                addLoginListener(new PlayerLogListener());
                listenersAdded = true;
            }
            return Result.success();
        } catch (Exception e) {
            Logger2.error("CoreManager", e.toString(), e);
            return Result.error(4001, e.toString());
        }
    }

    /** Whether a start has set the SDK up. */
    public boolean isInitialized() {
        return SdkCore.isInitialized();
    }

    /** Keeps the activity that the SDK shows its screens over. */
    public void prepare(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
    }

    /**
     * Copies the launch extras. "appOption" arrives as JSON text and is kept parsed; "referrer"
     * goes out with the next automatic login.
     */
    public void handleExtras(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if ("appOption".equals(key) && value instanceof String) {
                try {
                    value = new JsonParser().parse(new StringReader((String) value), null);
                } catch (Exception e) {
                    Logger2.warn("CoreManager", "appOption is not JSON: " + value);
                }
            }
            map.put(key, value);
        }
        extras = map;
        Object referrer = map.get("referrer");
        if (referrer instanceof String && !TextUtils.isEmpty((String) referrer)) {
            pendingReferrer = (String) referrer;
        }
    }

    /**
     * Loads the app's elneria settings and applies the session server ones. A failed load keeps the
     * settings loaded before.
     */
    public Result<DateProvider> loadElneria(boolean background) {
        Result<DateProvider> result = SdkUtil.loadElneria();
        Logger2.debug("CoreManager", "loadElneria(" + background + "): " + result);
        if (result.isSuccess()) {
            elneria = result.getContent();
            settings = new LinkedHashMap<>(elneria.data);
            ServerService.applyServerConfig();
        }
        return result;
    }

    /**
     * Acts on the app status that elneria reports: a required update stops the start, and the
     * notice, if any, is shown unless this is a background check.
     */
    public Result<Void> handleElneria(Activity activity, DateProvider provider, boolean background) {
        try {
            if (provider == null) {
                return Result.error(2003, "elneria is null");
            }
            ElneriaConfig.UpdateStatus status = ElneriaConfig.getAppVerStatus();
            Logger2.debug("CoreManager", "appVerStatus: " + status);
            if (status == ElneriaConfig.UpdateStatus.UPDATE_REQUIRED) {
                SdkUtil.showUpdateRequired(activity, ElneriaConfig.getMarketUrl());
                return Result.error(9900, "app update is required");
            }
            DateProvider.Choice notice = provider.getNotice();
            if (notice != null && !background) {
                Result<Void> noticeResult = SdkUtil.showNotice(activity, notice);
                if (!noticeResult.isSuccess()) {
                    return noticeResult;
                }
            }
            return Result.success();
        } catch (Exception e) {
            Logger2.error("CoreManager", e.toString(), e);
            return Result.error(4001, e.toString());
        }
    }

    /** The account of the last login, kept across runs; null when there is none. */
    public IdpAccount getLastIdpAccount() {
        return AuthState.account;
    }

    /**
     * Logs in again with the stored zat. 3002 when no valid login is stored. One runs at a time,
     * and clearSession waits for it, so a login that ends after a logout can't sign the player in
     * again.
     */
    public synchronized Result<AuthSession> autoLogin(Activity activity, boolean resume) {
        prepare(activity);
        IdpAccount account = AuthState.account;
        Result<ServerRequest> request = GameSdkHelper.getZatLoginRequest(AuthState.session, resume, 0L);
        if (!request.isSuccess()) {
            return new Result<AuthSession>(request);
        }
        return login(account, request.getContent());
    }

    /** Reconnects the session of a logged-in player. */
    public Result<AuthSession> autoLogin() {
        if (!isLoggedIn()) {
            return Result.error(3002, "not logged in");
        }
        return autoLogin(activity, true);
    }

    /**
     * Decides whether a start goes on after a failed automatic login. A passing fault keeps the
     * stored login and stops the start; any other code drops the stored login.
     */
    public boolean checkAutoLogin(Result<?> result) {
        switch (result.getCode()) {
            case 400:
            case 500:
            case 503:
            case 1001:
            case 2001:
            case 2003:
            case 2004:
                return false;
            default:
                clearSession();
                return true;
        }
    }

    /** Logs the player in with an account from its IdP. */
    public Result<AuthSession> authorize(IdpAccount account, boolean isRequestApi) {
        Result<ServerRequest> request = GameSdkHelper.getIdpLoginRequest(account, LoginMode.MANUAL, false, 0L);
        if (!request.isSuccess()) {
            return new Result<AuthSession>(request);
        }
        return login(account, request.getContent());
    }

    private Result<AuthSession> login(IdpAccount account, ServerRequest request) {
        loginInProgress = true;
        try {
            Result<ServerResult> connectResult = ServerService.requestConnect(request);
            ServerResult serverResult = connectResult.getContent();
            if (serverResult == null && connectResult.isSuccess()) {
                // The session was open already, so the connect sent nothing: send the login now.
                serverResult = ServerService.requestServer(request);
            }
            if (serverResult == null) {
                return new Result<AuthSession>(connectResult);
            }
            Result<AuthSession> loginResult = GameSdkHelper.handleLoginResult(serverResult);
            Logger2.debug("CoreManager", "loginResult: " + loginResult);
            if (loginResult.isSuccess()) {
                onAuthorized(account, loginResult.getContent());
            } else {
                // A session whose login failed is not kept, so the next login connects anew.
                ServerService.disconnect();
            }
            return loginResult;
        } catch (Exception e) {
            Logger2.error("CoreManager", e.toString(), e);
            return Result.error(4001, e.toString());
        } finally {
            loginInProgress = false;
        }
    }

    private void onAuthorized(IdpAccount account, AuthSession session) {
        synchronized (AuthState.lock) {
            AuthState.currentSession = session;
            AuthState.account = account;
            AuthState.updateSession(AuthState.session, session);
        }
        idpAccount = account;
        player = new LocalPlayer(session.getPlayer());
        loginTime = System.currentTimeMillis();
        paused = false;
        startRefreshTimer();
        for (LoginListener listener : copyListeners()) {
            runAsync(new LoginNotifier(this, listener, player));
        }
    }

    /** Connects another IdP account to the logged-in player. */
    public Result<Void> connect(IdpAccount account, boolean isRequestApi) {
        Result<Void> result = GameSdkHelper.connect(getPlayerId(), account);
        if (result.isSuccess()) {
            synchronized (AuthState.lock) {
                AuthState.account = account;
                AuthState.updateSession(AuthState.session, AuthState.currentSession);
            }
            idpAccount = account;
            for (LoginListener listener : copyListeners()) {
                runAsync(new ConnectRunnable(this, listener));
            }
        }
        return result;
    }

    /** The account the player is logged in with. */
    public static IdpAccount resolveSession(SessionManager manager) {
        return manager.idpAccount;
    }

    /** Ends the session on the server, then the IdP session and the local state. */
    public Result<Void> logout() {
        String playerId = getPlayerId();
        Result<Void> result = GameSdkHelper.logout();
        if (!result.isSuccess()) {
            return result;
        }
        notifyLogout(playerId);
        endSession();
        return Result.success();
    }

    /** Removes the player on the server, then ends the IdP session and the local state. */
    public Result<Void> unregister() {
        String playerId = getPlayerId();
        Result<Void> result = PlayerService.remove(playerId);
        if (!result.isSuccess()) {
            return result;
        }
        notifyLogout(playerId);
        endSession();
        return Result.success();
    }

    private void notifyLogout(String playerId) {
        for (LoginListener listener : copyListeners()) {
            new LogoutNotifier(this, listener, playerId).run();
        }
    }

    private void endSession() {
        IdpAccount account = idpAccount;
        if (account != null) {
            idpLogout(account);
        }
        clearSession();
        ServerService.disconnect();
    }

    public Result<Void> idpLogout(IdpAccount account) {
        return IdpAuthManager.logout(account);
    }

    /** Drops the player, the zat and the stored login. */
    public synchronized void clearSession() {
        stopRefreshTimer();
        synchronized (AuthState.lock) {
            AuthState.clear();
        }
        player = null;
        idpAccount = null;
        snsShareData = null;
        loginTime = 0L;
    }

    /** Tells the server the app went to the background and stops the background work. */
    public Result<Void> pauseSession() {
        paused = true;
        stopRefreshTimer();
        new AuthPauseTask(this).run();
        for (LoginListener listener : copyListeners()) {
            runAsync(new PauseRunnable(this, listener));
        }
        return Result.success();
    }

    public Result<Void> resumeSession() {
        paused = false;
        if (isLoggedIn()) {
            startRefreshTimer();
        }
        return Result.success();
    }

    public void addLoginListener(LoginListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    private List<LoginListener> copyListeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    public boolean isLoggedIn() {
        return AuthState.getSession() != null;
    }

    public String getPlayerId() {
        AuthSession session = AuthState.getSession();
        return session != null ? session.getPlayerId() : "";
    }

    public String getAppId() {
        return config != null ? config.getAppId() : null;
    }

    public String getAppSecret() {
        return config != null ? config.getAppSecret() : null;
    }

    /** The zat of the logged-in player, or null. */
    public String getAccessToken() {
        AuthSession session = AuthState.getSession();
        AuthSession.AccessToken token = session != null ? session.getAccessToken() : null;
        return token != null ? token.token : null;
    }

    public IdpAccount getIdpAccount() {
        return idpAccount;
    }

    /** The share settings of this app, fetched again once they are older than ten minutes. */
    public SnsShareData getSnsShareData() {
        if (snsShareData != null && !snsShareData.isExpired()) {
            return snsShareData;
        }
        ServerRequest request = new ServerRequest(PromotionUris.getSNSShareInfoUri);
        request.addBody("appId", getAppId());
        request.addBody("playerId", getPlayerId());
        ServerResult result = ServerService.requestServer(request);
        if (!result.isSuccess()) {
            Logger2.error("CoreManager", "getSnsShareData: " + result);
            return null;
        }
        // No share event: the reply holds no shareInfoMap.
        if (result.getContent() == null || !result.getContent().containsKey("shareInfoMap")) {
            return null;
        }
        snsShareData = new SnsShareData((JsonObject) result.getContent());
        return snsShareData;
    }

    /** Wall clock in milliseconds, as the servers also count it. */
    public long getServerTime() {
        return System.currentTimeMillis();
    }

    public long getClientTime() {
        return System.currentTimeMillis();
    }

    /** Milliseconds since the current login, or 0 when no one is logged in. */
    public long getElapsedMillis() {
        return loginTime > 0 ? System.currentTimeMillis() - loginTime : 0L;
    }

    /** The player id of the stored login. */
    public String getStoredId() {
        AuthSession session = AuthState.session;
        return session != null ? session.getPlayerId() : null;
    }

    /** Drops the stored login when it belongs to the given player. */
    public void clearStoredId(String playerId) {
        String stored = getStoredId();
        if (stored != null && stored.equals(playerId)) {
            clearSession();
        }
    }

    public void runAsync(Runnable task) {
        ThreadPoolManager.execute(task);
    }

    public void scheduleRetry(Runnable task) {
        MainThreadPoster.handler.postDelayed(new SafeRunnable(task), 1000L);
    }

    public static Runnable createRetryTask(SessionManager manager) {
        return new ReconnectTask(null);
    }

    public static AppConfig resolveConfig(SessionManager manager) {
        return manager.config;
    }

    public static void requestElneria(SessionManager manager) {
        manager.loadElneria(true);
    }

    /** Renews the zat when it is close to its expiry. */
    public static void refreshService(SessionManager manager) {
        AuthSession session = AuthState.getSession();
        if (session == null) {
            return;
        }
        AuthSession.AccessToken token = session.getAccessToken();
        if (token != null && token.needsRefresh()) {
            new app.auth.RefreshZatTask(session).run();
        }
    }

    private void startRefreshTimer() {
        if (refreshTimer == null) {
            refreshTimer = new RepeatingTimer(new ServiceRefresher(this), 60000L, 60000L);
        }
        refreshTimer.startTimer();
    }

    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.stopTimer();
        }
    }

    /** Called once a start finds the player logged in; keeps the activity in front. */
    public static void openSession(Activity activity) {
        instance.prepare(activity);
        Logger2.info("CoreManager", "openSession: " + instance.getPlayerId());
    }

    /** Called after a login from a sign-in screen succeeds. */
    public static void onLoginSuccess(Activity activity) {
        openSession(activity);
    }

    /** A string resource of the app looked up by name, or "" when it has none. */
    public static String getResourceString(String name) {
        Context context = instance.context;
        if (context == null) {
            return "";
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : "";
    }

    /** Writes one call result of the public API to the metrics. */
    public void logResult(String tag, String api, Result<?> result) {
        Logger2.debug(tag, api + ": " + result);
        if (result != null) {
            Metrics.record(tag + "." + api, result, 0L);
        }
    }

    public static void logEvent(String tag, String api, Object value) {
        Logger2.info(tag, api + ": " + value);
    }

    public void sendResult(String tag, String api, Result<?> result) {
        logResult(tag, api, result);
    }

    public void saveCallResult(long key, CallResult<?> result) {
        Logger2.verbose("CoreManager", "call result " + key + ": " + result);
    }

    public long hashKey(String key) {
        return key != null ? key.hashCode() : 0L;
    }

    /** How often calls to uri are written to the network log; 0 writes none. */
    public long getLogInterval(String uri) {
        return 0L;
    }

    public void logCallResult(long interval, CallResult<?> result) {
        Logger2.debug("CoreManager", "network log: " + result);
    }
}
