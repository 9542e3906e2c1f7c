package app.elneria;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog.Builder;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources.NotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Environment;
import android.os.Process;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.TextView;

import app.bridge.UpdateDialogBuilder;
import app.ColorIds;
import app.bridge.LayoutRes;
import app.bridge.Logger2;
import app.bridge.PermissionIds;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.bridge.GameSdkHelper;
import app.bridge.SdkIdResources;
import app.bridge.StringIds;
import app.bridge.SystemInfo;
import player.local.PlayerService;
import app.bridge.ThemeParams;
import app.auth.AuthActivityManager;
import app.auth.AuthState;
import app.bridge.action.Bridge;
import app.exec.LogThreadPool;
import app.exec.SdkManager;
import app.exec.ThreadPoolManager;
import app.config.AppConfig;
import app.core.LocaleManager;
import app.core.MainThreadPoster;
import app.core.SessionManager;
import app.elneria.DateProvider.Choice;
import app.elneria.DateProvider.Choice.ChoiceAction;
import app.elneria.DateProvider.Choice.DisplayRule;
import app.kakao.logging.ErrorLogManager;
import app.kakao.logging.PlayerLogManager;
import log.service.BasicLogUris;
import log.service.LogUris;
import log.service.WriteBasicLogTask;
import app.permission.ActivityClickListener;
import app.permission.CancelListener;
import app.login.popup.ConfirmClickListener;
import app.bridge.DismissClickListener;
import app.permission.ExitDialogClickListener;
import app.permission.PermissionItem;
import app.permission.PermissionNotiRunnable;
import app.permission.PermissionRequestAction;
import app.permission.PermissionResultHandler;
import app.bridge.DialogShowRunnable;
import app.permission.UpdateRecommendClickListener;
import app.permission.UpdateRequiredClickListener;
import app.permission.showDialogRunnable;
import app.promotion.popup.PromotionMap;
import app.promotion.popup.PromotionUris;
import app.promotion.popup.SnsShareData;
import app.push.PushImageListener;
import app.push.PushMessage;
import app.push.PushMessage.Theme;
import app.push.PushUris;
import app.referrer.ReferrerHelper;
import app.server.CallResult;
import app.server.LoggingTrustManager;
import app.server.ServerRequest;
import app.server.ServerResponse;
import app.server.ServerService;
import app.server.TlsSocketFactory;
import app.http.HttpService;
import app.client.OpenApiService;
import app.util.AdvertisingIdProvider;
import app.util.ContentLock;
import app.util.DelayedFinish;
import app.util.NetworkUtil;
import app.util.Sha1Prng;
import app.util.SimInfo;
import app.util.Stopwatch;
import app.util.StringUtil;
import app.util.json.JsonList;
import app.util.json.JsonObject;
import app.util.json.JsonSerializable;
import app.util.json.JsonStreamable;
import app.util.json.parser.JsonParseException;
import app.util.json.parser.JsonParser;
import app.web.CustomSchemeHandler;
import app.cafe.web.WebDialogShowTask;
import app.web.WebPostTask;

import com.kakaogame.KGAuthActivity;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import d.a.a.a.a.b.s;
import d.a.a.a.a.b.t;

import okhttp3.HttpUrl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shared.util.text.helper.ErrorResults;

public class SdkUtil {
    public static String recommendKey;
    public static String noticeKeyPrefix;
    public static Context appContext;
    public static Context logContext;
    public static AppConfig appInfo;
    public static ImageLoaderConfiguration.Builder imageLoaderBuilder;

    public static String getFirebaseIid() {
        String firebaseIid = getPrefStringOrNull(SessionManager.instance.activity, "firebase_iid", "firebase_iid");
        if (TextUtils.isEmpty(firebaseIid)) {
            try {
                String firebaseInstanceId;
                if (SessionManager.instance.logSender != null) {
                    firebaseInstanceId = SessionManager.instance.logSender.getSessionId();
                } else {
                    firebaseInstanceId = "";
                }
                if (!TextUtils.isEmpty(firebaseInstanceId)) {
                    setStringPref(SessionManager.instance.activity, "firebase_iid", "firebase_iid", firebaseInstanceId);
                    return firebaseInstanceId;
                }
            } catch (RuntimeException e) {
                return "";
            }
        }
        return firebaseIid;
    }

    public static void executeAsync(AsyncTask task) {
        // No parameters: an empty Void[] suits both the Void and the Object tasks.
        task.executeOnExecutor(ThreadPoolManager.executor, new Void[0]);
    }

    public static List loadSummaryLogs(String key) {
        List summaryLogs = null;
        try {
            String summaryLogString = getPrefString(PlayerLogManager.context, "LoggerBucket.Summary", key, null);
            Logger2.debug("PlayerLogManager", "loadSummaryLogs: " + key + " : " + summaryLogString);
            if (summaryLogString != null) {
                JsonList jsonList = (JsonList) parseJson(summaryLogString);
                List summaryLogList = new ArrayList();
                for (int i = 0; i < jsonList.size(); i++) {
                    Map map = (Map) parseJson((String) jsonList.get(i));
                    summaryLogList.add(new PlayerLogManager.SummaryLog(map, null));
                }
                summaryLogs = summaryLogList;
            }
        } catch (Exception e) {
            Logger2.error("PlayerLogManager", e.toString(), e);
        }
        return summaryLogs;
    }

    @TargetApi(13)
    public static int getScreenWidth(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static void showMessageDialog(Activity activity, String message) {
        showDialogWithListener(activity, message, false, null);
    }

    public static void initImageLoader(Context context) {
        imageLoaderBuilder = new ImageLoaderConfiguration.Builder(context);
        File cacheDir = context.getCacheDir();
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        ImageLoaderConfiguration.Builder builder = imageLoaderBuilder;
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        Logger2.debug("ImageDownloader", "memoryCacheSize: 1048576");
        Logger2.debug("ImageDownloader", "diskCacheSize: 10485760");
        builder.threadPoolSize(3);
        builder.threadPriority(4);
        LruMemoryCache memoryCache = new LruMemoryCache(1048576);
        builder.memoryCache(memoryCache);
        imageLoaderBuilder.memoryCacheSize(1048576);
        imageLoaderBuilder.memoryCacheSizePercentage(13);
        imageLoaderBuilder.diskCacheSize(10485760);
        imageLoaderBuilder.diskCacheFileCount(100);
        ImageLoaderConfiguration configuration = imageLoaderBuilder.build();
        ImageLoader.getInstance().init(configuration);
    }

    public static boolean isDeepLink(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            url = url.toLowerCase();
            boolean result = url.startsWith("kakaogamelink://");
            Logger2.debug("DeepLinkManager", "isDeepLink: " + url + " : " + result);
            return result;
        } catch (Exception e) {
            Logger2.error("DeepLinkManager", e.toString(), e);
            return false;
        }
    }

    public static boolean isPlatformDeepLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String schemeAndAuthority = uri.getScheme() + "://" + uri.getAuthority();
        boolean isPlatformScheme = Bridge.isPlatformScheme(schemeAndAuthority);
        Logger2.debug("DeepLinkManager", "isPlatformDeepLink: " + schemeAndAuthority + " : " + isPlatformScheme);
        return isPlatformScheme;
    }

    public static Object parseJson(String json) throws JsonParseException {
        JsonParser jsonParser = new JsonParser();
        StringReader stringReader = new StringReader(json);
        try {
            return jsonParser.parse(stringReader, null);
        } catch (IOException e) {
            throw new JsonParseException(-1, 2, e);
        }
    }

    public static boolean hasRequestBody(String method) {
        return (method.equals("GET") || method.equals("HEAD")) ? false : true;
    }

    public static Result<List<PromotionMap>> getStartingPromotions() {
        try {
            ServerRequest serverRequest = new ServerRequest(PromotionUris.getStartingPromotionsUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
            serverRequest.addBody("market", SessionManager.instance.config.getMarket());
            serverRequest.addBody("deviceId", SystemInfo.getDeviceId());
            if (!AdvertisingIdProvider.getAdvertisingId(SessionManager.instance.activity).equals("")) {
                serverRequest.addBody("adid", AdvertisingIdProvider.getAdvertisingId(SessionManager.instance.activity));
            }
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (!requestServer.isSuccess()) {
                return new Result(requestServer);
            }
            List<PromotionMap> promotions = new ArrayList();
            JsonObject jsonObject = (JsonObject) requestServer.getContent();
            JsonList jsonList = (JsonList) jsonObject.get("promotions");
            if (jsonList != null) {
                for (int i = 0; i < jsonList.size(); i++) {
                    promotions.add(new PromotionMap((JsonObject) jsonList.get(i)));
                }
            }
            return Result.of(promotions);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PromotionService", e, 4001);
        }
    }

    public static Result<Void> registerPushToken(String pushToken) {
        try {
            Logger2.info("PushService", "registerPushToken: " + pushToken);
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("pushToken", pushToken);
            params.put("deviceId", SystemInfo.getDeviceId());
            return PlayerService.requestUpdate(params);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PushService", e, 4001);
        }
    }

    public static Result<DateProvider> loadElneria() {
        String responseString = "";
        Logger2.debug("ElneriaService", "loadElneriaByHttp");
        String url = (String) appInfo.getConfig().get("elneriaUrl") + ElneriaUris.httpElneriaUri;
        Map<String, Object> queryParams = new LinkedHashMap<>();
        queryParams.put("appId", appInfo.getAppId());
        queryParams.put("appVer", appInfo.getAppVersion());
        queryParams.put("market", appInfo.getMarket());
        queryParams.put("sdkVer", SdkManager.sdkVersion.versionName);
        queryParams.put("os", SystemInfo.getPlatformName());
        queryParams.put("lang", SystemInfo.getLanguageCode());
        queryParams.put("deviceId", SystemInfo.getDeviceId());
        queryParams.put("osVer", VERSION.RELEASE);
        queryParams.put("country", SystemInfo.getCountry());
        try {
            String whiteKey = AdvertisingIdProvider.getAdvertisingId(appContext);
            if (!whiteKey.equals("")) {
                queryParams.put("whiteKey", whiteKey);
            }
        } catch (RuntimeException e) {
            Logger2.debug("ElneriaService", "DeviceUtil.getAdvertisingId RuntimeException: " + e.toString());
        }
        queryParams.putAll(ElneriaUris.getElneriaParamMap);
        String requestUrl = StringUtil.appendQuery(url, queryParams);
        try {
            CallResult requestGet = HttpService.requestGet(appContext, requestUrl, null, HttpService.ResponseType.STRING);
            if (requestGet.isSuccess()) {
                String content = (String) requestGet.getContent();
                if (TextUtils.isEmpty(content)) {
                    return Result.error(2003, "response is null");
                }
                Object json = parseJson(content);
                if (json instanceof JsonObject) {
                    return handleGetElneriaResult(ServerResponse.parseStatus((JsonObject) json));
                }
                ErrorLogManager.log(2003, requestUrl, content, null, "response is not JSONObject");
                return Result.error(2003, "response is not JSONObject");
            }
            int status = requestGet.getCode();
            Object content = requestGet.getContent();
            if (content != null) {
                try {
                    responseString = (String) content;
                } catch (Exception e) {
                }
            }
            ErrorLogManager.log(status, requestUrl, responseString, null, null);
            return new Result(requestGet);
        } catch (Exception e) {
            Logger2.error("ElneriaService", e.toString(), e);
            ErrorLogManager.log(4001, requestUrl, null, e, null);
            return Result.error(4001, e.toString());
        }
    }

    public static Result<Void> checkInvitation() {
        try {
            ServerRequest serverRequest = new ServerRequest(PromotionUris.invitationCheckInUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
            String hostKey = ReferrerHelper.getHostKey((Context) SessionManager.instance.activity);
            if (!TextUtils.isEmpty(hostKey)) {
                serverRequest.addBody("hostKey", hostKey);
            }
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (requestServer.isSuccess()) {
                return Result.success();
            }
            return new Result(requestServer);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PromotionService", e, 4001);
        }
    }

    public static Result<Void> sendSavedSnsShareRewards() {
        try {
            Activity activity = SessionManager.instance.activity;
            String playerId = SessionManager.instance.getPlayerId();
            List loadSavedRequests = ReferrerHelper.loadSavedRequests(activity, playerId);
            Result result = Result.success();
            if (loadSavedRequests == null || loadSavedRequests.size() == 0) {
                return result;
            }
            Logger2.debug("PromotionService", "[sendSavedRequestSNSShareReward] saved size: " + loadSavedRequests.size());
            int i;
            for (i = 0; i < loadSavedRequests.size(); i++) {
                CallResult requestServer = ServerService.requestServer((ServerRequest) loadSavedRequests.get(i));
                if (!requestServer.isSuccess() && result.isSuccess()) {
                    result = new Result(requestServer);
                    break;
                }
            }
            // the failed request and everything after it are kept for a later retry; none when all were sent
            ReferrerHelper.saveRequests(activity, playerId, loadSavedRequests.subList(i, loadSavedRequests.size()));
            return result;
        } catch (Exception e) {
            Logger2.error("PromotionService", e.toString(), e);
            return Result.success();
        }
    }

    public static String getStringRes(Context context, int resId) {
        if (context == null) {
            return "";
        }
        if (resId != 0) {
            try {
                return context.getString(resId);
            } catch (NotFoundException e) {
                Logger2.error("ResourceUtil", e.toString(), e);
                return "Not Defined String";
            } catch (Exception e) {
                Logger2.error("ResourceUtil", e.toString(), e);
                return "";
            }
        }
        return "";
    }

    public static SSLSocketFactory createTlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        TrustManager loggingTrustManager = new LoggingTrustManager();
        SSLContext instance = SSLContext.getInstance("TLS");
        instance.init(null, new TrustManager[]{loggingTrustManager}, null);
        return new TlsSocketFactory(instance.getSocketFactory());
    }

    public static int getJsonInt(JsonObject jsonObject, String key, int defaultValue) {
        int intValue;
        Logger2.verbose("JSONUtil", "getInt: " + key + " : " + defaultValue + " : " + jsonObject);
        try {
            if (jsonObject == null) {
                Logger2.error("JSONUtil", "object is null");
                intValue = defaultValue;
            } else if (key == null) {
                Logger2.error("JSONUtil", "key is null");
                intValue = defaultValue;
            } else if (jsonObject.containsKey(key)) {
                Object value = jsonObject.get(key);
                if (value instanceof Number) {
                    intValue = ((Number) value).intValue();
                } else if (value instanceof String) {
                    intValue = Integer.parseInt((String) value);
                } else {
                    Logger2.error("JSONUtil", "invalid value: " + value);
                    intValue = defaultValue;
                }
            } else {
                Logger2.info("JSONUtil", "key is not contains");
                intValue = defaultValue;
            }
        } catch (Exception e) {
            intValue = defaultValue;
            Logger2.error("JSONUtil", e.toString(), e);
        }
        return intValue;
    }

    public static String getStringResByName(Context context, String name) {
        if (context == null) {
            return "";
        }
        try {
            return getStringRes(context, getResIdentifier(context, name, "string"));
        } catch (Exception e) {
            Logger2.error("ResourceUtil", e.toString(), e);
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            Logger2.error("AndroidManifestUtil", e.toString(), e);
            return "";
        }
    }

    public static boolean launchIntentUri(Context context, String intentUri) {
        if (TextUtils.isEmpty(intentUri)) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
            if (context.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                context.startActivity(intent);
                return true;
            }
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
            context.startActivity(marketIntent);
            return true;
        } catch (Exception e) {
            Logger2.error("AppUtil", e.toString(), e);
            return false;
        }
    }

    public static DisplayImageOptions buildImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(true);
        builder.considerExifParams(true);
        builder.cacheOnDisk(true);
        builder.cacheInMemory(false);
        builder.resetViewBeforeLoading(false);
        return builder.build();
    }

    public static void launchViewer(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            ErrorResults.logValue("launchViewer: ", uri, "AppUtil");
            if (uri != null) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger2.error("AppUtil", e.toString(), e);
                }
            }
        }
    }

    public static String encryptAes(String seed, String plainText) {
        try {
            byte[] key = deriveAesKey(seed.getBytes()), data = plainText.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] output = cipher.doFinal(data);
            if (output == null) return "";
            StringBuffer buffer = new StringBuffer(output.length * 2);
            for (int i = 0; i < output.length; ++i) {
                buffer.append("0123456789ABCDEF".charAt((output[i] >> 4) & 0x0F));
                buffer.append("0123456789ABCDEF".charAt(output[i] & 0x0F));
            }
            return buffer.toString();
        } catch (Exception e) {
            Logger2.error("AES256Cipher", "encodeString", e);
            return null;
        }
    }

    public static String[] getStringArrayRes(Context context, String name) {
        String[] emptyArray = new String[0];
        try {
            if (context == null) {
                return emptyArray;
            }
            int resIdentifier = getResIdentifier(context, name, "array");
            if (resIdentifier == 0) {
                Logger2.error("ResourceUtil", "Not Found String: " + resIdentifier);
                return emptyArray;
            }
            return context.getResources().getStringArray(resIdentifier);
        } catch (Exception e) {
            Logger2.error("ResourceUtil", e.toString(), e);
            return emptyArray;
        }
    }

    public static boolean launchApp(Context context, String packageName) {
        ErrorResults.logDebug("launchApp: ", packageName, "AppUtil");
        try {
            if (!isInstalledWithUrlScheme(context, packageName)) {
                return false;
            }
            if (!packageName.contains("://")) {
                packageName = packageName + "://";
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(packageName));
            intent.addFlags(268435456);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger2.error("AppUtil", e.toString(), e);
            return false;
        }
    }

    public static void killAppProcess2() {
        Logger2.debug("AppUtil", "killAppProcess()");
        Process.killProcess(Process.myPid());
    }

    @SuppressLint({"NewApi"})
    public static Result<String> handlePlatformDeepLink(Activity activity, String url) {
        ErrorResults.logDebug("handlePlatformDeepLink: ", url, "DeepLinkManager");
        try {
            Uri uri = Uri.parse(url);
            String schemeAndAuthority = uri.getScheme() + "://" + uri.getAuthority();
            Map<String, Object> params = new LinkedHashMap<>();
            for (String parameterName : uri.getQueryParameterNames()) {
                params.put(parameterName, uri.getQueryParameter(parameterName));
            }
            Result requestWithUrl = Bridge.requestWithUrl(activity, schemeAndAuthority, params);
            Logger2.info("DeepLinkManager", "InterfaceBrokerHandler.requestWithUrl: " + requestWithUrl);
            if (!requestWithUrl.isSuccess()) {
                return new Result(requestWithUrl);
            }
            Object data = requestWithUrl.getData();
            return data instanceof String ? Result.of((String) data) : Result.of("");
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "DeepLinkManager", e, 4001);
        }
    }

    @TargetApi(22)
    public static boolean launchIntentUriApi22(Context context, String intentUri) {
        if (TextUtils.isEmpty(intentUri) || VERSION.SDK_INT < 22) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(intentUri, Intent.URI_ANDROID_APP_SCHEME);
            if (context.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                context.startActivity(intent);
                return true;
            }
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
            context.startActivity(marketIntent);
            return true;
        } catch (Exception e) {
            Logger2.error("AppUtil", e.toString(), e);
            return false;
        }
    }

    public static Result<Void> showServiceClosedDialog(Activity activity) {
        Logger2.debug("AppUpdateManager", "showServiceClose");
        ContentLock contentLock = new ContentLock();
        Builder createDialogBuilder = createDialogBuilder(activity);
        createDialogBuilder.setMessage(getStringRes(activity, StringIds.zinny_sdk_app_service_status_close));
        createDialogBuilder.setPositiveButton(getStringRes(activity, StringIds.zinny_sdk_common_button_ok), new ConfirmClickListener(contentLock));
        createDialogBuilder.setCancelable(false);
        showDialogBuilder(createDialogBuilder);
        contentLock.await(-1L);
        return (Result) contentLock.content;
    }

    public static int getScreenOrientation(Activity activity) {
        switch (((WindowManager) activity.getSystemService("window")).getDefaultDisplay().getRotation()) {
            case 0:
                System.out.println("SCREEN_ORIENTATION_PORTRAIT");
                return -1;
            case 1:
                System.out.println("SCREEN_ORIENTATION_LANDSCAPE LEFT");
                return 0;
            case 2:
                System.out.println("SCREEN_ORIENTATION_REVERSE_PORTRAIT");
                return -1;
            case 3:
                System.out.println("SCREEN_ORIENTATION_REVERSE_LANDSCAPE RIGHT");
                return 1;
            default:
                return -1;
        }
    }

    public static String cleanOldestFile(Context context, String path, long maxLength, long maxSize) {
        try {
            File dir = new File(context.getFilesDir().getAbsolutePath() + File.separator + path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File[] files = dir.listFiles();
            Arrays.sort(files);
            long length = (long) files.length;
            if (length == 0) {
                return null;
            }
            if (files[files.length - 1].length() < 1048576 * maxSize) {
                return files[files.length - 1].getName();
            }
            if (length >= maxLength) {
                files[0].delete();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isPortrait(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y > point.x;
    }

    @SuppressLint({"NewApi"})
    public static Builder createDialogBuilder(Activity activity) {
        if (VERSION.SDK_INT < 22) {
            return new Builder(activity, 4);
        }
        return new Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
    }

    public static Result<List<PromotionMap>> getHiddenPromotions() {
        try {
            ServerRequest serverRequest = new ServerRequest(PromotionUris.getHiddenPromotionsUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
            serverRequest.addBody("market", SessionManager.instance.config.getMarket());
            serverRequest.addBody("deviceId", SystemInfo.getDeviceId());
            if (!AdvertisingIdProvider.getAdvertisingId(SessionManager.instance.activity).equals("")) {
                serverRequest.addBody("adid", AdvertisingIdProvider.getAdvertisingId(SessionManager.instance.activity));
            }
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (!requestServer.isSuccess()) {
                return new Result(requestServer);
            }
            List<PromotionMap> promotions = new ArrayList();
            JsonObject jsonObject = (JsonObject) requestServer.getContent();
            JsonList jsonList = (JsonList) jsonObject.get("promotions");
            if (jsonList != null) {
                for (int i = 0; i < jsonList.size(); i++) {
                    promotions.add(new PromotionMap((JsonObject) jsonList.get(i)));
                }
            }
            return Result.of(promotions);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PromotionService", e, 4001);
        }
    }

    public static boolean isAppForeground(Context context) {
        try {
            List runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            String packageName = context.getPackageName();
            Iterator it = runningAppProcesses.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
                if (runningAppProcessInfo.importance == 100 && runningAppProcessInfo.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger2.error("AppUtil", e.toString(), e);
            return false;
        }
    }

    public static Result<Void> writeRoundLog(Map<String, Object> logBody) {
        ErrorResults.logValue("writeRoundLog: ", logBody, "LogBucketService");
        try {
            if (logBody == null) {
                Logger2.error("LogBucketService", "logBody is null");
                return Result.error(4000, "logBody is null");
            } else if (logBody.containsKey("gameMode")) {
                if (logBody.containsKey("resultTp")) {
                    if (logBody.containsKey("startTime")) {
                        if (logBody.containsKey("endTime")) {
                            ServerRequest serverRequest = new ServerRequest(LogUris.writeRoundLogUri);
                            serverRequest.addAllBody(logBody);
                            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
                            serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
                            serverRequest.addBody("market", SessionManager.instance.config.getMarket());
                            serverRequest.addBody("lang", SystemInfo.getLanguageCode());
                            serverRequest.addBody("country", SystemInfo.getCountry());
                            return new Result(ServerService.requestServer(serverRequest));
                        }
                        Logger2.error("LogBucketService", "endTime is null");
                        return Result.error(4000, "endTime is null");
                    }
                    Logger2.error("LogBucketService", "startTime is null");
                    return Result.error(4000, "startTime is null");
                }
                Logger2.error("LogBucketService", "resultTp is null");
                return Result.error(4000, "resultTp is null");
            } else {
                Logger2.error("LogBucketService", "gameMode is null");
                return Result.error(4000, "gameMode is null");
            }
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "LogBucketService", e, 4001);
        }
    }

    public static View inflateLayout(Context context, int resId) {
        if (context == null) {
            return null;
        }
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
            if (layoutInflater == null) {
                return null;
            }
            return layoutInflater.inflate(resId, null);
        } catch (InflateException e) {
            Logger2.error("ResourceUtil", e.toString(), e);
            return null;
        }
    }

    public static Result<Long> countSnsJoiners() {
        try {
            ServerRequest serverRequest = new ServerRequest(PromotionUris.countSNSJoinerUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (!requestServer.isSuccess()) {
                return new Result(requestServer);
            }
            JsonObject jsonObject = (JsonObject) requestServer.getContent();
            return jsonObject == null ? Result.error(2003, "content is null") : Result.of(Long.valueOf(((Long) jsonObject.get("value")).longValue()));
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PromotionService", e, 4001);
        }
    }

    public static void showDialogWithListener(Activity activity, String message, boolean finishActivity, OnDismissListener onDismissListener) {
        Builder createDialogBuilder = createDialogBuilder(activity);
        createDialogBuilder.setMessage(message);
        createDialogBuilder.setPositiveButton(StringIds.zinny_sdk_common_button_ok, new ActivityClickListener(finishActivity, activity));
        activity.runOnUiThread(new showDialogRunnable(createDialogBuilder, onDismissListener));
    }

    public static Result<Void> showOkDialogResult(String pushToken) {
        try {
            Result pushServerResult = registerToken(pushToken);
            Logger2.info("PushService", "pushServerResult: " + pushServerResult);
            if (!pushServerResult.isSuccess()) {
                Result profileServerResult = registerPushToken(pushToken);
                Logger2.info("PushService", "profileServerResult: " + profileServerResult);
                if (!profileServerResult.isSuccess()) {
                    return new Result(profileServerResult);
                }
            }
            return Result.success();
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PushService", e, 4001);
        }
    }

    public static Result<Void> writeResourceLog(Map<String, Object> logBody) {
        ErrorResults.logValue("writeResourceLog: ", logBody, "LogBucketService");
        try {
            if (logBody == null) {
                Logger2.error("LogBucketService", "logBody is null");
                return Result.error(4000, "logBody is null");
            } else if (logBody.containsKey("rCurrency")) {
                if (logBody.containsKey("delta")) {
                    if (logBody.containsKey("amount")) {
                        if (logBody.containsKey("modType")) {
                            if (logBody.containsKey("modTime")) {
                                if (logBody.containsKey("reason")) {
                                    ServerRequest serverRequest = new ServerRequest(LogUris.writeResourceLogUri);
                                    serverRequest.addAllBody(logBody);
                                    serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
                                    serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
                                    serverRequest.addBody("market", SessionManager.instance.config.getMarket());
                                    serverRequest.addBody("lang", SystemInfo.getLanguageCode());
                                    serverRequest.addBody("country", SystemInfo.getCountry());
                                    return new Result(ServerService.requestServer(serverRequest));
                                }
                                Logger2.error("LogBucketService", "reason is null");
                                return Result.error(4000, "reason is null");
                            }
                            Logger2.error("LogBucketService", "modTime is null");
                            return Result.error(4000, "modTime is null");
                        }
                        Logger2.error("LogBucketService", "modType is null");
                        return Result.error(4000, "modType is null");
                    }
                    Logger2.error("LogBucketService", "amount is null");
                    return Result.error(4000, "amount is null");
                }
                Logger2.error("LogBucketService", "delta is null");
                return Result.error(4000, "delta is null");
            } else {
                Logger2.error("LogBucketService", "rCurrency is null");
                return Result.error(4000, "rCurrency is null");
            }
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "LogBucketService", e, 4001);
        }
    }

    public static File getCacheDirectory(Context context) {
        return resolveCacheDirectory(context, true);
    }

    public static String decryptAes(String seed, String hexText) {
        try {
            byte[] key = deriveAesKey(seed.getBytes());
            byte[] data = new byte[hexText.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = Integer.valueOf(hexText.substring(i * 2, i * 2 + 2), 16).byteValue();
            }
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            return new String(cipher.doFinal(data));
        } catch (Exception e) {
            Logger2.error("AES256Cipher", "decodeString", e);
            return null;
        }
    }

    public static final ThreadFactory createThreadFactory(String name) {
        AtomicLong count = new AtomicLong(1L);
        return new s(name, count);
    }

    public static String getAppLabel(Context context) {
        String result = "";
        try {
            Object cs = context.getApplicationInfo().loadLabel(context.getPackageManager());
            if (cs != null) {
                result = (String) cs;
            }
            return result;
        } catch (Exception e) {
            Logger2.error("AndroidManifestUtil", e.toString(), e);
            return "";
        }
    }

    public static boolean isInstalledWithUrlScheme(Context context, String scheme) {
        boolean result;
        ErrorResults.logDebug("isInstalledWithUrlScheme: ", scheme, "AppUtil");
        if (context == null) {
            return false;
        }
        try {
            if (TextUtils.isEmpty(scheme)) {
                return false;
            }
            if (!scheme.contains("://")) {
                scheme = scheme + "://";
            }
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(scheme)), 65536);
            if (resolveInfos == null) {
                Logger2.debug("AppUtil", "isInstalled: " + scheme + " returns " + false);
                return false;
            }
            if (resolveInfos.size() > 0) {
                result = true;
            } else {
                result = false;
            }
            Logger2.debug("AppUtil", "isInstalled: " + scheme + " returns " + result);
            return result;
        } catch (Exception e) {
            Logger2.error("AppUtil", e.toString(), e);
            return false;
        }
    }

    public static Map loadPlayerGameData(String key) {
        Map gameData = null;
        try {
            String gameDataString = getPrefString(PlayerLogManager.context, "PlayerGameData", key, null);
            Logger2.debug("PlayerLogManager", "loadPlayerGameData: " + key + " : " + gameDataString);
            if (gameDataString != null) {
                gameData = (Map) parseJson(gameDataString);
            }
        } catch (Exception e) {
            Logger2.error("PlayerLogManager", e.toString(), e);
        }
        return gameData;
    }

    public static void clearPreferences(Context context, String name) {
        Logger2.verbose("PreferenceUtil", "remove: " + name);
        try {
            if (context == null) {
                Logger2.warn("PreferenceUtil", "context is null");
            } else if (TextUtils.isEmpty(name)) {
                Logger2.warn("PreferenceUtil", "name is null");
            } else {
                SharedPreferences preferences = context.getSharedPreferences(name, 0);
                if (preferences == null) {
                    Logger2.warn("PreferenceUtil", "preferences is null");
                    return;
                }
                Editor editor = preferences.edit();
                if (editor == null) {
                    Logger2.warn("PreferenceUtil", "editor is null");
                    return;
                }
                editor.clear();
                editor.commit();
            }
        } catch (Throwable e) {
            Logger2.error("PreferenceUtil", e.toString(), e);
        }
    }

    public static Result<Void> writeActionLog(Map<String, Object> logBody) {
        ErrorResults.logValue("writeActionLog: ", logBody, "LogBucketService");
        try {
            if (logBody == null) {
                Logger2.error("LogBucketService", "logBody is null");
                return Result.error(4000, "logBody is null");
            } else if (logBody.containsKey("category")) {
                if (logBody.containsKey("action")) {
                    ServerRequest serverRequest = new ServerRequest(LogUris.writeActionLogUri);
                    serverRequest.addAllBody(logBody);
                    serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
                    serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
                    serverRequest.addBody("market", SessionManager.instance.config.getMarket());
                    serverRequest.addBody("lang", SystemInfo.getLanguageCode());
                    serverRequest.addBody("country", SystemInfo.getCountry());
                    return new Result(ServerService.requestServer(serverRequest));
                }
                Logger2.error("LogBucketService", "action is null");
                return Result.error(4000, "action is null");
            } else {
                Logger2.error("LogBucketService", "category is null");
                return Result.error(4000, "category is null");
            }
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "LogBucketService", e, 4001);
        }
    }

    public static void showAlertDialog(Activity activity, String message, boolean cancelable) {
        ContentLock lock = new ContentLock();
        Builder builder = createDialogBuilder(activity);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(StringIds.zinny_sdk_common_button_ok, new ConfirmClickListener(lock));
        builder.setOnCancelListener(new CancelListener(lock));
        showDialogBuilder(builder);
        lock.await(-1L);
    }

    public static boolean hasMetaData(Context context, String name) {
        ApplicationInfo applicationInfo;
        Object metaDataValue = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
        } catch (NameNotFoundException e) {
            Logger2.error("AndroidManifestUtil", e.toString(), e);
            applicationInfo = null;
        }
        if (!(applicationInfo == null || applicationInfo.metaData == null)) {
            metaDataValue = applicationInfo.metaData.get(name);
        }
        return metaDataValue != null;
    }

    @TargetApi(11)
    public static void copyToClipboard(Context context, String label, String text) {
        if (context != null) {
            ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static Result<Void> registerToken(String pushToken) {
        try {
            ServerRequest serverRequest = new ServerRequest(PushUris.registerTokenUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
            serverRequest.addBody("os", SystemInfo.getPlatformName());
            serverRequest.addBody("market", SessionManager.instance.config.getMarket());
            serverRequest.addBody("deviceId", SystemInfo.getDeviceId());
            serverRequest.addBody("country", SystemInfo.getCountry());
            serverRequest.addBody("lang", SystemInfo.getLanguageCode());
            serverRequest.addBody("timezoneOffset", Long.valueOf(LocaleManager.getTimeZoneOffset()));
            serverRequest.addBody("pushToken", pushToken);
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (requestServer.isSuccess()) {
                return Result.success();
            }
            return new Result(requestServer);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PushService", e, 4001);
        }
    }

    public static void setBooleanPref(Context context, String key, String subKey, boolean value) {
        Logger2.verbose("PreferenceUtil", "setBoolean: " + key + " : " + subKey + " : " + value);
        try {
            if (context == null) {
                Logger2.warn("PreferenceUtil", "context is null");
            } else if (TextUtils.isEmpty(key)) {
                Logger2.warn("PreferenceUtil", "name is null");
            } else if (TextUtils.isEmpty(subKey)) {
                Logger2.warn("PreferenceUtil", "key is null");
            } else {
                SharedPreferences preferences = context.getSharedPreferences(key, 0);
                if (preferences == null) {
                    Logger2.warn("PreferenceUtil", "preferences is null");
                    return;
                }
                Editor editor = preferences.edit();
                if (editor == null) {
                    Logger2.warn("PreferenceUtil", "editor is null");
                    return;
                }
                editor.putBoolean(subKey, value);
                editor.commit();
            }
        } catch (Throwable e) {
            Logger2.error("PreferenceUtil", e.toString(), e);
        }
    }

    public static void showResourceDialog(Activity activity, int messageId, boolean cancelable) {
        if (messageId != -1) {
            ContentLock lock = new ContentLock();
            Builder builder = createDialogBuilder(activity);
            builder.setMessage(messageId);
            builder.setPositiveButton(StringIds.zinny_sdk_common_button_ok, new ExitDialogClickListener(cancelable, messageId, activity));
            if (cancelable) {
                builder.setCancelable(false);
            } else {
                builder.setCancelable(true);
            }
            builder.setOnCancelListener(new CancelListener(lock));
            showDialogBuilder(builder);
            lock.await(-1L);
        }
    }

    public static String escapeJson(String s) {
        String result;
        if (s == null) {
            result = null;
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            int length = s.length();
            for (int i = 0; i < length; i++) {
                char charAt = s.charAt(i);
                switch (charAt) {
                    case '\b':
                        stringBuffer.append("\\b");
                        break;
                    case '\t':
                        stringBuffer.append("\\t");
                        break;
                    case '\n':
                        stringBuffer.append("\\n");
                        break;
                    case '\f':
                        stringBuffer.append("\\f");
                        break;
                    case '\r':
                        stringBuffer.append("\\r");
                        break;
                    case '\"':
                        stringBuffer.append("\\\"");
                        break;
                    case '/':
                        stringBuffer.append("\\/");
                        break;
                    case '\\':
                        stringBuffer.append("\\\\");
                        break;
                    default:
                        if ((charAt < '\u0000' || charAt > '\u001f') && ((charAt < '\u007f' || charAt > '\u009f') && (charAt < '\u2000' || charAt > '\u20ff'))) {
                            stringBuffer.append(charAt);
                            break;
                        }
                        int zeroCount;
                        String toHexString = Integer.toHexString(charAt);
                        stringBuffer.append("\\u");
                        for (zeroCount = 0; zeroCount < 4 - toHexString.length(); zeroCount++) {
                            stringBuffer.append('0');
                        }
                        stringBuffer.append(toHexString.toUpperCase());
                        break;
                }
            }
            result = stringBuffer.toString();
        }
        return result;
    }

    public static Result<Void> showUpdateRequired(Activity activity, String desc) {
        Logger2.debug("AppUpdateManager", "showUpdateRequired: " + desc);
        ContentLock contentLock = new ContentLock();
        Builder createDialogBuilder = createDialogBuilder(activity);
        createDialogBuilder.setMessage(SessionManager.getResourceString("zinny_sdk_app_update_required"));
        createDialogBuilder.setPositiveButton(getStringRes(activity, StringIds.zinny_sdk_app_update_button_now), new UpdateRequiredClickListener(activity, desc, contentLock));
        createDialogBuilder.setCancelable(false);
        showDialogBuilder(createDialogBuilder);
        contentLock.await(-1L);
        return (Result) contentLock.content;
    }

    public static Result<Boolean> isChild() {
        try {
            ServerRequest serverRequest = new ServerRequest(PromotionUris.isChildUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (!requestServer.isSuccess()) {
                return new Result(requestServer);
            }
            JsonObject jsonObject = (JsonObject) requestServer.getContent();
            return jsonObject == null ? Result.error(2003, "content is null") : Result.of(Boolean.valueOf(((Boolean) jsonObject.get("child")).booleanValue()));
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PromotionService", e, 4001);
        }
    }

    public static void onPushReceived(Context context, PushMessage pushMessage) {
        ErrorResults.logDebug("onReceive: ", pushMessage);
        if (context == null) {
            return;
        }
        if (pushMessage == null) {
            return;
        }
        try {
            String pushType = pushMessage.extras.getString("pushType");
            if (pushType == null) {
                pushType = "";
            }
            String pushTypeMessage = "pushType: " + pushType;
            if ("badge".equalsIgnoreCase(pushType)) {
                return;
            }
            if (!TextUtils.isEmpty(pushMessage.extras.getString("bigImageUrl"))) {
                initImageLoader(context);
                loadImage(pushMessage.extras.getString("bigImageUrl"), new PushImageListener(context, pushMessage));
            } else {
                showPushNotification(context, pushMessage, null);
            }
        } catch (Exception e) {
            Logger2.error("PushService", e.toString(), e);
        }
    }

    public static void resetFontScale(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        if (configuration.fontScale > 1.0f) {
            configuration.fontScale = 1.0f;
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            ((WindowManager) activity.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
            displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
            activity.getApplicationContext().getResources().updateConfiguration(configuration, displayMetrics);
        }
    }

    public static JSONObject loadPermissionJson(Activity activity) throws JSONException {
        InputStream inputStream = activity.getResources().openRawResource(PermissionIds.usepermission);
        Writer stringWriter = new StringWriter();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line = bufferedReader.readLine();
            while (line != null) {
                stringWriter.write(line);
                line = bufferedReader.readLine();
            }
        } catch (Exception e) {
            Logger2.error("ResourceUtil", "Unhandled exception while using JSONResourceReader", e);
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                Logger2.error("ResourceUtil", "Unhandled exception while using JSONResourceReader", e);
            }
        }
        String json = stringWriter.toString();
        return new JSONObject(json);
    }

    public static String getPrefStringOrNull(Context context, String key, String subKey) {
        return getPrefString(context, key, subKey, null);
    }

    public static Result<String> checkUrlPromotion(String referrer) {
        try {
            ServerRequest serverRequest = new ServerRequest(PromotionUris.checkUrlPromotionUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
            serverRequest.addBody("referrer", referrer);
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (!requestServer.isSuccess()) {
                return new Result(requestServer);
            }
            JsonObject jsonObject = (JsonObject) requestServer.getContent();
            return jsonObject == null ? Result.error(2003, "content is null") : Result.of((String) jsonObject.get("result"));
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PromotionService", e, 4001);
        }
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(268435456);
        activity.startActivity(intent);
        try {
            activity.finish();
        } catch (Throwable th) {
        }
        killAppProcess2();
    }

    public static Result<Void> sendByPlayerIds(Map<String, Object> params) {
        ErrorResults.logValue("sendByPlayerIds: ", params, "PushService");
        try {
            ServerRequest serverRequest = new ServerRequest(PushUris.sendByPlayerIdsUri);
            serverRequest.addAllBody(params);
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (requestServer.isSuccess()) {
                return Result.success();
            }
            return new Result(requestServer);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PushService", e, 4001);
        }
    }

    public static void removePrefKey(Context context, String key, String item) {
        Logger2.verbose("PreferenceUtil", "removeKey: " + key + " : " + item);
        try {
            if (context == null) {
                Logger2.warn("PreferenceUtil", "context is null");
            } else if (TextUtils.isEmpty(key)) {
                Logger2.warn("PreferenceUtil", "name is null");
            } else if (TextUtils.isEmpty(item)) {
                Logger2.warn("PreferenceUtil", "key is null");
            } else {
                SharedPreferences preferences = context.getSharedPreferences(key, 0);
                if (preferences == null) {
                    Logger2.warn("PreferenceUtil", "preferences is null");
                    return;
                }
                Editor editor = preferences.edit();
                if (editor == null) {
                    Logger2.warn("PreferenceUtil", "editor is null");
                    return;
                }
                editor.remove(item);
                editor.commit();
            }
        } catch (Throwable e) {
            Logger2.error("PreferenceUtil", e.toString(), e);
        }
    }

    public static final SSLSocketFactory createPinnedSocketFactory(d.a.a.a.a.e.g_2 config) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext instance = SSLContext.getInstance("TLS");
        instance.init(null, new TrustManager[]{new d.a.a.a.a.e.h_2(new d.a.a.a.a.e.i_2(config.getKeyStoreStream(), config.getKeyStorePassword()), config)}, null);
        return instance.getSocketFactory();
    }

    public static void showOkDialog(Activity activity, String message, boolean cancelable) {
        Builder createDialogBuilder = createDialogBuilder(activity);
        createDialogBuilder.setMessage(message);
        createDialogBuilder.setCancelable(cancelable);
        createDialogBuilder.setPositiveButton(StringIds.zinny_sdk_common_button_ok, new DismissClickListener());
        showDialogBuilder(createDialogBuilder);
    }

    public static void showWebDialog(Activity activity, String webUrl, ResultCallback<String> resultCallback) {
        Logger2.debug("WebDialogManager", "show: " + webUrl);
        Logger2.debug("WebDialogManager", "show: " + webUrl + " : " + false);
        if (activity == null) {
            Logger2.error("WebDialogManager", "activity is null");
            GameSdkHelper.postResult(Result.error(4000, "activity is null"), resultCallback);
        } else {
            resetFontScale(activity);
            if (webUrl == null) {
                Logger2.error("WebDialogManager", "webUrl is null");
                GameSdkHelper.postResult(Result.error(4000, "webUrl is null"), resultCallback);
            } else if (CustomSchemeHandler.handle(activity, webUrl)) {
                Logger2.debug("WebDialogManager", "handleCustomScheme: " + webUrl);
                GameSdkHelper.postResult(Result.of(""), resultCallback);
            } else if (isPlatformDeepLink(webUrl)) {
                Result handlePlatformDeepLink = handlePlatformDeepLink(activity, webUrl);
                Logger2.info("WebDialogManager", "DeepLinkManager.handlePlatformDeepLink: " + handlePlatformDeepLink);
                GameSdkHelper.postResult(handlePlatformDeepLink, resultCallback);
            } else {
                activity.runOnUiThread(new WebDialogShowTask(activity, webUrl, false, resultCallback));
            }
        }
    }

    public static Result<Void> writeNetworkLog(Map<String, Object> logBody) {
        ErrorResults.logValue("writeNetworkLog: ", logBody, "LogBucketService");
        try {
            if (logBody == null) {
                Logger2.error("LogBucketService", "logBody is null");
                return Result.error(4000, "logBody is null");
            } else if (logBody.containsKey("category")) {
                ServerRequest serverRequest = new ServerRequest(LogUris.writeNetworkLogUri);
                serverRequest.addAllBody(logBody);
                serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
                serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
                serverRequest.addBody("market", SessionManager.instance.config.getMarket());
                serverRequest.addBody("lang", SystemInfo.getLanguageCode());
                serverRequest.addBody("country", SystemInfo.getCountry());
                return new Result(ServerService.requestServer(serverRequest));
            } else {
                Logger2.error("LogBucketService", "category is null");
                return Result.error(4000, "category is null");
            }
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "LogBucketService", e, 4001);
        }
    }

    public static Result<Boolean> requestPermission(Activity activity, String permission) {
        Result result;
        Logger2.info("PermissionManager", "requestPermission: " + activity + " : " + permission);
        Stopwatch stopwatch = new Stopwatch("KGApplication.requestPermission");
        try {
            try {
                if (activity == null) {
                    result = Result.error(4000, "activitiy is null");
                } else if (TextUtils.isEmpty(permission)) {
                    result = Result.error(4000, "permission is null");
                } else {
                    List<String> permissions = Arrays.asList(new String[]{permission});
                    result = Result.of(Boolean.valueOf(permissions != null ? checkPermissions(activity, null, permissions, false) : false));
                }
            } catch (IllegalArgumentException error) {
                Logger2.error("PermissionManager", error.toString(), error);
                result = Result.error(4000, error.toString());
            } catch (Exception error) {
                Logger2.error("PermissionManager", error.toString(), error);
                result = Result.error(4001, error.toString());
            }
        } catch (Throwable th) {
            // the call is still logged when it fails unexpectedly
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, null, stopwatch.elapsedMillis());
            throw th;
        }
        stopwatch.stop();
        GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        return result;
    }

    public static int requireNonNegative(int x, String name) {
        if (x >= 0) {
            return x;
        }
        throw new IllegalArgumentException(name + " may not be negative");
    }

    public static Result<Void> writeItemLog(Map<String, Object> logBody) {
        ErrorResults.logValue("writeItemLog: ", logBody, "LogBucketService");
        try {
            if (logBody == null) {
                Logger2.error("LogBucketService", "logBody is null");
                return Result.error(4000, "logBody is null");
            } else if (logBody.containsKey("itemId")) {
                if (logBody.containsKey("quantity")) {
                    if (logBody.containsKey("rCurrency")) {
                        if (logBody.containsKey("cost")) {
                            if (logBody.containsKey("reason")) {
                                ServerRequest serverRequest = new ServerRequest(LogUris.writeItemLogUri);
                                serverRequest.addAllBody(logBody);
                                serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
                                serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
                                serverRequest.addBody("market", SessionManager.instance.config.getMarket());
                                serverRequest.addBody("lang", SystemInfo.getLanguageCode());
                                serverRequest.addBody("country", SystemInfo.getCountry());
                                return new Result(ServerService.requestServer(serverRequest));
                            }
                            Logger2.error("LogBucketService", "reason is null");
                            return Result.error(4000, "reason is null");
                        }
                        Logger2.error("LogBucketService", "cost is null");
                        return Result.error(4000, "cost is null");
                    }
                    Logger2.error("LogBucketService", "rCurrency is null");
                    return Result.error(4000, "rCurrency is null");
                }
                Logger2.error("LogBucketService", "quantity is null");
                return Result.error(4000, "quantity is null");
            } else {
                Logger2.error("LogBucketService", "itemId is null");
                return Result.error(4000, "itemId is null");
            }
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "LogBucketService", e, 4001);
        }
    }

    public static Result<PromotionMap> getEndingPromotion() {
        try {
            ServerRequest serverRequest = new ServerRequest(PromotionUris.getEndingPromotionUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
            serverRequest.addBody("market", SessionManager.instance.config.getMarket());
            serverRequest.addBody("deviceId", SystemInfo.getDeviceId());
            if (!AdvertisingIdProvider.getAdvertisingId(SessionManager.instance.activity).equals("")) {
                serverRequest.addBody("adid", AdvertisingIdProvider.getAdvertisingId(SessionManager.instance.activity));
            }
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (!requestServer.isSuccess()) {
                return new Result(requestServer);
            }
            JsonObject jsonObject = (JsonObject) ((JsonObject) requestServer.getContent()).get("promotion");
            return Result.of(jsonObject != null ? new PromotionMap(jsonObject) : null);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PromotionService", e, 4001);
        }
    }

    public static void writeBasicLog(String type1, String type2, String type3, Map<String, Object> params, ResultCallback<Map<String, Object>> resultCallback) {
        if (ElneriaConfig.hasAnyKey(new String[]{"stopSendBasicLog"})) {
            Logger2.debug("BasicLogService", "Elneria appOption has 'stopSendBasicLog' key. Not send Basic log.");
            return;
        }
        Logger2.verbose("BasicLogService", "writeBasicLog: " + type1 + " : " + type2 + " : " + type3 + " : " + params);
        try {
            if (logContext == null) {
                return;
            }
            Map<String, Object> logBody = new LinkedHashMap<>();
            if (params != null) {
                logBody.putAll(params);
            }
            addCommonLogFields(logBody);
            Map<String, Object> logMap = new LinkedHashMap<>();
            logMap.put("code", type1);
            if (type2 != null) {
                logMap.put("tag1", type2);
            }
            if (type3 != null) {
                logMap.put("tag2", type3);
            }
            logMap.put("logBody", logBody);
            logMap.put("ttl", Integer.valueOf(-1616567296));
            writeBasicLogMap(logMap, resultCallback);
        } catch (Exception e) {
            Logger2.error("BasicLogService", e.toString(), e);
        }
    }

    public static Result<Long> countChildren() {
        try {
            ServerRequest serverRequest = new ServerRequest(PromotionUris.countChildrenUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (!requestServer.isSuccess()) {
                return new Result(requestServer);
            }
            JsonObject jsonObject = (JsonObject) requestServer.getContent();
            if (jsonObject == null) {
                return Result.error(2003, "content is null");
            }
            return Result.of(Long.valueOf(((Long) jsonObject.get("count")).longValue()));
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PromotionService", e, 4001);
        }
    }

    public static boolean checkPermissions(Activity activity, List<String> permissions) {
        return activity == null ? false : permissions == null ? false : checkPermissions(activity, null, permissions, false);
    }

    public static boolean hasAllPermissions(Context context, List<String> permissions) {
        if (context == null) {
            return false;
        }
        if (permissions == null) {
            return false;
        }
        if (filterUngrantedPermissions(context, permissions).isEmpty()) {
            return true;
        }
        return false;
    }

    public static boolean checkPermissionsGranted(Context context, List<String> permissions) {
        Logger2.debug("AndroidManifestUtil", "Check permissions: " + permissions);
        PackageManager packageManager = context.getPackageManager();
        for (String permission : permissions) {
            try {
                Logger2.debug("AndroidManifestUtil", "Check permission : " + permission + " protection level : " + packageManager.getPermissionInfo(permission, 128).protectionLevel);
                if (context.checkCallingOrSelfPermission(permission) != 0) {
                    Logger2.error("AndroidManifestUtil", "Not granted permission : " + permission);
                    return false;
                }
            } catch (NameNotFoundException e) {
                Logger2.error("AndroidManifestUtil", "Not found permission : " + permission);
                return false;
            }
        }
        return true;
    }

    public static boolean getPrefBooleanOrFalse(Context context, String key, String subKey) {
        return getPrefBoolean(context, key, subKey, false);
    }

    public static <T> T requireNonNull(T x, String name) {
        if (x != null) {
            return x;
        }
        throw new IllegalArgumentException(name + " may not be null");
    }

    public static boolean getPrefBoolean(Context context, String key, String subKey, boolean defaultValue) {
        Logger2.verbose("PreferenceUtil", "getBoolean: " + key + " : " + subKey + " : " + defaultValue);
        try {
            if (context == null) {
                Logger2.warn("PreferenceUtil", "context is null");
            } else if (TextUtils.isEmpty(key)) {
                Logger2.warn("PreferenceUtil", "name is null");
            } else if (TextUtils.isEmpty(subKey)) {
                Logger2.warn("PreferenceUtil", "key is null");
            } else {
                SharedPreferences preferences = context.getSharedPreferences(key, 0);
                if (preferences == null) {
                    Logger2.warn("PreferenceUtil", "preferences is null");
                } else {
                    return preferences.getBoolean(subKey, defaultValue);
                }
            }
        } catch (Throwable e) {
            Logger2.error("PreferenceUtil", e.toString(), e);
        }
        return defaultValue;
    }

    public static void setLongPref(Context context, String name, String key, long value) {
        Logger2.verbose("PreferenceUtil", "setLong: " + name + " : " + key + " : " + value);
        try {
            if (context == null) {
                Logger2.warn("PreferenceUtil", "context is null");
            } else if (TextUtils.isEmpty(name)) {
                Logger2.warn("PreferenceUtil", "name is null");
            } else if (TextUtils.isEmpty(key)) {
                Logger2.warn("PreferenceUtil", "key is null");
            } else {
                SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
                if (sharedPreferences == null) {
                    Logger2.warn("PreferenceUtil", "preferences is null");
                    return;
                }
                Editor editor = sharedPreferences.edit();
                if (editor == null) {
                    Logger2.warn("PreferenceUtil", "editor is null");
                    return;
                }
                editor.putLong(key, value);
                editor.commit();
            }
        } catch (Throwable th) {
            Logger2.error("PreferenceUtil", th.toString(), th);
        }
    }

    public static List<String> filterUngrantedPermissions(Context context, List<String> permissions) {
        List<String> ungranted = new ArrayList<>();
        if (permissions == null) {
            return ungranted;
        }
        for (String permission : permissions) {
            boolean granted = b.g.b.a_2.a(context, permission) == 0;
            Logger2.info("PermissionManager", "checkSelfPermission: " + granted);
            if (!granted) {
                ungranted.add(permission);
            }
        }
        return ungranted;
    }

    public static String buildUrl(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        if (query != null) {
            return path + "?" + query;
        }
        return path;
    }

    public static Executor createTaskExecutor(int threadPoolSize, int threadPriority, QueueProcessingType imageScaleType) {
        BlockingQueue queue;
        if (imageScaleType == QueueProcessingType.LIFO) {
            queue = new LIFOLinkedBlockingDeque<>();
        } else {
            queue = new LinkedBlockingQueue<>();
        }
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, queue, new c.e.a.b.a_2(threadPriority, "uil-pool-"));
    }

    public static Drawable getDrawableRes(Context context, int resId) {
        if (context == null) {
            return null;
        }
        try {
            if (resId == 0) {
                Logger2.error("ResourceUtil", "Not Found Drawable");
                return null;
            }
            return b.g.b.a_2.c(context, resId);
        } catch (NotFoundException e) {
            Logger2.error("ResourceUtil", e.toString(), e);
            return null;
        } catch (InflateException e) {
            Logger2.error("ResourceUtil", e.toString(), e);
            return null;
        }
    }

    public static void writeJsonValue(Object value, Writer sw) throws IOException {
        if (value == null) {
            sw.write("null");
        } else if (value instanceof String) {
            sw.write('\"');
            sw.write(escapeJson((String) value));
            sw.write('\"');
        } else if (value instanceof Double) {
            Double doubleVal = (Double) value;
            if (doubleVal.isInfinite() || doubleVal.isNaN()) {
                sw.write("null");
            } else {
                sw.write(value.toString());
            }
        } else if (value instanceof Float) {
            Float floatVal = (Float) value;
            if (floatVal.isInfinite() || floatVal.isNaN()) {
                sw.write("null");
            } else {
                sw.write(value.toString());
            }
        } else if (value instanceof Number) {
            sw.write(value.toString());
        } else if (value instanceof Boolean) {
            sw.write(value.toString());
        } else if (value instanceof Map) {
            JsonObject.writeTo((Map) value, sw);
        } else if (value instanceof Collection) {
            JsonList.writeTo((Collection) value, sw);
        } else if (value instanceof byte[]) {
            JsonList.writeTo((byte[]) value, sw);
        } else if (value instanceof short[]) {
            JsonList.writeTo((short[]) value, sw);
        } else if (value instanceof int[]) {
            JsonList.writeTo((int[]) value, sw);
        } else if (value instanceof long[]) {
            JsonList.writeTo((long[]) value, sw);
        } else if (value instanceof float[]) {
            JsonList.writeTo((float[]) value, sw);
        } else if (value instanceof double[]) {
            JsonList.writeTo((double[]) value, sw);
        } else if (value instanceof boolean[]) {
            JsonList.writeTo((boolean[]) value, sw);
        } else if (value instanceof char[]) {
            JsonList.writeTo((char[]) value, sw);
        } else if (value instanceof Object[]) {
            JsonList.writeTo((Object[]) value, sw);
        } else if (value instanceof JsonStreamable) {
            ((JsonStreamable) value).writeJson(sw);
        } else if (value instanceof JsonSerializable) {
            sw.write(((JsonSerializable) value).toJSONString());
        } else if (value instanceof Enum) {
            sw.write(((Enum) value).name());
        } else {
            sw.write(value.toString());
        }
    }

    public static int getResIdentifier(Context context, String name, String type) {
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
            Logger2.error("ResourceUtil", "Invalid Resource Param: " + context + " : " + name + " : " + type);
            return 0;
        }
        int identifier = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (identifier == 0) {
            Logger2.error("ResourceUtil", "Not Found Resource: " + name + " : " + type);
        }
        return identifier;
    }

    public static void setStringPref(Context context, String key, String subKey, String value) {
        Logger2.verbose("PreferenceUtil", "setString: " + key + " : " + subKey + " : " + value);
        try {
            if (context == null) {
                Logger2.warn("PreferenceUtil", "context is null");
            } else if (TextUtils.isEmpty(key)) {
                Logger2.warn("PreferenceUtil", "name is null");
            } else if (TextUtils.isEmpty(subKey)) {
                Logger2.warn("PreferenceUtil", "key is null");
            } else {
                SharedPreferences preferences = context.getSharedPreferences(key, 0);
                if (preferences == null) {
                    Logger2.warn("PreferenceUtil", "preferences is null");
                    return;
                }
                Editor editor = preferences.edit();
                if (editor == null) {
                    Logger2.warn("PreferenceUtil", "editor is null");
                    return;
                }
                editor.putString(subKey, value);
                editor.commit();
            }
        } catch (Throwable th) {
            Logger2.error("PreferenceUtil", th.toString(), th);
        }
    }

    public static Result<Void> applySnsShareReward(long id, SnsShareData.ShareType shareType, String code) {
        try {
            ServerRequest serverRequest = new ServerRequest(PromotionUris.requestSNSShareRewardUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("seq", Long.valueOf(id));
            serverRequest.addBody("shareType", shareType.name());
            if (!TextUtils.isEmpty(code)) {
                serverRequest.addBody("code", code);
            }
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (requestServer.isSuccess()) {
                return Result.success();
            }
            if (requestServer.getCode() == 406) {
                return Result.success();
            }
            Result result = new Result(requestServer);
            // Kept for sendSavedSnsShareRewards when the server was not reached; a refusal goes back to the caller.
            if (result.getCode() == 1001 || result.isTimeout() || result.getCode() == 2002 || result.getCode() == 2004) {
                ReferrerHelper.saveRequest(SessionManager.instance.activity, SessionManager.instance.getPlayerId(), serverRequest);
                return Result.success();
            }
            return result;
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PromotionService", e, 4001);
        }
    }

    public static boolean requestPermissionImpl(Activity activity, List<String> permissionList) {
        ErrorResults.logInfo("requestPermissionImpl: ", permissionList, "PermissionManager");
        if (permissionList == null) {
            return true;
        }
        if (permissionList.isEmpty()) {
            return true;
        }
        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        ContentLock contentLock = new ContentLock();
        KGAuthActivity.a(activity, new PermissionRequestAction(permissions), contentLock, new PermissionResultHandler(contentLock));
        contentLock.await(-1L);
        AuthActivityManager.instance.finishRequestsFor(contentLock);
        Object granted = contentLock.content;
        if (granted != null) {
            return (Boolean) granted;
        }
        return requestPermissionImpl(activity, permissionList);
    }

    public static void loadImage(String imageUrl, ImageLoadingListener imageLoadingListener) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = buildImageOptions();
        imageLoader.loadImage(imageUrl, options, imageLoadingListener);
    }

    public static File resolveCacheDirectory(Context context, boolean preferExternal) {
        String externalStorageState = "";
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e) {
        }
        File file = null;
        if (preferExternal && "mounted".equals(externalStorageState) && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            file = new File(new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.getPackageName()), "cache");
            if (!file.exists()) {
                if (file.mkdirs()) {
                    try {
                        new File(file, ".nomedia").createNewFile();
                    } catch (IOException e) {
                        L.i("Can't create \".nomedia\" file in application external cache directory");
                    }
                } else {
                    L.w("Unable to create external cache directory");
                    file = null;
                }
            }
        }
        if (file == null) {
            file = context.getCacheDir();
        }
        if (file != null) {
            return file;
        }
        String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
        L.w("Can't define system cache directory! '%s' will be used.", cacheDirPath);
        return new File(cacheDirPath);
    }

    public static String getStringFormatted(Context context, int resId, Object... formatArgs) {
        if (context == null) {
            return "";
        }
        try {
            if (resId == 0) {
                Logger2.error("ResourceUtil", "Not Found String: " + resId);
                return "";
            }
            return context.getString(resId, formatArgs);
        } catch (NotFoundException e) {
            Logger2.error("ResourceUtil", e.toString(), e);
            return "Not Defined String";
        } catch (Exception e) {
            Logger2.error("ResourceUtil", e.toString(), e);
            return "";
        }
    }

    public static void showDialogBuilder(Builder builder) {
        MainThreadPoster.post(new DialogShowRunnable(builder));
    }

    public static void displayImage(String imageUrl, ImageView imageView, ImageLoadingListener imageLoadingListener) {
        Logger2.verbose("ImageDownloader", "displayImage: " + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            DisplayImageOptions options = buildImageOptions();
            try {
                imageLoader.displayImage(imageUrl, imageView, options, imageLoadingListener);
            } catch (Exception e) {
                imageLoader.init(imageLoaderBuilder.build());
                imageLoader.displayImage(imageUrl, imageView, options, imageLoadingListener);
            }
        }
    }

    public static String getJsonString(JsonObject jsonObject, String key, String defaultValue) {
        String result;
        Logger2.verbose("JSONUtil", "getLong: " + key + " : " + defaultValue + " : " + jsonObject);
        try {
            if (jsonObject == null) {
                Logger2.error("JSONUtil", "object is null");
                result = defaultValue;
            } else if (key == null) {
                Logger2.error("JSONUtil", "key is null");
                result = defaultValue;
            } else if (jsonObject.containsKey(key)) {
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    result = (String) value;
                } else {
                    Logger2.error("JSONUtil", "invalid value: " + value);
                    result = defaultValue;
                }
            } else {
                Logger2.info("JSONUtil", "key is not contains");
                result = defaultValue;
            }
        } catch (Exception e) {
            Logger2.error("JSONUtil", e.toString(), e);
            result = defaultValue;
        }
        return result;
    }

    public static final void addShutdownHook2(String serviceName, ExecutorService executorService) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Runtime.getRuntime().addShutdownHook(new Thread(new t(serviceName, executorService, 2L, timeUnit), "Crashlytics Shutdown Hook for " + serviceName));
    }

    public static void normalizeError(Result<?> result) {
        if (result == null) {
            return;
        }
        int kakaoErrorCode = convertErrorCode(result.getCode());
        if ((kakaoErrorCode == 400 || kakaoErrorCode == 403) && result.getData() != null) {
            try {
                kakaoErrorCode = convertErrorCode((int) ((Long) ((JsonObject) result.getData()).get("code")).longValue());
                result.put("desc", ((JsonObject) result.getData()).get("msg"));
            } catch (Exception e) {
            }
        }
        if (kakaoErrorCode != result.getCode()) {
            String message = result.getMessage();
            String desc;
            if (TextUtils.isEmpty(message)) {
                desc = "Kakao Error Code: " + result.getCode();
            } else {
                desc = message + " (Kakao Error Code: " + result.getCode() + ")";
            }
            result.put("code", Integer.valueOf(kakaoErrorCode));
            result.put("desc", desc);
        }
    }

    public static void writeBasicLogMap(Map<String, Object> logMap, ResultCallback<Map<String, Object>> resultCallback) {
        if (ElneriaConfig.hasAnyKey(new String[]{"stopSendBasicLog"})) {
            Logger2.debug("BasicLogService", "Elneria appOption has 'stopSendBasicLog' key. Not send Basic log.");
            return;
        }
        if (logMap != null) {
            if (!logMap.isEmpty()) {
                if (logMap.containsKey("code")) {
                    try {
                        if (logContext == null) {
                            return;
                        }
                        LogThreadPool.execute(new WriteBasicLogTask(logMap, resultCallback));
                    } catch (Exception e) {
                        Logger2.error("BasicLogService", e.toString(), e);
                    }
                }
            }
        }
    }

    public static String getFormattedStringRes(Context context, String name, Object... args) {
        if (context == null) {
            return "";
        }
        try {
            return getStringFormatted(context, getResIdentifier(context, name, "string"), args);
        } catch (Exception e) {
            Logger2.error("ResourceUtil", e.toString(), e);
            return "";
        }
    }

    /**
     * Returns a 16-byte secret key derived from `seed`, suitable for use with
     * {@code new SecretKeySpec(result, "AES")}.
     */
    public static byte[] deriveAesKey(byte[] seed) {
        Sha1Prng prng = new Sha1Prng();
        if (seed == null) {
            throw new NullPointerException("seed == null");
        }
        if (prng.state == 2) {
            System.arraycopy(prng.blockWords, 0, prng.workWords, 82, 5);
        }
        prng.state = 1;
        if (seed.length != 0) {
            // packs the seed bytes big-endian into the generator's 16-word buffer
            int[] iArr = prng.workWords;
            int last = seed.length - 1;
            int count = iArr[81];
            int wordIndex = count >> 2;
            int byteIndex = count & 3;
            iArr[81] = (count + last - 0 + 1) & 0x3f;
            packing:
            {
                int pos;
                if (byteIndex != 0) {
                    pos = 0;
                    for (; pos <= last && byteIndex < 4; byteIndex++, pos++) {
                        iArr[wordIndex] |= (seed[pos] & 0xff) << ((3 - byteIndex) << 3);
                    }
                    if (byteIndex == 4) {
                        wordIndex++;
                        if (wordIndex == 16) {
                            Sha1Prng.transform(iArr);
                            wordIndex = 0;
                        }
                    }
                    if (pos > last) {
                        break packing;
                    }
                } else {
                    pos = 0;
                }
                int wordCount = (last - pos + 1) >> 2;
                for (int k = 0; k < wordCount; k++) {
                    iArr[wordIndex] = ((seed[pos] & 0xff) << 24) | ((seed[pos + 1] & 0xff) << 16) | ((seed[pos + 2] & 0xff) << 8)
                            | (seed[pos + 3] & 0xff);
                    pos += 4;
                    if (++wordIndex >= 16) {
                        Sha1Prng.transform(iArr);
                        wordIndex = 0;
                    }
                }
                int remaining = last - pos + 1;
                if (remaining != 0) {
                    int word = (seed[pos] & 0xff) << 24;
                    if (remaining != 1) {
                        word |= (seed[pos + 1] & 0xff) << 16;
                        if (remaining != 2) {
                            word |= (seed[pos + 2] & 0xff) << 8;
                        }
                    }
                    iArr[wordIndex] = word;
                }
            }
            prng.byteCount += (long) seed.length;
        }
        byte[] raw = new byte[16];
        prng.nextBytes(raw);
        return new SecretKeySpec(raw, "AES").getEncoded();
    }

    @SuppressLint({"NewApi"})
    @TargetApi(16)
    public static void showPushNotification(Context context, PushMessage pushMessage, Bitmap bitmap) {
        ErrorResults.logDebug("handlePushMessage: ", pushMessage);
        int mid;
        PendingIntent contentIntent;
        String emptyText;
        Spanned tickerString;
        Spanned title;
        Spanned content;
        int iconId;
        Bitmap largeIconBitmap;
        try {
            mid = "part".equalsIgnoreCase(pushMessage.extras.getString("targetType")) ? (int) System.currentTimeMillis() : 12523215;
            contentIntent = pushMessage.getIntent(mid);
            String ticker = pushMessage.extras.getString("ticker");
            emptyText = "";
            tickerString = Html.fromHtml(ticker == null ? "" : ticker);
            String contentTitle = pushMessage.extras.getString("contentTitle");
            title = Html.fromHtml(TextUtils.isEmpty(contentTitle) ? getAppLabel(pushMessage.context) : contentTitle);
            String contentText = pushMessage.extras.getString("contentText");
            content = Html.fromHtml(contentText == null ? "" : contentText);
            iconId = pushMessage.getIconRes();
            largeIconBitmap = null;
        } catch (Exception ex) {
            Logger2.error("PushService", ex.toString(), ex);
            return;
        }
        try {
            if (VERSION.SDK_INT >= 21) {
                int largeIcon = pushMessage.getLargeIconRes();
                if (largeIcon != 0) {
                    largeIconBitmap = BitmapFactory.decodeResource(pushMessage.context.getResources(), largeIcon);
                }
            }
        } catch (Throwable th) {
            try {
                String largeIconError = "Notification large icon file: " + th;
            } catch (Exception ex) {
                ex.toString();
                return;
            }
        }
        try {
            String largeIconMessage = "largeIcon: " + largeIconBitmap;
            Uri sound = pushMessage.getSound();
            String vibrateStr = pushMessage.extras.getString("vibrate");
            String[] vibrateStrs = (vibrateStr != null ? vibrateStr : emptyText).split(",");
            long[] vibrate;
            if (vibrateStrs.length > 1) {
                vibrate = new long[vibrateStrs.length];
                for (int i = 0; i < vibrateStrs.length; i++) {
                    vibrate[i] = Long.parseLong(vibrateStrs[i]);
                }
            } else {
                vibrate = new long[0];
            }
            long currentTimeMillis = System.currentTimeMillis();
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentIntent(contentIntent);
            builder.setTicker(tickerString);
            builder.setSmallIcon(iconId);
            if (largeIconBitmap != null) {
                builder.setLargeIcon(largeIconBitmap);
            }
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setWhen(currentTimeMillis);
            if (!pushMessage.isSilent()) {
                builder.setDefaults(3);
            }
            if (bitmap != null) {
                Notification.BigPictureStyle style = new Notification.BigPictureStyle();
                style.bigPicture(bitmap);
                builder.setStyle(style);
            }
            String themeValueString = pushMessage.extras.getString("theme");
            Theme theme = Theme.DEFAULT;
            for (Theme currentTheme : Theme.values()) {
                if (Theme.keyOf(currentTheme).equalsIgnoreCase(themeValueString)) {
                    theme = currentTheme;
                    break;
                }
            }
            RemoteViews view = new RemoteViews(context.getPackageName(), LayoutRes.zinny_sdk_notification);
            if (largeIconBitmap != null) {
                view.setImageViewBitmap(SdkIdResources.zinny_sdk_notification_icon, largeIconBitmap);
            } else {
                view.setImageViewResource(SdkIdResources.zinny_sdk_notification_icon, iconId);
            }
            view.setTextViewText(SdkIdResources.zinny_sdk_notification_title, title);
            view.setTextViewText(SdkIdResources.zinny_sdk_notification_content, content);
            view.setTextViewText(SdkIdResources.zinny_sdk_notification_time, DateFormat.format(getStringRes(context, StringIds.zinny_sdk_notification_time_format), currentTimeMillis).toString());
            if (theme == Theme.GRAY) {
                view.setInt(SdkIdResources.zinny_sdk_notification, "setBackgroundColor", getColorRes(context, ColorIds.zinny_sdk_notification_gray_bg));
                view.setTextColor(SdkIdResources.zinny_sdk_notification_title, getColorRes(context, ColorIds.zinny_sdk_notification_gray_title_text));
                view.setTextColor(SdkIdResources.zinny_sdk_notification_content, getColorRes(context, ColorIds.zinny_sdk_notification_gray_content_text));
                view.setTextColor(SdkIdResources.zinny_sdk_notification_time, getColorRes(context, ColorIds.zinny_sdk_notification_gray_time_text));
            } else if (theme == Theme.WHITE) {
                view.setInt(SdkIdResources.zinny_sdk_notification, "setBackgroundColor", getColorRes(context, ColorIds.zinny_sdk_notification_white_bg));
                view.setTextColor(SdkIdResources.zinny_sdk_notification_title, getColorRes(context, ColorIds.zinny_sdk_notification_white_title_text));
                view.setTextColor(SdkIdResources.zinny_sdk_notification_content, getColorRes(context, ColorIds.zinny_sdk_notification_white_content_text));
                view.setTextColor(SdkIdResources.zinny_sdk_notification_time, getColorRes(context, ColorIds.zinny_sdk_notification_white_time_text));
            }
            if (theme != Theme.DEFAULT) {
                if (VERSION.SDK_INT >= 24) {
                    builder.setCustomContentView(view);
                }
            } else if (bitmap == null) {
                builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(title).bigText(content));
            }
            if (VERSION.SDK_INT >= 26) {
                builder.setChannelId("kakaoGameChannel");
            }
            if (!isAppForeground(context)) {
                builder.setPriority(2);
            }
            Notification notification = builder.build();
            if (theme != Theme.DEFAULT && VERSION.SDK_INT < 24) {
                notification.contentView = view;
            }
            if (!pushMessage.isSilent()) {
                if (sound != null) {
                    notification.sound = sound;
                }
                if (vibrate.length >= 1) {
                    notification.vibrate = vibrate;
                }
            }
            notification.flags |= 0x11;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            if (VERSION.SDK_INT >= 26) {
                NotificationChannel adminChannel = new NotificationChannel("kakaoGameChannel", "kakaoGameChannel", NotificationManager.IMPORTANCE_DEFAULT);
                adminChannel.enableVibration(true);
                adminChannel.setVibrationPattern(new long[]{100L, 200L, 100L, 200L});
                notificationManager.createNotificationChannel(adminChannel);
            }
            notificationManager.notify(mid, notification);
        } catch (Exception ex) {
            Logger2.error("PushService", ex.toString(), ex);
        }
    }

    public static Result<DateProvider> handleGetElneriaResult(CallResult<JsonObject> response) {
        ErrorResults.logValue("handleGetElneriaResult: ", response, "ElneriaService");
        if (response == null) {
            return Result.error(2001);
        }
        if (response.isSuccess()) {
            JsonObject content = response.getContent();
            if (content == null) {
                return Result.error(2003, "content is null");
            }
            return Result.of(new DateProvider(content));
        }
        return new Result(response);
    }

    public static void showPostDialog(Activity activity, String url, byte[] data, boolean cancelable, ResultCallback<String> callback) {
        ErrorResults.logDebug("showPost: ", url, "WebDialogManager");
        if (activity == null) {
            Logger2.error("WebDialogManager", "activity is null");
            GameSdkHelper.postResult(Result.error(4000, "activity is null"), callback);
        } else if (url == null) {
            Logger2.error("WebDialogManager", "webUrl is null");
            GameSdkHelper.postResult(Result.error(4000, "webUrl is null"), callback);
        } else {
            activity.runOnUiThread(new WebPostTask(activity, url, data, cancelable, callback));
        }
    }

    public static Result<String> createUploadUrl(String fileName, String checksum) {
        try {
            ServerRequest serverRequest = new ServerRequest(ElneriaUris.createUploadUri);
            serverRequest.addHeader("Content-Type", "application/json;charset=UTF-8");
            serverRequest.addHeader("appId", appInfo.getAppId());
            serverRequest.addBody("appSecret", appInfo.getAppSecret());
            serverRequest.addHeader("playerId", SessionManager.instance.getPlayerId());
            serverRequest.addBody("objectKey", fileName + File.separator + checksum);
            CallResult requestServerApi = OpenApiService.requestServerApi(serverRequest);
            Logger2.info("ElneriaService", "createUploadUrl result:" + requestServerApi.getContent());
            if (!requestServerApi.isSuccess()) {
                return new Result(requestServerApi);
            }
            return Result.of((String) ((JsonObject) requestServerApi.getContent()).get("url"));
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "ElneriaService", e, 4001);
        }
    }

    public static long getPrefLong(Context context, String name, String key, long defaultValue) {
        Logger2.verbose("PreferenceUtil", "getLong: " + name + " : " + key + " : " + defaultValue);
        try {
            if (context == null) {
                Logger2.warn("PreferenceUtil", "context is null");
            } else if (TextUtils.isEmpty(name)) {
                Logger2.warn("PreferenceUtil", "name is null");
            } else if (TextUtils.isEmpty(key)) {
                Logger2.warn("PreferenceUtil", "key is null");
            } else {
                SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
                if (sharedPreferences == null) {
                    Logger2.warn("PreferenceUtil", "preferences is null");
                    return defaultValue;
                }
                return sharedPreferences.getLong(key, defaultValue);
            }
        } catch (Throwable th) {
            Logger2.error("PreferenceUtil", th.toString(), th);
            return defaultValue;
        }
        return defaultValue;
    }

    public static String buildPermissionMessage(JSONObject permissionJson, List<String> essentialPermissions, List<String> optionalPermissions, String essentialPrefix, String optionalPrefix) {
        if (permissionJson == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        Map<String, PermissionItem> permissionItems = new HashMap<>();
        try {
            JSONArray jSONArray = permissionJson.getJSONArray("list");
            Logger2.debug("PermissionManager", "permissions count: " + jSONArray.length());
            for (int i = 0; i < jSONArray.length(); i++) {
                PermissionItem permissionItem = new PermissionItem(jSONArray.getJSONObject(i));
                if (!TextUtils.isEmpty(permissionItem.key)) {
                    permissionItems.put(permissionItem.key, permissionItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.debug("PermissionManager", "permissions desc count: " + permissionItems.size());
        boolean showPrefix = optionalPermissions != null && optionalPermissions.size() != 0;
        if (essentialPermissions != null) {
            for (String key : permissionItems.keySet()) {
                Iterator<String> it = essentialPermissions.iterator();
                boolean matched = false;
                while (!matched && it.hasNext()) {
                    matched = ((PermissionItem) permissionItems.get(key)).checkPermission(it.next(), showPrefix ? essentialPrefix : null, 1);
                }
            }
            for (String key : permissionItems.keySet()) {
                if (((PermissionItem) permissionItems.get(key)).grantState == 1) {
                    stringBuffer.append("\n\n");
                    stringBuffer.append(((PermissionItem) permissionItems.get(key)).name);
                    stringBuffer.append("\n");
                    stringBuffer.append(((PermissionItem) permissionItems.get(key)).desc);
                }
            }
        }
        if (optionalPermissions != null) {
            showPrefix = essentialPermissions != null && essentialPermissions.size() != 0;
            for (String key : permissionItems.keySet()) {
                Iterator<String> it = optionalPermissions.iterator();
                boolean matched = false;
                while (!matched && it.hasNext()) {
                    matched = ((PermissionItem) permissionItems.get(key)).checkPermission(it.next(), showPrefix ? optionalPrefix : null, 2);
                }
            }
            for (String key : permissionItems.keySet()) {
                if (((PermissionItem) permissionItems.get(key)).grantState == 2) {
                    stringBuffer.append("\n\n");
                    stringBuffer.append(((PermissionItem) permissionItems.get(key)).name);
                    stringBuffer.append("\n");
                    stringBuffer.append(((PermissionItem) permissionItems.get(key)).desc);
                }
            }
        }
        return stringBuffer.toString();
    }

    public static boolean checkActivity(Context context, String name) {
        Logger2.verbose("AndroidManifestUtil", "checkActivity: " + name);
        List<String> activityNames = new ArrayList<>();
        activityNames.add(name);
        return checkActivities(context, activityNames);
    }

    @TargetApi(28)
    public static int getCutoutHeight(Activity activity) {
        if (VERSION.SDK_INT < 28) {
            return 0;
        }
        int maxCutoutSize = 0;
        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return maxCutoutSize;
        }
        if (activity.getWindow().getAttributes().layoutInDisplayCutoutMode != 1) {
            return 0;
        }
        WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (rootWindowInsets == null) {
            return 0;
        }
        DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return 0;
        }
        List<Rect> boundingRects = displayCutout.getBoundingRects();
        if (boundingRects != null && boundingRects.size() != 0) {
            for (Rect rect : boundingRects) {
                int size;
                if (isPortrait(activity)) {
                    size = rect.height();
                } else {
                    size = rect.width();
                }
                if (size > maxCutoutSize) {
                    maxCutoutSize = size;
                }
            }
        }
        return maxCutoutSize;
    }

    public static ThreadFactory createNamedThreadFactory(int threadPriority, String threadNamePrefix) {
        return new c.e.a.b.a_2(threadPriority, threadNamePrefix);
    }

    public static boolean checkActivities(Context context, List<String> activityNames) {
        Logger2.debug("AndroidManifestUtil", "Check activities: " + activityNames);
        PackageManager packageManager = context.getPackageManager();
        for (String componentName : activityNames) {
            try {
                packageManager.getActivityInfo(new ComponentName(context, componentName), 128);
            } catch (NameNotFoundException e) {
                Logger2.error("AndroidManifestUtil", "Not found Activity : " + componentName);
                return false;
            }
        }
        return true;
    }

    public static int getColorRes(Context context, int resId) {
        if (context == null) {
            return -1;
        }
        try {
            if (resId == 0) {
                Logger2.error("ResourceUtil", "Not Found Color");
                return -1;
            }
            return b.g.b.a_2.a(context, resId);
        } catch (NotFoundException e) {
            Logger2.error("ResourceUtil", e.toString(), e);
            return -1;
        } catch (InflateException e) {
            Logger2.error("ResourceUtil", e.toString(), e);
            return -1;
        }
    }

    public static void writeBasicActionLog(Context context, String category, String action, String label, String valueStr, String actionAttr1, String actionAttr2, String actionAttr3) {
        Logger2.info("BasicLogService", "writeBasicActionLog: " + category + " : " + action + " : " + label + " : " + valueStr + " : " + actionAttr1 + " : " + actionAttr2 + " : " + actionAttr3);
        if (context == null) {
            Logger2.error("BasicLogService", "context is null");
        } else if (TextUtils.isEmpty(category)) {
            Logger2.error("BasicLogService", "category is null");
        } else if (TextUtils.isEmpty(action)) {
            Logger2.error("BasicLogService", "action is null");
        } else {
            String appId = SessionManager.instance.config.getAppId();
            String appSecret = SessionManager.instance.config.getAppSecret();
            String playerId = SessionManager.instance.getPlayerId();
            if (TextUtils.isEmpty(playerId)) {
                playerId = AuthState.loadPlayerId(context);
            }
            if (TextUtils.isEmpty(playerId)) {
                Logger2.error("BasicLogService", "player id is null");
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("appId", appId);
            headers.put("appSecret", appSecret);
            headers.put("playerId", playerId);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("appId", appId);
            content.put("playerId", playerId);
            content.put("category", category);
            content.put("action", action);
            if (label != null) {
                content.put("label", label);
            }
            if (valueStr != null) {
                content.put("valueStr", valueStr);
            }
            if (actionAttr1 != null) {
                content.put("actionAttr1", actionAttr1);
            }
            if (actionAttr2 != null) {
                content.put("actionAttr2", actionAttr2);
            }
            if (actionAttr3 != null) {
                content.put("actionAttr3", actionAttr3);
            }
            content.put("os", SystemInfo.getPlatformName());
            content.put("modTime", Long.valueOf(System.currentTimeMillis()));
            ErrorResults.logInfo("OpenApiService.requestOpenApi: ", OpenApiService.postOpenApi(BasicLogUris.writeBasicActionLogOpenAPIUri, headers, content), "BasicLogService");
        }
    }

    public static Result<Void> showNotice(Activity activity, Choice choice) {
        Logger2.debug("ElneriaNoticeManager", "showNotice: " + choice);
        String todayDate = getTodayDate();
        String noticeId = (String) (choice.data != null ? choice.data.get("noticeId") : null);
        String noticeKey = noticeKeyPrefix + "_" + noticeId;
        String lastNoticeDate = getPrefString(activity, "KakaoGameSDK_ElneriaNoticeDate", noticeKey, null);
        if (lastNoticeDate != null) {
            DisplayRule displayRule = DisplayRule.ALWAYS;
            String displayRuleString = (String) (choice.data != null ? choice.data.get("displayRule") : null);
            for (DisplayRule rule : DisplayRule.values()) {
                if (DisplayRule.keyOf(rule).equalsIgnoreCase(displayRuleString)) {
                    displayRule = rule;
                    break;
                }
            }
            if (displayRule == DisplayRule.ONCE) {
                Logger2.debug("ElneriaNoticeManager", "showNotice: already show");
                return Result.success();
            } else if (displayRule == DisplayRule.DAILY && lastNoticeDate.equalsIgnoreCase(todayDate)) {
                Logger2.debug("ElneriaNoticeManager", "showNotice: already show today");
                return Result.success();
            }
        }
        String message = (String) (choice.data != null ? choice.data.get("msg") : null);
        if ((choice.data != null ? choice.data.get("noticeType") : null).equals("maintenance")
                && message.toLowerCase().contains("${remain_total_minute}")) {
            message = StringUtil.replaceIgnoreCase(message, "${remain_total_minute}",
                    String.valueOf((((Long) (choice.data != null ? choice.data.get("periodEndTime") : null)).longValue() - SessionManager.instance.getClientTime())
                    / 1000L / 60L + 1L));
        }
        setStringPref(activity, "KakaoGameSDK_ElneriaNoticeDate", noticeKey, todayDate);
        ContentLock contentLock = new ContentLock();
        Builder createDialogBuilder = createDialogBuilder(activity);
        createDialogBuilder.setMessage(message);
        createDialogBuilder.setPositiveButton(getStringRes(activity, StringIds.zinny_sdk_common_button_ok), new UpdateChoiceListener(choice, contentLock));
        String link = (String) (choice.data != null ? choice.data.get("link") : null);
        if (!TextUtils.isEmpty(link)) {
            createDialogBuilder.setNegativeButton(getStringRes(activity, StringIds.zinny_sdk_common_button_detail), new ProceedClickListener(choice, activity, link, contentLock));
        }
        if (choice.getAction() == ChoiceAction.TERMINATE) {
            createDialogBuilder.setCancelable(false);
        } else {
            createDialogBuilder.setCancelable(true);
            createDialogBuilder.setOnCancelListener(new app.elneria.CancelListener(contentLock));
        }
        showDialogBuilder(createDialogBuilder);
        contentLock.await(-1L);
        return (Result) contentLock.content;
    }

    public static String toJsonString(Object entry) {
        Writer writer = new StringWriter();
        try {
            writeJsonValue(entry, writer);
            return writer.toString();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static Result<Void> applyPromotion(int seq) {
        try {
            ServerRequest serverRequest = new ServerRequest(PromotionUris.applyPromotionUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("playerId", SessionManager.instance.getPlayerId());
            serverRequest.addBody("market", SessionManager.instance.config.getMarket());
            serverRequest.addBody("deviceId", SystemInfo.getDeviceId());
            serverRequest.addBody("seq", Integer.valueOf(seq));
            if (!AdvertisingIdProvider.getAdvertisingId(SessionManager.instance.activity).equals("")) {
                serverRequest.addBody("adid", AdvertisingIdProvider.getAdvertisingId(SessionManager.instance.activity));
            }
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (requestServer.isSuccess()) {
                return Result.success();
            }
            return new Result(requestServer);
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PromotionService", e, 4001);
        }
    }

    public static Result<Void> showUpdateRecommend(Activity activity, UpdateDialogBuilder.DialogOptions choice, boolean skipIfShownToday) {
        Logger2.debug("AppUpdateManager", "showUpdateRecommend marketUrl: " + (String) (choice.data != null ? choice.data.get("marketUrl") : null));
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String lastShownDate = getPrefString(activity, "KakaoSDK_AppUpdateRecommDate", recommendKey, null);
        if (lastShownDate != null && skipIfShownToday && lastShownDate.equalsIgnoreCase(today)) {
            Logger2.debug("AppUpdateManager", "showUpdateRecommend: already show today");
            return Result.success();
        }
        setStringPref(activity, "KakaoSDK_AppUpdateRecommDate", recommendKey, today);
        ContentLock contentLock = new ContentLock();
        Builder createDialogBuilder = createDialogBuilder(activity);
        createDialogBuilder.setMessage((String) (choice.data != null ? choice.data.get("titleMessage") : null));
        createDialogBuilder.setPositiveButton((String) (choice.data != null ? choice.data.get("updateButton") : null), new UpdateRecommendClickListener(activity, choice, contentLock));
        createDialogBuilder.setNegativeButton((String) (choice.data != null ? choice.data.get("laterButton") : null), new ConfirmClickListener(contentLock));
        createDialogBuilder.setCancelable(true);
        createDialogBuilder.setOnCancelListener(new app.elneria.CancelListener(contentLock));
        Logger2.debug("AppUpdateManager", "showUpdateRecommend: showAlertDialogBuilder");
        showDialogBuilder(createDialogBuilder);
        contentLock.await(-1L);
        return (Result) contentLock.content;
    }

    public static void runOnUiThreadTask(Activity activity, long seconds) {
        activity.runOnUiThread(new DelayedFinish(activity, seconds));
    }

    public static String getPrefString(Context context, String key, String subKey, String defaultValue) {
        Logger2.verbose("PreferenceUtil", "getString: " + key + " : " + subKey + " : " + defaultValue);
        try {
            if (context == null) {
                Logger2.warn("PreferenceUtil", "context is null");
            } else if (TextUtils.isEmpty(key)) {
                Logger2.warn("PreferenceUtil", "name is null");
            } else if (TextUtils.isEmpty(subKey)) {
                Logger2.warn("PreferenceUtil", "key is null");
            } else {
                SharedPreferences preferences = context.getSharedPreferences(key, 0);
                if (preferences == null) {
                    Logger2.warn("PreferenceUtil", "preferences is null");
                    return defaultValue;
                }
                return preferences.getString(subKey, defaultValue);
            }
        } catch (Throwable e) {
            Logger2.error("PreferenceUtil", e.toString(), e);
        }
        return defaultValue;
    }

    public static boolean checkPermissionsWithRationale(Activity activity, List<String> essentialPermissions, List<String> optionalPermissions, boolean forceShow, ThemeParams themeParams) {
        String buildPermissionMessage;
        if (VERSION.SDK_INT < 23) {
            Logger2.info("PermissionManager", "do not support request permissions in this os version: " + VERSION.SDK_INT);
            return true;
        }
        boolean isLaunched = getPrefBooleanOrFalse(activity, "KG_Permissions", "isLaunched");
        Logger2.info("PermissionManager", "isAlreadyLaunched: " + (isLaunched ? "true" : "false"));
        if (!forceShow && isLaunched) {
            if (essentialPermissions == null || essentialPermissions.isEmpty()) {
                return true;
            }
            if (filterUngrantedPermissions(activity, essentialPermissions).isEmpty()) {
                Logger2.info("PermissionManager", "all required permission is granted.");
                return true;
            }
        }
        List<String> ungrantedEssential = filterUngrantedPermissions(activity, essentialPermissions);
        List<String> ungrantedOptional = filterUngrantedPermissions(activity, optionalPermissions);
        List<String> requestableOptional = new ArrayList<>();
        Iterator<String> it = ungrantedOptional.iterator();
        while (it.hasNext()) {
            String permission = it.next();
            boolean deniedForever = false;
            if (b.g.b.a_2.a(activity, permission) != 0) {
                boolean showRationale = b.g.a.b_2.a(activity, permission);
                Logger2.info("PermissionManager", "shouldShowRequestPermissionRationale: " + showRationale);
                boolean hasBeenRequested = getPrefBooleanOrFalse(activity, "KG_Permissions", permission);
                Logger2.info("PermissionManager", "hasBeenRequest: " + hasBeenRequested);
                if (!showRationale && hasBeenRequested) {
                    deniedForever = true;
                }
            }
            if (!deniedForever) {
                requestableOptional.add(permission);
            }
        }
        if (ungrantedEssential.isEmpty() && requestableOptional.isEmpty()) {
            return true;
        }
        View inflate = ((LayoutInflater) activity.getApplicationContext().getSystemService("layout_inflater")).inflate(LayoutRes.zinny_sdk_permission_noti, null);
        ImageView imageView = (ImageView) inflate.findViewById(SdkIdResources.zinny_sdk_permission_noti_icon);
        TextView titleTextView = (TextView) inflate.findViewById(SdkIdResources.zinny_sdk_permission_noti_title);
        ScrollView scrollView = (ScrollView) inflate.findViewById(SdkIdResources.zinny_sdk_permission_noti_scrollview);
        TextView contentTextView = (TextView) inflate.findViewById(SdkIdResources.zinny_sdk_permission_noti_content);
        Object themeValue = themeParams.data != null ? themeParams.data.get("iconResourceId") : null;
        Drawable drawable = null;
        if (themeValue != null) {
            if (themeValue instanceof String) {
                drawable = Drawable.createFromPath((String) themeValue);
            } else if (!(themeValue instanceof Integer)) {
                drawable = (Drawable) themeValue;
            } else {
                Activity sdkActivity = SessionManager.instance.activity;
                int iconResourceId = (Integer) themeValue;
                if (iconResourceId != -1) {
                    drawable = sdkActivity.getResources().getDrawable(iconResourceId);
                }
            }
        }
        if (drawable == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(drawable);
        }
        themeValue = themeParams.data != null ? themeParams.data.get("contentTextColor") : null;
        int contentTextColor = Integer.MAX_VALUE;
        if (themeValue != null) {
            contentTextColor = themeValue instanceof Long ? ((Long) themeValue).intValue() : ((Integer) themeValue).intValue();
        }
        if (contentTextColor != Integer.MAX_VALUE) {
            contentTextView.setTextColor(contentTextColor);
        }
        themeValue = themeParams.data != null ? themeParams.data.get("titleTextColor") : null;
        int titleTextColor = Integer.MAX_VALUE;
        if (themeValue != null) {
            titleTextColor = themeValue instanceof Long ? ((Long) themeValue).intValue() : ((Integer) themeValue).intValue();
        }
        if (titleTextColor != Integer.MAX_VALUE) {
            titleTextView.setTextColor(titleTextColor);
        }
        Builder createDialogBuilder = createDialogBuilder(activity);
        createDialogBuilder.setView(inflate);
        String essentialPrefix;
        try {
            JSONObject permissionJson = loadPermissionJson(activity);
            titleTextView.setText(permissionJson.getString("title"));
            essentialPrefix = permissionJson.getString("prefix_essential");
            buildPermissionMessage = permissionJson.getString("prefix_optional");
            String summary = permissionJson.getString("summary");
            buildPermissionMessage = buildPermissionMessage(permissionJson, ungrantedEssential, requestableOptional, essentialPrefix, buildPermissionMessage);
            Logger2.debug("PermissionManager", "permissions contents: " + buildPermissionMessage);
            contentTextView.setText(summary + buildPermissionMessage);
            scrollView.requestLayout();
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        createDialogBuilder.setCancelable(false);
        createDialogBuilder.setPositiveButton(StringIds.zinny_sdk_common_button_ok, new DismissClickListener());
        ContentLock contentLock = new ContentLock();
        activity.runOnUiThread(new PermissionNotiRunnable(createDialogBuilder, themeParams, activity, contentLock));
        contentLock.await(-1L);
        return checkPermissions(activity, ungrantedEssential, requestableOptional, false);
    }

    public static void addCommonLogFields(Map<String, Object> logBody) {
        logBody.put("country", SystemInfo.getCountry());
        logBody.put("lang", SystemInfo.getLanguageCode());
        logBody.put("telecom", SimInfo.getTelecom(logContext));
        logBody.put("network", NetworkUtil.getNetworkTypeName(logContext));
        logBody.put("deviceModel", Build.MODEL);
        logBody.put("os", SystemInfo.getPlatformName());
        logBody.put("osVer", VERSION.RELEASE);
        logBody.put("deviceId", SystemInfo.getDeviceId());
        logBody.put("sdkVer", SdkManager.sdkVersion.versionName);
        logBody.put("clientTime", Long.valueOf(SessionManager.instance.getClientTime()));
        AppConfig config = SessionManager.instance.config;
        if (config != null) {
            logBody.put("appId", config.getAppId());
            logBody.put("appVer", config.getAppVersion());
            logBody.put("market", config.getMarket());
        }
        if (SessionManager.instance.isLoggedIn()) {
            logBody.put("playerId", SessionManager.instance.getPlayerId());
        }
    }

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public static void savePlayerGameData(String dataId, Map data) {
        try {
            String gameDataString = toJsonString(data);
            Logger2.debug("PlayerLogManager", "savePlayerGameData: " + dataId + " : " + data);
            setStringPref(PlayerLogManager.context, "PlayerGameData", dataId, gameDataString);
        } catch (Exception e) {
            Logger2.error("PlayerLogManager", e.toString(), e);
        }
    }

    public static void saveSummaryLogs(String dataId, List logs) {
        try {
            JsonList jsonList = new JsonList();
            for (PlayerLogManager.SummaryLog summaryLog : (List<PlayerLogManager.SummaryLog>) logs) {
                jsonList.add(summaryLog.toJSONString());
            }
            String summaryLogsString = jsonList.toJSONString();
            Logger2.debug("PlayerLogManager", "saveSummayrLogs: " + dataId + " : " + summaryLogsString);
            setStringPref(PlayerLogManager.context, "LoggerBucket.Summary", dataId, summaryLogsString);
        } catch (Exception e) {
            Logger2.error("PlayerLogManager", e.toString(), e);
        }
    }

    public static Result<Boolean> checkPermission(Activity activity, String permission) {
        Result result;
        Logger2.info("PermissionManager", "checkPermission: " + activity + " : " + permission);
        Stopwatch stopwatch = new Stopwatch("KGApplication.checkPermission");
        try {
            try {
                if (activity == null) {
                    result = Result.error(4000, "activitiy is null");
                } else if (TextUtils.isEmpty(permission)) {
                    result = Result.error(4000, "permission is null");
                } else {
                    result = Result.of(Boolean.valueOf(hasAllPermissions((Context) activity, Arrays.asList(new String[]{permission}))));
                }
            } catch (IllegalArgumentException error) {
                Logger2.error("PermissionManager", error.toString(), error);
                result = Result.error(4000, error.toString());
            } catch (Exception error) {
                Logger2.error("PermissionManager", error.toString(), error);
                result = Result.error(4001, error.toString());
            }
        } catch (Throwable th) {
            // the call is still logged when it fails unexpectedly
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, null, stopwatch.elapsedMillis());
            throw th;
        }
        stopwatch.stop();
        GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        return result;
    }

    public static boolean checkPermissions(Activity activity, List<String> essentialPermissions, List<String> optionalPermissions, boolean isLazyMode) {
        Logger2.info("PermissionManager", "checkPermissions: " + essentialPermissions + "optional: " + optionalPermissions);
        if (VERSION.SDK_INT < 23) {
            Logger2.info("PermissionManager", "do not support request permissions in this os version: " + VERSION.SDK_INT);
            return true;
        }
        List<String> allPermissions = new ArrayList<>();
        if (essentialPermissions != null) {
            allPermissions.addAll(essentialPermissions);
        }
        if (optionalPermissions != null) {
            allPermissions.addAll(optionalPermissions);
        }
        List<String> ungranted = filterUngrantedPermissions(activity, allPermissions);
        if (ungranted.isEmpty()) {
            return true;
        }
        ErrorResults.logInfo("notGrantedPermissions: ", ungranted, "PermissionManager");
        if (isLazyMode) {
            showResourceDialog(activity, StringIds.zinny_sdk_permission_guide, false);
        }
        boolean result = requestPermissionImpl(activity, ungranted);
        Logger2.info("PermissionManager", "permissionGranted: " + result);
        for (String key : allPermissions) {
            setBooleanPref(activity, "KG_Permissions", key, true);
        }
        if (essentialPermissions == null) {
            return result;
        }
        ungranted = filterUngrantedPermissions(activity, essentialPermissions);
        if (ungranted.isEmpty()) {
            return result;
        }
        int resId = handlePermissionFailed(activity, ungranted) ? StringIds.zinny_sdk_permission_denied_forever : StringIds.zinny_sdk_permission_denied;
        showResourceDialog(activity, resId, true);
        return result;
    }

    public static Result<Boolean> isSnsShareRewarded(long second, SnsShareData.ShareType snsType, String playerName) {
        try {
            ServerRequest serverRequest = new ServerRequest(PromotionUris.isSNSShareRewardUri);
            serverRequest.addBody("appId", SessionManager.instance.config.getAppId());
            serverRequest.addBody("seq", Long.valueOf(second));
            serverRequest.addBody("shareType", snsType.name());
            if (!TextUtils.isEmpty(playerName)) {
                serverRequest.addBody("code", playerName);
            }
            CallResult requestServer = ServerService.requestServer(serverRequest);
            if (!requestServer.isSuccess()) {
                return new Result(requestServer);
            }
            return Result.of(Boolean.valueOf(((Boolean) ((JsonObject) requestServer.getContent()).get("exists")).booleanValue()));
        } catch (Exception e) {
            return ErrorResults.errorResult(e, "PromotionService", e, 4001);
        }
    }

    public static boolean handlePermissionFailed(Activity activity, List<String> permissions) {
        Logger2.info("PermissionManager", "handlePermissionFailed: " + permissions);
        for (String permission : permissions) {
            boolean granted = b.g.b.a_2.a(activity, permission) == 0;
            if (!granted) {
                boolean showRationale = b.g.a.b_2.a(activity, permission);
                Logger2.info("PermissionManager", "shouldShowRequestPermissionRationale: " + showRationale);
                boolean hasBeenRequested = getPrefBooleanOrFalse(activity, "KG_Permissions", permission);
                Logger2.info("PermissionManager", "hasBeenRequest: " + hasBeenRequested);
                if (!showRationale && hasBeenRequested) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int convertErrorCode(int nativeErrorCode) {
        if (nativeErrorCode > 0) {
            return nativeErrorCode;
        }
        switch (nativeErrorCode) {
            case -776:
            case -401:
                return 4010;
            case -101:
            case -102:
            case -103:
            case -402:
            case -201:
            case -10:
            case -301:
            case -403:
            case -502:
            case -601:
                return 4002;
            case -405:
                return -405;
            case -406:
                return -406;
            case -777:
                return 1001;
            case -888:
                return 9999;
            case -1:
                return 500;
            case -2:
                return 4000;
            case -3:
                return 5001;
            case -4:
                return 461;
            case -5:
                return 403;
            case -603:
                return 2001;
            case -9798:
                return 473;
            case -501:
                return 7202;
            case -504:
                return 5001;
            case -530:
                return 7101;
            case -531:
                return 7001;
            case -532:
                return 7002;
            case -602:
                return 7003;
            case -604:
            case -605:
                return 4000;
            case -606:
                return 7004;
            default:
                return nativeErrorCode;
        }
    }
}
