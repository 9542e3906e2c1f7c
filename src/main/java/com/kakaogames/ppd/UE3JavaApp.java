package com.kakaogames.ppd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.bridge2.AnimatedLoadingShow;
import app.bridge2.BillingBridge;
import app.bridge2.BinaryCommandHandler;
import app.bridge2.BottomLoadingShow;
import app.bridge2.ClearViewsRunnable;
import app.bridge2.ClipboardCopier;
import app.bridge2.CloseInputViewRunnable;
import app.bridge2.CommandRouter;
import app.bridge2.CreateInputViewRunnable;
import app.bridge2.ErrorDialogRunnable;
import app.bridge2.ExitDialogListener;
import app.bridge2.Feature;
import app.bridge2.GameBridgeApi;
import app.bridge2.GameResourceInstaller;
import app.bridge2.HackToolDialog;
import app.bridge2.InputOverlay;
import app.bridge2.KakaoBridge;
import app.bridge2.LoadingIndicatorHide;
import app.bridge2.LoadingIndicatorShow;
import app.bridge2.MusicStartTask;
import app.bridge2.MusicStopTask;
import app.bridge2.MusicVolumeUpdater;
import app.bridge2.NetLossExitTask;
import app.bridge2.NetLossWarnTask;
import app.bridge2.NoSdCardDialog;
import app.bridge2.OpenUrlTask;
import app.bridge2.OverlayAlphaSetter;
import app.bridge2.PauseDialogCancelListener;
import app.bridge2.PauseDialogOkListener;
import app.bridge2.PeriodicUpdateRunnable;
import app.bridge2.PingPongView;
import app.bridge2.ProgressVisibilitySetter;
import app.bridge2.RemoveAllInputViewsRunnable;
import app.bridge2.RemoveInputViewRunnable;
import app.bridge2.SetStringArrayTask;
import app.bridge2.SongPlayer;
import app.bridge2.SqliteMemberStore;
import app.bridge2.SurfaceCallback;
import app.bridge2.SurfaceSizeFixer;
import app.bridge2.TimerToggle;
import app.bridge2.ToastHandler;
import app.bridge2.VideoOverlayTask;
import app.bridge2.VideoStopTask;
import app.bridge2.VungleInitCallback;
import app.bridge2.VungleLoadCallback;

import b.b.a.m;

import com.vungle.warren.Vungle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher activity. It hosts the engine (libUnrealEngine3), creates the command router and
 * the bridges that register the engine's JSON commands, and holds the views, players and flags
 * that the engine-driven tasks of app.bridge2 work on.
 */
public class UE3JavaApp extends m implements MediaPlayer.OnCompletionListener {
    public Handler mainHandler;
    public CommandRouter router;
    public GameBridgeApi serverSelector;
    public PingPongView pingPongView;
    public SqliteMemberStore friendListHolder;
    public final StoreSettings storeSettings = new StoreSettings();
    public ToastHandler toastHandler;
    /** Whether the network was up at the last check of updateNetworkState. */
    private boolean networkConnected = true;
    public boolean isPrepareExit;
    public boolean splashVisible;
    public Object resourceDownloader;
    public float surfaceScale = 1.0f;
    public float fixedScale = 1.0f;
    public int viewWidth;
    public int viewHeight;

    private boolean killOnExit;

    private LinearLayout loadingLayout;
    private ProgressBar loadingBar;
    private View splashImage;
    private View statusText;
    private boolean downloadActive;

    private final LinearLayout[] linearLayouts = new LinearLayout[5];
    private final EditText[] editTexts = new EditText[5];
    private LinearLayout inputLayout;
    private EditText inputField;
    private boolean editing;
    private boolean inputBlocked;

    private MediaPlayer musicPlayer;
    private float musicVolume = 1.0f;
    private MediaPlayer singleSongPlayer;

    private MediaPlayer videoPlayer;
    private SurfaceView videoSurface;
    private Thread videoThread;
    private String videoUrl;
    private Button buttonLeft;
    private Button buttonRight;

    private SurfaceView glSurface;
    /** The EGL context the engine made; the engine stand-in makes none. */
    private Object eglContext;
    private int surfaceWidth;
    private int surfaceHeight;
    private float fixedSizeScale;
    private float touchScale;
    private final List<String> renderingHackModels = new ArrayList<>();
    private boolean appActive;
    private boolean surfaceInitialized;
    private final List<String> vaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
        serverSelector = new GameBridgeApi();
        serverSelector.app = this;
        router = new CommandRouter();
        // KakaoBridge posts the SDK start (SessionManager.start) as it is made.
        new KakaoBridge(this, router);
        // The bridges register their commands with the router here: KakaoBridge, BillingBridge,
        // Feature; then the GL surface, the loading view and the players.
        new BillingBridge(this, router);
        new Feature(this, router);
        new BinaryCommandHandler(this, router);
        glSurface = new SurfaceView(this);
        glSurface.getHolder().addCallback(new SurfaceCallback(this, this));
        setContentView(glSurface);
        pingPongView = new PingPongView(this);
        addContentView(pingPongView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        toastHandler = new ToastHandler(this);
        mainHandler.post(new PeriodicUpdateRunnable(this));
        for (String placementId : getResources().getStringArray(R.array.vungle_placements)) {
            vaList.add(placementId);
        }
        Vungle.init(getString(R.string.vungle_app_id), getApplicationContext(), new VungleInitCallback(this));
        UnrealEngine3.call("System.loadLibrary", "UnrealEngine3");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (killOnExit) {
            killProcess();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9003) {
            logDebug("Play Games achievements closed: " + resultCode);
        }
    }

    /** Asks before quitting; the dialog's buttons end the app or go back to the game. */
    @Override
    public void onBackPressed() {
        if (isPrepareExit) {
            return;
        }
        isPrepareExit = true;
        new AlertDialog.Builder(this).setMessage(R.string.ExitConfirm)
                .setPositiveButton(R.string.Yes, new ExitDialogListener(this))
                .setNegativeButton(R.string.No, new PauseDialogOkListener(this))
                .setOnCancelListener(new PauseDialogCancelListener(this)).show();
    }

    /** The engine's entry for a JSON command: returns the reply of the handler it names. */
    public String JavaCallback_JsonCommand(String json) {
        return router.dispatch(json);
    }

    /** Closes the keyboard overlay; unless submit is set, its text goes to the engine first. */
    public void JavaCallback_HideKeyBoard(boolean submit) {
        mainHandler.post(new CloseInputViewRunnable(this, submit));
    }

    public void NativeCallback_JsonCallback(String json) {
        UnrealEngine3.call("NativeCallback_JsonCallback", json);
    }

    public void NativeCallback_ProfileImage(int status, String userId, byte[] png) {
        UnrealEngine3.call("NativeCallback_ProfileImage", status, userId, png);
    }

    public boolean NativeCallback_InitEGLCallback() {
        return UnrealEngine3.call("NativeCallback_InitEGLCallback");
    }

    public void NativeCallback_SetRenderingHackMode(boolean enabled) {
        UnrealEngine3.call("NativeCallback_SetRenderingHackMode", enabled);
    }

    public boolean NativeCallback_InterruptionChanged(boolean interrupted) {
        return UnrealEngine3.call("NativeCallback_InterruptionChanged", interrupted);
    }

    public void NativeCallback_PostInitUpdate(int width, int height) {
        UnrealEngine3.call("NativeCallback_PostInitUpdate", width, height);
    }

    public void NativeCallback_ResumeEngineTick() {
        UnrealEngine3.call("NativeCallback_ResumeEngineTick");
    }

    public void NativeCallback_KeyboardFinished(String text, int result) {
        UnrealEngine3.call("NativeCallback_KeyboardFinished", text, result);
    }

    public boolean createEGLSurface(SurfaceHolder holder) {
        return UnrealEngine3.call("createEGLSurface", holder);
    }

    public void destroyEGL() {
        UnrealEngine3.call("destroyEGL");
    }

    /** Marks the engine interrupted (input blocked) or running again; reason is logged. */
    public void setInterruption(boolean interrupted, int reason) {
        logDebug("setInterruption " + interrupted + " reason " + reason);
        inputBlocked = interrupted;
    }

    /** Runs once the GL surface and EGL are ready: the engine starts its game. */
    public void postStartup() {
        UnrealEngine3.call("postStartup");
    }

    /** Checked every second: a lost connection blocks input and warns; the warning resumes the engine. */
    public void updateNetworkState() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (networkConnected && !connected) {
            inputBlocked = true;
            mainHandler.post(new NetLossWarnTask(this));
        }
        networkConnected = connected;
    }

    /** The four text lines of the loading screen. */
    public void showLoadingText(String first, String second, String third, String fourth) {
        mainHandler.post(new SetStringArrayTask(this, first, second, third, fourth));
    }

    /** Sets the loading screen's progress bar (0 to 1); the installer calls it with its progress. */
    public void updateMusicVolume(float percent) {
        mainHandler.post(new OverlayAlphaSetter(this, percent));
    }

    /** Starts or stops the loading screen's character cycle, shown during a long download. */
    public void setRefreshing(boolean refreshing) {
        mainHandler.post(new TimerToggle(this, refreshing));
    }

    public void loadVungleAd(String placementId) {
        Vungle.loadAd(placementId, new VungleLoadCallback(this, placementId));
    }

    /** Loads the ad of the index-th placement of getVaList. */
    public void playBgmTrack(int index) {
        loadVungleAd(vaList.get(index));
    }

    /** Vungle was not initialised: initialise it again, which reloads the placements. */
    public void handleAdFailure() {
        Vungle.init(getString(R.string.vungle_app_id), getApplicationContext(), new VungleInitCallback(this));
    }

    /** The version stamped into the friends database: the app's version code. */
    public int getDatabaseVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Downloads and installs the game resources of graphicsType for version from url; blocks on
     * its dialogs, so the engine calls it from its own thread.
     */
    public boolean JavaCallback_InstallGameResources(String graphicsType, String url, int version, boolean wifiOnly) {
        GameResourceInstaller installer = new GameResourceInstaller();
        resourceDownloader = installer;
        setDownloadActive(this, true);
        return installer.install(this, graphicsType, url, version, wifiOnly);
    }

    public void JavaCallback_ShowLoadingProgress(boolean visible) {
        mainHandler.post(new ProgressVisibilitySetter(this, visible));
    }

    public void JavaCallback_ShowLoadingIndicator(boolean centered) {
        mainHandler.post(new LoadingIndicatorShow(this, this, centered));
    }

    public void JavaCallback_HideLoadingIndicator() {
        mainHandler.post(new LoadingIndicatorHide(this));
    }

    public void JavaCallback_ShowAnimatedLoading(boolean bottom, int bottomMargin, int leftMargin) {
        mainHandler.post(new AnimatedLoadingShow(this, this, bottom, bottomMargin, leftMargin));
    }

    public void JavaCallback_ShowBottomLoading() {
        mainHandler.post(new BottomLoadingShow(this, this));
    }

    /** Applies the surface's fixed buffer size again and re-attaches the GL view. */
    public void JavaCallback_FixSurfaceSize() {
        mainHandler.post(new SurfaceSizeFixer(this));
    }

    /** Removes the splash, loading views and status text once the game is shown. */
    public void JavaCallback_ClearViews() {
        mainHandler.post(new ClearViewsRunnable(this));
    }

    public void JavaCallback_PlayMusic(String assetPath) {
        mainHandler.post(new MusicStartTask(this, assetPath));
    }

    public void JavaCallback_StopMusic() {
        mainHandler.post(new MusicStopTask(this));
    }

    public void JavaCallback_UpdateMusicVolume(float volume) {
        mainHandler.post(new MusicVolumeUpdater(this, volume));
    }

    public void JavaCallback_PlaySingleSong(String assetPath) {
        mainHandler.post(new SongPlayer(this, assetPath));
    }

    public void JavaCallback_StartVideo(String assetName, boolean showSkip) {
        mainHandler.post(new VideoOverlayTask(this, this, assetName, showSkip));
    }

    public void JavaCallback_StopVideo() {
        stopVideoPlayback();
    }

    /** Opens the keyboard overlay; its text reaches NativeCallback_KeyboardFinished. */
    public void JavaCallback_ShowKeyBoard(int bottom, int top, String text, int left, int width) {
        mainHandler.post(new InputOverlay(this, this, bottom, top, text, left, width));
    }

    public void JavaCallback_CreateInputView(int index, int width, int height, String hint, int textSize,
            boolean horizontallyScrolling, int paddingLeft, int paddingTop, boolean password, int maxLength) {
        mainHandler.post(new CreateInputViewRunnable(this, index, this, width, height, hint, textSize,
                horizontallyScrolling, paddingLeft, paddingTop, password, maxLength));
    }

    /** The text of input field index, or "" when it does not exist. */
    public String JavaCallback_GetInputViewText(int index) {
        EditText field = editTexts[index];
        return field == null ? "" : field.getText().toString();
    }

    public void JavaCallback_RemoveInputView(int index) {
        mainHandler.post(new RemoveInputViewRunnable(this, index));
    }

    public void JavaCallback_RemoveAllInputViews() {
        mainHandler.post(new RemoveAllInputViewsRunnable(this));
    }

    public void JavaCallback_ShowErrorDialog() {
        mainHandler.post(new ErrorDialogRunnable(this));
    }

    public void JavaCallback_ShowHackToolDialog() {
        mainHandler.post(new HackToolDialog(this));
    }

    public void JavaCallback_ShowNoSdCardDialog() {
        mainHandler.post(new NoSdCardDialog(this, this));
    }

    public void JavaCallback_ShowNetLossExit() {
        mainHandler.post(new NetLossExitTask(this));
    }

    public void JavaCallback_OpenUrl(String url) {
        mainHandler.post(new OpenUrlTask(this, url));
    }

    public void JavaCallback_CopyToClipboard(String text) {
        mainHandler.post(new ClipboardCopier(this, Build.VERSION.SDK_INT, this, text));
    }

    public void JavaCallback_ShowToast(String text) {
        toastHandler.sendMessage(toastHandler.obtainMessage(0, text));
    }

    public void killProcess() {
        Process.killProcess(Process.myPid());
    }

    public void setKillOnExit(boolean killOnExit) {
        this.killOnExit = killOnExit;
    }

    /** Opens the store page of this app for the forced update. */
    public void onUpdateConfirmed() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    public void logDebug(String message) {
        Log.d("UE3JavaApp", message);
    }

    /**
     * Shows a dialog that cannot be cancelled, on the main thread; the second button is left out
     * when its text is empty.
     */
    public void showMessageBox(String message, String button1, DialogInterface.OnClickListener listener1,
            String button2, DialogInterface.OnClickListener listener2, String title) {
        mainHandler.post(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                    .setPositiveButton(button1, listener1);
            if (button2 != null && !button2.isEmpty()) {
                builder.setNegativeButton(button2, listener2);
            }
            if (title != null) {
                builder.setTitle(title);
            }
            builder.show();
        });
    }

    public void stopVideoPlayback() {
        mainHandler.post(new VideoStopTask(this));
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        stopVideoPlayback();
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(UE3JavaApp app) {
        return app.getScreenHeight();
    }

    /** Names the friends database (name + "Member.db"). */
    public static class StoreSettings {
        public String databaseName = "Kakao";
    }

    /** The single-line field of the keyboard overlay. */
    public class InputField extends EditText {
        public InputField(Context context) {
            super(context);
        }
    }

    /** Prepares and starts the video player off the main thread. */
    public class MoviePrepareRunnable implements Runnable {
        public final MediaPlayer player;
        public final UE3JavaApp app;

        public MoviePrepareRunnable(MediaPlayer player, UE3JavaApp app) {
            this.player = player;
            this.app = app;
        }

        @Override
        public void run() {
            try {
                player.prepare();
                player.start();
            } catch (IOException | IllegalStateException e) {
                app.logDebug("MoviePrepareThread " + e);
                app.stopVideoPlayback();
            }
        }
    }

    public static LinearLayout getSingleLayout(UE3JavaApp app) {
        return app.loadingLayout;
    }

    public static void setLoadingLayout(UE3JavaApp app, LinearLayout layout) {
        app.loadingLayout = layout;
    }

    public static ProgressBar getLoadingBar(UE3JavaApp app) {
        return app.loadingBar;
    }

    public static void setLoadingBar(UE3JavaApp app, ProgressBar bar) {
        app.loadingBar = bar;
    }

    public static View getSplashImage(UE3JavaApp app) {
        return app.splashImage;
    }

    public static void setSplashImage(UE3JavaApp app, View view) {
        app.splashImage = view;
    }

    public static View getStatusText(UE3JavaApp app) {
        return app.statusText;
    }

    public static void setStatusText(UE3JavaApp app, View view) {
        app.statusText = view;
    }

    public static void setDownloadActive(UE3JavaApp app, boolean active) {
        app.downloadActive = active;
    }

    public static LinearLayout[] getLinearLayouts(UE3JavaApp app) {
        return app.linearLayouts;
    }

    public static EditText[] getEditTexts(UE3JavaApp app) {
        return app.editTexts;
    }

    public static LinearLayout getInputLayout(UE3JavaApp app) {
        return app.inputLayout;
    }

    public static void setInputLayout(UE3JavaApp app, LinearLayout layout) {
        app.inputLayout = layout;
    }

    public static EditText getInputField(UE3JavaApp app) {
        return app.inputField;
    }

    public static void setInputField(UE3JavaApp app, EditText field) {
        app.inputField = field;
    }

    public static boolean isEditing(UE3JavaApp app) {
        return app.editing;
    }

    public static void setEditing(UE3JavaApp app, boolean editing) {
        app.editing = editing;
    }

    public static boolean isInputBlocked(UE3JavaApp app) {
        return app.inputBlocked;
    }

    public static void setInputBlocked(UE3JavaApp app, boolean blocked) {
        app.inputBlocked = blocked;
    }

    public static MediaPlayer getMusicPlayer(UE3JavaApp app) {
        return app.musicPlayer;
    }

    public static void setMusicPlayer(UE3JavaApp app, MediaPlayer player) {
        app.musicPlayer = player;
    }

    public static float getMusicVolume(UE3JavaApp app) {
        return app.musicVolume;
    }

    public static void setMusicVolume(UE3JavaApp app, float volume) {
        app.musicVolume = volume;
    }

    public static MediaPlayer getSingleSongPlayer(UE3JavaApp app) {
        return app.singleSongPlayer;
    }

    public static void setSingleSongPlayer(UE3JavaApp app, MediaPlayer player) {
        app.singleSongPlayer = player;
    }

    public static MediaPlayer getVideoPlayer(UE3JavaApp app) {
        return app.videoPlayer;
    }

    public static void setVideoPlayer(UE3JavaApp app, MediaPlayer player) {
        app.videoPlayer = player;
    }

    public static SurfaceView getVideoSurface(UE3JavaApp app) {
        return app.videoSurface;
    }

    public static void setVideoSurface(UE3JavaApp app, SurfaceView surface) {
        app.videoSurface = surface;
    }

    public static Thread getVideoThread(UE3JavaApp app) {
        return app.videoThread;
    }

    public static void setVideoThread(UE3JavaApp app, Thread thread) {
        app.videoThread = thread;
    }

    public static String getVideoUrl(UE3JavaApp app) {
        return app.videoUrl;
    }

    public static void setVideoUrl(UE3JavaApp app, String url) {
        app.videoUrl = url;
    }

    /** The skip button of a video. */
    public static Button getButtonLeft(UE3JavaApp app) {
        return app.buttonLeft;
    }

    public static void setButtonLeft(UE3JavaApp app, Button button) {
        app.buttonLeft = button;
    }

    /** The transparent layer over a video that shows the skip button. */
    public static Button getButtonRight(UE3JavaApp app) {
        return app.buttonRight;
    }

    public static void setButtonRight(UE3JavaApp app, Button button) {
        app.buttonRight = button;
    }

    public static SurfaceView getGlSurface(UE3JavaApp app) {
        return app.glSurface;
    }

    public static Object getEglContext(UE3JavaApp app) {
        return app.eglContext;
    }

    public static int getSurfaceWidth(UE3JavaApp app) {
        return app.surfaceWidth;
    }

    /** The surface height. */
    public static int getStopCount(UE3JavaApp app) {
        return app.surfaceHeight;
    }

    public static void setViewWidth(UE3JavaApp app, int width) {
        app.surfaceWidth = width;
    }

    public static void setViewHeight(UE3JavaApp app, int height) {
        app.surfaceHeight = height;
    }

    /** The width to height ratio of the surface. */
    public static float getScaleValue(UE3JavaApp app) {
        return app.fixedSizeScale;
    }

    public static void setFixedSizeScale(UE3JavaApp app, float scale) {
        app.fixedSizeScale = scale;
    }

    public static void setTouchScale(UE3JavaApp app, float scale) {
        app.touchScale = scale;
    }

    /** Device models that need the engine's rendering hack mode. */
    public static List<String> getRenderingHackModels(UE3JavaApp app) {
        return app.renderingHackModels;
    }

    public static void setAppActive(UE3JavaApp app, boolean active) {
        app.appActive = active;
    }

    public static void setSurfaceInitialized(UE3JavaApp app, boolean initialized) {
        app.surfaceInitialized = initialized;
    }

    /** The Vungle placement ids to load. */
    public static List<String> getVaList(UE3JavaApp app) {
        return app.vaList;
    }
}
