/*
 * Drives the SDK lifecycle from the host activity. initializeSdk loads config, wires subsystems,
 * resolves country and Elneria data and tries an early auto-login. start runs that setup and then
 * startImpl, which acts on the login outcome, checks agreements and replays a saved activity
 * result. pause and resume forward to the session manager, and resume also reloads Elneria data
 * and repeats auto-login. Static fields carry state between these calls: the initialized and
 * starting flags, each under its own lock; the paused flag; the server config; the last IDP
 * account and auto-login result; and an activity result held until startImpl can use it.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import app.auth.ActivityResultForwarder;
import app.auth.AuthActivityManager;
import app.auth.AuthImpl;
import app.auth.AuthSession;
import app.auth.PushLoginListener;
import app.auth.agreement.AgreementManager;
import app.bridge.Result;
import app.bridge.Logger2;
import app.bridge.PlayerProfile;
import app.bridge.GameSdkHelper;
import app.config.AppConfig;
import app.config.ConfigOverrides;
import app.exec.SdkManager;
import app.game.session.GameSessionListener;
import app.game.session.GameSessionService;
import app.elneria.DateProvider;
import app.elneria.ElneriaConfig;
import app.elneria.SdkUtil;
import app.kakao.logging.ErrorLogManager;
import app.kakao.logging.LogManager;
import app.kakao.logging.LogRequest;
import app.message.MessageSender;
import app.promotion.popup.UrlPromotionManager;
import app.server.AccountApi;
import app.net.SessionService;
import app.util.AdvertisingIdProvider;

import com.kakaogame.idp.ChannelConnectHelper;
import com.kakaogame.idp.IdpAccount;
import com.kakaogame.idp.IdpAuthManager;

import java.util.Map;

import support.results.ErrorResults;

public class SdkCore {

    /**
     * Guards only the initialized flag; paused, pendingResult and the other statics are read and
     * written outside any lock.
     */
    public static final Object initLock = new Object();
    /**
     * Guards the starting flag. While that flag is set, further start calls are rejected, resume
     * only resumes the session, and onActivityResult saves results instead of handling them.
     */
    public static final Object authLock = new Object();

    public static boolean initialized = false;
    public static boolean starting = false;
    /**
     * Set by pause and by start on an already initialized SDK; resume does its full work only when
     * it is true, and nothing in this class sets it back to false.
     */
    public static boolean paused = false;

    public static AppConfig serverConfig;
    public static IdpAccount idpAccount;
    /**
     * The auto-login attempt that initializeSdk makes when a last IDP account exists. startImpl
     * inspects its code to choose follow-up login handling, and onLogout clears it.
     */
    public static Result<AuthSession> autoLoginResult;
    /**
     * An activity result that arrived while starting, or one the IDP layer failed to handle.
     * startImpl replays it and clears it in its finally block whatever the outcome.
     */
    public static ActivityResultData pendingResult = null;

    public static Activity currentActivity;

    /**
     * Wires subsystems to the activity and the app id. It registers result and login listeners,
     * passes the app id to the agreement, recommendation, notice and promotion helpers, installs
     * the crash handler and stores the context for account calls. initializeSdk calls it once the
     * server config is settled.
     */
    public static void initialize( Activity activity, AppConfig config ) {
        // Each call adds new listener instances; only the game session listener below is guarded
        // against being added again.
        AuthActivityManager.instance.addResultListener( new ActivityResultForwarder() );
        SessionManager.instance.addLoginListener( new PushLoginListener() );

        String appKey = config.getAppId();

        AgreementManager.activity = activity;
        AgreementManager.appKey = appKey;

        SdkUtil.recommendKey = appKey;
        SdkUtil.noticeKeyPrefix = appKey;

        UrlPromotionManager.setUrlScheme( appKey );

        SessionService.setAuthToken( MessageSender.defaultToken );

        SdkUtil.initImageLoader( activity );

        // The null check registers the game session listener only on the first call that finds no
        // context, even if initialization is retried after a failure.
        if ( GameSessionService.appContext == null ) {
            GameSessionService.appContext = activity;
            Logger2.info( "GameSessionService", "initialize" );
            SessionManager.instance.addLoginListener( new GameSessionListener() );
        }

        ErrorLogManager.installCrashHandler();

        AccountApi.context = activity;
    }

    /**
     * Performs the one-time SDK setup and returns success or the result of the first failing step.
     * After a successful run, later calls only update the activity references. The steps run in a
     * fixed order and each failure returns at once. The initialized flag is set only at the very
     * end, so any failure leaves the SDK uninitialized and a later call starts over.
     */
    public static Result<Void> initializeSdk( Activity activity ) {
        Logger2.info( "CoreImpl", "initialize SDK" );

        // Checked before anything touches the activity, so a null activity returns code 4000 with
        // no side effects.
        if ( activity == null ) {
            return Result.error( 4000, "activity is null" );
        }

        SdkUtil.resetFontScale( activity );

        // Stored before the initialized check so a repeat call still switches the current
        // activity, which resume later passes to handleElneria.
        currentActivity = activity;

        if ( isInitialized() ) {
            SessionManager.instance.activity = activity;
            return Result.success();
        }

        Logger2.info( "CoreImpl", "useDefaultCountry" );
        LocaleManager.cacheCountry = true;

        try {
            GameSdkHelper.registerServerUris();

            // Stays 0 if the package lookup fails, and 0 then also triggers the low target API
            // banner below.
            int targetVersion = 0;
            try {
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo( packageName, 0 );
                targetVersion = applicationInfo.targetSdkVersion;
            } catch ( PackageManager.NameNotFoundException e ) {
                Logger2.error( "AndroidManifestUtil", e.toString(), e );
            }

            // The banner is only a warning: a target below 26, such as 0 from a failed lookup,
            // does not stop initialization.
            if ( targetVersion < 26 ) {
                Logger2.errorBanner( "CoreImpl", "[ Your Target API Level(" + targetVersion + ") is Lower than 26. ]\n\n" +
                        "Google Play Console will require that apps target a recent API level:\n" +
                        "* August 2018: New apps required to target API level 26 (Android 8.0) or higher.\n" +
                        "* November 2018: Updates to existing apps required to target API level 26 or higher." );
            }

            SdkManager.setSdkVersion( "3.10.2" );

            // A failed config load is returned before any subsystem is wired.
            Result<AppConfig> loadConfigResult = GameSdkHelper.loadConfiguration( activity );
            if ( !loadConfigResult.isSuccess() ) {
                Logger2.error( "CoreImpl", "loadConfigResult is failed" );
                return new Result<Void>( loadConfigResult );
            }

            // A config already held by the session manager takes precedence over the one just
            // loaded. If its params lack serverInfo, an entry derived from serverType is put into
            // the manager's own params map, and a new config is built from that map.
            if ( SessionManager.instance.config != null && SessionManager.instance.config.params != null ) {
                serverConfig = SessionManager.instance.config;

                Map<String, Object> params = serverConfig.params;
                if ( !params.containsKey( "serverInfo" ) ) {
                    params.put( "serverInfo", GameSdkHelper.getServerInfo( (String)params.get( "serverType" ) ) );
                    serverConfig = new AppConfig( params );
                }
            } else {
                serverConfig = loadConfigResult.getData();
            }

            Logger2.debug( "CoreImpl", "Server Type: " + ( serverConfig.params != null ? serverConfig.params.get( "serverType" ) : null ) );

            // runOnUiThread runs the launcher at once when called on the UI thread and otherwise
            // posts it, and the launcher itself only hands the task to an executor.
            Runnable taskLauncher = new TaskLauncher();
            activity.runOnUiThread( taskLauncher );

            initialize( activity, serverConfig );

            Result<Void> initResult = SessionManager.instance.initialize( activity, serverConfig );
            Logger2.debug( "CoreImpl", "initResult: " + initResult );

            // The lookup runs even when the init result is a failure, but that failure is still
            // reported first at the check below. Only after that does a null country code end
            // setup with code 1001.
            String countryCode = LocaleManager.resolveCountryCode( activity, true );
            Logger2.debug( "CoreImpl", "First check country code: " + countryCode );

            if ( !initResult.isSuccess() ) {
                Logger2.error( "CoreImpl", "initResult is failed: " + initResult );
                return new Result<Void>( initResult );
            }

            if ( countryCode == null ) {
                Logger2.error( "CoreImpl", "Network failure on getting CountryCode!" );
                return Result.fromCode( 1001 );
            }

            // The connection type is applied twice: first from the server config, then from the
            // Elneria setting once Elneria data is available, and the second call wins.
            boolean conType = GameSdkHelper.isHttpConnection( activity, serverConfig );
            GameSdkHelper.setConnectionType( activity, serverConfig, conType );

            // Elneria data is loaded only if the manager holds none yet, and a failed load aborts
            // initialization.
            if ( SessionManager.instance.elneria == null ) {
                Result<DateProvider> loadElneriaResult = SessionManager.instance.loadElneria( false );
                Logger2.debug( "CoreImpl", "loadElneriaResult: " + loadElneriaResult );

                if ( !loadElneriaResult.isSuccess() ) {
                    Logger2.warn( "CoreImpl", "loadElneriaResult is failed: " + loadElneriaResult );
                    return new Result<Void>( loadElneriaResult );
                }
            }

            final boolean conType2 = ElneriaConfig.getServerConnectionType() == ElneriaConfig.ConnectionType.https;
            GameSdkHelper.setConnectionType( activity, serverConfig, conType2 );

            // Kept for startImpl, which hands this account to the login result handler when the
            // early auto-login failed.
            idpAccount = SessionManager.instance.getLastIdpAccount();

            if ( idpAccount != null ) {
                // The result is only stored here; startImpl decides what to do with it. A null
                // account leaves any earlier stored result unchanged.
                autoLoginResult = SessionManager.instance.autoLogin( activity, false );
                Logger2.debug( "CoreImpl", "autoLoginResult: " + autoLoginResult );
            }

            // Drops any activity result saved while initialization ran, so startImpl will not
            // replay it.
            pendingResult = null;
            LogManager.initialize( activity );
            // Set last, so every earlier return leaves the SDK uninitialized.
            setInitialized( true );
        }
        catch ( Exception e ) {
            // Any exception is converted to a result with code 4001.
            return ErrorResults.fromException( e, "CoreImpl", e, 4001 );
        }

        return Result.success();
    }

    public static boolean isStarting() {
        synchronized ( authLock ) {
            return starting;
        }
    }

    /**
     * The entry point when the activity starts. It rejects overlapping calls, applies deep-link
     * intent data, then either resumes an already initialized SDK or initializes it and runs
     * startImpl, reporting the outcome through a session log request. On the first-time path the
     * starting flag stays set throughout and is cleared in finally, so activity results that
     * arrive meanwhile are saved rather than handled.
     */
    public static Result<Void> start( Activity activity ) {
        Result<Void> result = null;

        Logger2.info( "CoreImpl", "start: " + activity );

        // A second start while one is running returns code 4003 without touching any state.
        if ( isStarting() ) {
            Logger2.error( "CoreImpl", "start: already starting." );
            return Result.error( 4003, "start: aleady starting" );
        }

        if ( activity == null ) {
            return Result.error( 4000, "'activity' is null." );
        }

        // Intent data is handled before the initialized check, so config-override and white key
        // links work on both paths.
        handleIntent( activity );

        if ( isInitialized() ) {
            Logger2.debug( "CoreImpl", "start: already initialized." );
            LogRequest logRequest = LogRequest.create( "KGSession", "start" );
            setStarting( false );

            // Forcing paused makes resume do its full refresh instead of treating this as its
            // first call.
            paused = true;
            result = resume( activity );
            logRequest.reportResult( result );

            return result;
        }

        setStarting( true );

        Intent intent = activity.getIntent();
        if ( intent != null ) {
            Bundle extras = intent.getExtras();
            SessionManager.instance.handleExtras( extras );
        }

        try {

            LogRequest logRequest = null;

            try {
                Result<Void> initResult = initializeSdk( activity );
                Logger2.verbose( "CoreImpl", "start: initResult: " + initResult );
                if ( !initResult.isSuccess() ) {
                    // A failed initialization is copied into a new error result with the same code
                    // and message; no log request exists yet on this path.
                    return Result.error( initResult.getCode(), initResult.getMessage() );
                }

                SessionManager.instance.prepare( activity );

                // Created just before startImpl, so the catch reports an exception only when this
                // request exists.
                logRequest = LogRequest.create( "KGSession", "start" );
                result = startImpl( activity );
                Logger2.verbose( "CoreImpl", "start: startImpl result: " + result );

                // Promotion checks and opening the session happen only when startImpl succeeded
                // and a user is logged in.
                if ( result.isSuccess() && SessionManager.instance.isLoggedIn() ) {
                    UrlPromotionManager.checkUrlPromotion( activity );
                    SessionManager.openSession( activity );
                }

                result = Result.error( result.getCode(), result.getMessage() );
                logRequest.reportResult( result );
            }
            catch ( Exception e ) {
                Logger2.error( "CoreImpl", e.toString(), e );
                result = Result.error( 9999, e.toString() );

                if ( logRequest != null ) {
                    logRequest.reportResult( result );
                }
            }
        } finally {
            // Runs on every exit, including the early return after a failed initialization.
            setStarting( false );
        }

        return result;
    }

    /**
     * Sets paused before anything else, so the next resume does its full work even when no user is
     * logged in or pausing fails. When a user is logged in, it pauses the session through the
     * session manager; exceptions map to code 4001.
     */
    public static Result<Void> pause() {
        Result<Void> result;

        Logger2.info( "CoreImpl", "pause" );

        try {
            paused = true;

            if ( !SessionManager.instance.isLoggedIn() ) {
                return Result.success();
            }

            Result<Void> pauseSessionResult = SessionManager.instance.pauseSession();
            result = new Result<Void>( pauseSessionResult );
        }
        catch ( Exception e ) {
            result = ErrorResults.fromException( e, "CoreImpl", e, 4001 );
        }

        return result;
    }

    /**
     * Brings the SDK back from the background. It returns success early when the SDK is not
     * initialized, when no pause has been recorded, or while a login is in progress; during a
     * running start it only resumes the session. Otherwise it reloads and applies Elneria data
     * and, for a logged-in user, repeats auto-login with the last IDP account and resumes the
     * session, with the starting flag set meanwhile.
     */
    public static Result<Void> resume( Activity activity ) {
        Result<Void> resumeResult = Result.success();

        Logger2.info( "CoreImpl", "resume" );

        if ( !isInitialized() ) {
            Logger2.debug( "CoreImpl", "resume: not initialized" );
            resumeResult = Result.success();
            return resumeResult;
        }

        // A resume during start only resumes the session and leaves the Elneria and login work to
        // the running start.
        if ( isStarting() ) {
            Logger2.debug( "CoreImpl", "resume: aleady starting" );
            SessionManager.instance.resumeSession();
            return resumeResult;
        }

        SdkUtil.resetFontScale( activity );

        Intent intent = activity.getIntent();
        if ( intent != null ) {
            Bundle extras = intent.getExtras();
            SessionManager.instance.handleExtras( extras );
        }

        // paused is set only by pause and by start, so a resume that arrives before either is
        // treated as the first call.
        if ( !paused ) {
            Logger2.debug( "CoreImpl", "resume: first call" );
            resumeResult = Result.success();
            return resumeResult;
        }

        if ( AuthImpl.isLoginInProgress ) {
            Logger2.debug( "CoreImpl", "resume: KGSession.isLoginProcess" );
            resumeResult = Result.success();
            return resumeResult;
        }

        handleIntent( activity );
        ErrorLogManager.flush();

        // Elneria data is reloaded on every full resume, unlike startImpl, which reuses data
        // already held.
        Result<DateProvider> loadElneriaResult = SessionManager.instance.loadElneria( false );
        if ( !loadElneriaResult.isSuccess() ) {
            Logger2.error( "CoreImpl", "loadElneriaResult is failed: " + loadElneriaResult );
            resumeResult = new Result<Void>( loadElneriaResult );
        } else {
            DateProvider data = loadElneriaResult.getData();

            // Uses the activity stored by initializeSdk rather than the one passed to resume.
            Result<Void> handleElneriaResult = SessionManager.instance.handleElneria( currentActivity, data, false );
            if ( !handleElneriaResult.isSuccess() ) {
                Logger2.error( "CoreImpl", "handleElneria failed: " + handleElneriaResult );
                resumeResult = new Result<Void>( handleElneriaResult );
            }
        }

        if ( !resumeResult.isSuccess() ) {
            return resumeResult;
        }

        boolean authorized = SessionManager.instance.isLoggedIn();
        // A logged-out user needs no auto-login, so resume ends here with success.
        if ( !authorized ) {
            resumeResult = Result.success();
            return resumeResult;
        }

        // Marks the auto-login as a start, so overlapping start calls are rejected and activity
        // results are saved; finally clears the flag on every path.
        setStarting( true );

        Logger2.debug( "CoreImpl", "resume: autologin" );

        try {
            IdpAccount lastIdpAccount = SessionManager.instance.getLastIdpAccount();
            if ( lastIdpAccount != null ) {
                Result<AuthSession> autoLoginResult = SessionManager.instance.autoLogin( activity, true );
                if ( !autoLoginResult.isSuccess() ) {
                    // Code 3002 skips login result handling and falls through to resuming the
                    // session.
                    if ( autoLoginResult.getCode() != 3002 ) {

                        Result<Void> loginResult = AuthImpl.handleLoginResult( activity, lastIdpAccount, autoLoginResult, true );

                        // For codes other than 463, resume returns here: the handler's failure if
                        // it failed, or else the auto-login failure itself. For 463, resume goes
                        // on to resume the session when the handler succeeded, and a handler
                        // failure with code 463 is reported as 401.
                        if ( autoLoginResult.getCode() != 463 ) {
                            if ( !loginResult.isSuccess() ) {
                                return new Result<Void>( loginResult );
                            }
                            return new Result<Void>( autoLoginResult );
                        }

                        if ( !loginResult.isSuccess() ) {
                            if ( loginResult.getCode() == 463 ) {
                                resumeResult = Result.fromCode( 401 );
                                return resumeResult;
                            }

                            resumeResult = new Result<Void>( loginResult );
                            return resumeResult;
                        }
                    }
                } else {
                    // After a successful auto-login, the agreement check runs unless the session
                    // manager says to skip it, and a failed check stops resume before the session
                    // opens.
                    if ( !SessionManager.instance.skipAgreement ) {
                        Result<Void> checkAgreementResult = AgreementManager.checkAgreement( activity, lastIdpAccount, AgreementManager.AgreementType.AUTO_LOGIN );
                        Logger2.debug( "CoreImpl", "checkAgreementResult: " + checkAgreementResult );
                        if ( !checkAgreementResult.isSuccess() ) {
                            return new Result<Void>( checkAgreementResult );
                        }
                    }

                    SessionManager.openSession( activity );
                }
            }

            // Also reached when there is no last IDP account; then only the session is resumed.
            Result<Void> resumeSessionResult = SessionManager.instance.resumeSession();
            UrlPromotionManager.checkUrlPromotion( activity );

            resumeResult = new Result<Void>( resumeSessionResult );
        }
        catch ( Exception e ) {
            Logger2.error( "CoreImpl", e.toString(), e );
            resumeResult = Result.error( 4001, e.toString() );
        }
        finally {
            setStarting( false );
        }

        return resumeResult;
    }

    /**
     * Finishes starting after initialization. It applies Elneria data, shows version warnings and
     * acts on the auto-login result saved by initializeSdk. Then, for a logged-in user, it replays
     * a saved activity result as an account connect and checks agreements; for a logged-out user
     * it replays the result as a login. Early failures return their own result, and the saved
     * activity result is cleared in finally on every path.
     */
    public static Result<Void> startImpl( Activity activity ) {
        Result<Void> startResult = Result.success();

        try {
            ErrorLogManager.flush();
            DateProvider dateProvider;
            // Reuses Elneria data already held by the session manager and loads it only when
            // absent.
            if ( SessionManager.instance.elneria == null ) {
                Result<DateProvider> loadElneriaResult = SessionManager.instance.loadElneria( false );
                if ( loadElneriaResult.isSuccess() ) {
                    dateProvider = loadElneriaResult.getData();
                } else {
                    Logger2.error( "CoreImpl", "loadElneria failed: " + loadElneriaResult );
                    return new Result<Void>( loadElneriaResult );
                }
            } else {
                dateProvider = SessionManager.instance.elneria;
            }

            Result<Void> handleElneriaResult = SessionManager.instance.handleElneria( activity, dateProvider, false );
            if ( !handleElneriaResult.isSuccess() ) {
                Logger2.warn( "CoreImpl", "handleElneria failed: " + handleElneriaResult );
                return new Result<Void>( handleElneriaResult );
            }

            long warningSdkLevel = ElneriaConfig.getWarningSdkLevel();
            // Any level above -1 shows the banner; level 0 also starts the repeating warning, so
            // level 0 shows it now and every 10 s after, while level 1 shows it once here.
            if ( warningSdkLevel > -1 ) {
                Logger2.errorBanner( "CoreImpl",
                        "The current KakaoGameSDK version is dangerous.\n" +
                                "Please update the SDK to the latest version." );

                if ( warningSdkLevel == 0 ) {
                    // repeat the warning every 10 seconds, started only once
                    SessionManager sessionManager = SessionManager.instance;
                    if ( sessionManager.versionWarningTimer == null ) {
                        VersionWarningRunnable warningRunnable = new VersionWarningRunnable( sessionManager );
                        sessionManager.versionWarningTimer = new RepeatingTimer( warningRunnable, 10000L, 10000L );
                        sessionManager.versionWarningTimer.startTimer();
                    }
                }
            }

            // Branches on the failed auto-login's code: 20010 ends startImpl with success at once,
            // 3002 is passed over, 20011 falls back to a guest login without UI, and any other
            // code goes through the shared login result handler.
            if ( autoLoginResult != null && !autoLoginResult.isSuccess() ) {
                if ( autoLoginResult.getCode() != 20010 ) {
                    if ( autoLoginResult.getCode() != 3002 ) {
                        if ( autoLoginResult.getCode() == 20011 ) {
                            Result<Void> guestLoginResult = AuthImpl
                                    .loginWithoutUI( activity, PlayerProfile.IdpType.Guest.code, null, true );
                            // The guest login outcome is only logged; startImpl continues whether
                            // or not it succeeded.
                            Logger2.debug( "CoreImpl", "LoginResult: " + guestLoginResult );
                        } else {
                            Result<Void> handleLoginResult = AuthImpl
                                    .handleLoginResult( activity, idpAccount, autoLoginResult, true );
                            Logger2.warn( "CoreImpl", "handleLoginResult failed: " + handleLoginResult );

                            // For code 463, startImpl goes on to the checks below after the
                            // handler runs. Other codes return the handler's failure, or the
                            // auto-login failure when checkAutoLogin rejects it.
                            if ( autoLoginResult.getCode() != 463 ) {
                                if ( !handleLoginResult.isSuccess() ) {
                                    return new Result<Void>( handleLoginResult );
                                }
                                if ( !SessionManager.instance.checkAutoLogin( autoLoginResult ) ) {
                                    return new Result<Void>( autoLoginResult );
                                }
                            }
                        }
                    }
                } else {
                    return Result.success();
                }
            }

            Logger2.debug( "CoreImpl", "startImpl: authorized: " + SessionManager.instance.isLoggedIn() );

            Result<Void> loginResult;

            // Read again after the logins above, which may have changed the logged-in state.
            if ( SessionManager.instance.isLoggedIn() ) {
                Logger2.debug( "CoreImpl", "startImpl: authorized" );

                // When logged in, a saved activity result is replayed as connecting another
                // account; the else branch replays it as a login.
                if ( pendingResult != null ) {
                    Logger2.info( "CoreImpl", "startImpl: retry connect: " + pendingResult );

                    Result<IdpAccount> onActivityResultAndLoginResult = IdpAuthManager
                            .onActivityResultAndIdpLogin( activity, pendingResult.requestCode, pendingResult.resultCode, pendingResult.data );

                    Logger2.info( "CoreImpl", "onActivityResultAndLoginResult: " + onActivityResultAndLoginResult );
                    // The connect outcome is only logged and does not change the returned result.
                    if ( onActivityResultAndLoginResult.isSuccess() ) {
                        loginResult = AuthImpl
                                .connectInternal( activity, onActivityResultAndLoginResult.getData(), true );

                        Logger2.info( "CoreImpl", "connectResult: " + loginResult );
                    }
                }

                // The agreement check runs whether or not a saved result was replayed, and its
                // failure is the only error this branch returns.
                if ( !SessionManager.instance.skipAgreement ) {
                    IdpAccount lastIdpAccount = SessionManager.instance.getLastIdpAccount();
                    ChannelConnectHelper.checkGoogleGame( activity, lastIdpAccount );
                    Result<Void> checkAgreementResult = AgreementManager.checkAgreement( activity, lastIdpAccount, AgreementManager.AgreementType.AUTO_LOGIN );
                    Logger2.debug( "CoreImpl", "checkAgreementResult: " + checkAgreementResult );
                    if ( !checkAgreementResult.isSuccess() ) {
                        return new Result<Void>( checkAgreementResult );
                    }
                }
            } else {
                Logger2.debug( "CoreImpl", "startImpl: not authorized" );

                if ( pendingResult != null ) {
                    Logger2.info( "CoreImpl", "startImpl: retry login: " + pendingResult );

                    Result<IdpAccount> onActivityResultAndLoginResult = IdpAuthManager
                            .onActivityResultAndIdpLogin( activity, pendingResult.requestCode, pendingResult.resultCode, pendingResult.data );

                    Logger2.info( "CoreImpl", "onActivityResultAndLoginResult: " + onActivityResultAndLoginResult );
                    if ( onActivityResultAndLoginResult.isSuccess() ) {
                        loginResult = AuthImpl
                                .loginInternal( activity, onActivityResultAndLoginResult.getData(), true );

                        Logger2.info( "CoreImpl", "manualLoginResult: " + loginResult );
                    }
                }
            }
        } finally {
            // Clearing in finally means a saved activity result is replayed at most once, even
            // when an earlier step returned or threw.
            pendingResult = null;
        }
        return startResult;
    }

    /**
     * Writes under initLock so isInitialized reads a consistent value across threads.
     */
    public static void setInitialized( boolean value ) {
        synchronized ( initLock ) {
            initialized = value;
        }
    }

    /**
     * Acts on deep-link data in the activity's intent. A getWhiteKey authority copies the
     * advertising id on the UI thread. Otherwise an slc query with a t token loads config
     * overrides and an rlc query resets them. With no intent or no data it does nothing.
     */
    public static void handleIntent( Activity activity ) {
        Intent intent = activity.getIntent();
        ErrorResults.logObject( "Intent: ", intent, "CoreImpl" );

        if ( intent == null ) {
            return;
        }

        Uri uri = intent.getData();
        if ( uri == null ) {
            return;
        }

        String authority = uri.getAuthority();
        // The authority is compared ignoring case, so getwhitekey also matches.
        if ( authority != null && authority.equalsIgnoreCase( "getWhiteKey" ) ) {
            String whiteKey = AdvertisingIdProvider.getAdvertisingId( activity );
            Runnable copier = new WhiteKeyCopier( whiteKey, activity, intent );
            activity.runOnUiThread( copier );
        } else {
            String slc = uri.getQueryParameter( "slc" );

            Logger2.error( "CoreImpl", "slc: " + slc );

            if ( slc != null ) {
                String userToken = uri.getQueryParameter( "t" );

                // Without the t parameter, the method returns before the rlc check as well.
                if ( userToken == null ) {
                    return;
                }

                boolean success = ConfigOverrides.loadFromQuery( activity, slc, userToken );

                // On success the link data is cleared from the intent, so the next start or resume
                // does not load the overrides again.
                if ( success ) {
                    intent.setData( null );
                    activity.setIntent( intent );

                    String resultMessage = "Get New Configurations.";
                    SdkUtil.showOkDialog( activity, resultMessage, false );
                }
            }

            // rlc is checked even after a successful slc load, so a link carrying both loads the
            // overrides and then resets them.
            String rlc = uri.getQueryParameter( "rlc" );
            if ( rlc != null ) {
                ConfigOverrides.resetConfig( activity );
            }
        }
    }

    /**
     * Returns the same literal that initializeSdk sets on the SDK manager, so the two must be kept
     * in step.
     */
    public static String getSdkVersion() {
        return "3.10.2";
    }

    /**
     * While starting, the result is saved for startImpl to replay; otherwise the IDP layer handles
     * it at once, and it is saved only if that handling fails.
     */
    public static void onActivityResult( int requestCode, int resultCode, Intent data ) {
        Logger2.debug( "CoreImpl", "onActivityResult: " + requestCode + " : " + resultCode );

        if ( starting ) {
            pendingResult = new ActivityResultData( requestCode, resultCode, data );
            Logger2.debug( "CoreImpl", "onActivityResult: save activityResultData" );
        } else {
            Result<IdpAccount> result = IdpAuthManager.onActivityResult( requestCode, resultCode, data );

            Logger2.debug( "CoreImpl", "onActivityResult Result: " + result );
            if ( !result.isSuccess() ) {
                pendingResult = new ActivityResultData( requestCode, resultCode, data );
                Logger2.debug( "CoreImpl", "onActivityResult: save activityResultData" );
            }
        }
    }

    /**
     * Clears login-related state so a later start does not act on the previous account's
     * auto-login result or saved activity result.
     */
    public static void onLogout() {
        Logger2.debug( "CoreImpl", "onLogout" );

        idpAccount = null;
        autoLoginResult = null;
        pendingResult = null;
    }

    public static void setStarting( boolean value ) {
        synchronized ( authLock ) {
            starting = value;
        }
    }

    public static boolean isInitialized() {
        synchronized ( initLock ) {
            return initialized;
        }
    }

    /**
     * Holds the three onActivityResult arguments unchanged until startImpl passes them to IDP
     * login handling.
     */
    public static class ActivityResultData {
        public int requestCode;
        public int resultCode;
        public Intent data;

        public ActivityResultData( int requestCode, int resultCode, Intent data ) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
