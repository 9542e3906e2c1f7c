package app.cafe.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bridge.LayoutRes;
import app.bridge.Logger2;
import app.bridge.SdkIdResources;
import app.bridge.StringIds;
import app.bridge.action.Bridge;
import app.elneria.SdkUtil;

import java.util.Map;

/**
 * The SDK's web dialog: a web view in a dialog window, sized by its params. A kakaogamelink://
 * link closes it with that link as its result; a platform link (Zinny://...) runs through the
 * bridge; a page call (kakaogamesdk://name?...) goes to the URI handler of that name.
 */
public class CafeOptions extends Dialog {
    /** Scheme of the page calls, e.g. kakaogamesdk://copyToClipboard?text=abc. */
    public static final String HANDLER_SCHEME = "kakaogamesdk";
    /** Host of the page call that adds a home-screen shortcut (uri, title, iconUri). */
    public static final String SHORTCUT_HOST = "addShortcut";

    public final Activity activity;
    public final String url;
    public final WebDialogParams params;
    public WebView webView;
    public WebDialogHelper helper;
    public SwipeRefreshLayout refreshLayout;
    public View topBarBack;
    public View cafeLogo;
    public View closeButton;
    public View progressView;
    /** Space below the content box; the keyboard padding leaves it out. */
    public int bottomOffset;
    public boolean hideContent;
    /** The link the dialog was closed with, or null. */
    public String result;

    public CafeOptions(Activity activity, String url) {
        this(activity, url, new WebDialogParams());
    }

    public CafeOptions(Activity activity, String url, WebDialogParams params) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.url = url;
        this.params = params != null ? params : new WebDialogParams();
        setCanceledOnTouchOutside(this.params.cancelable || this.params.closeOnTouch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (params.fullScreen || params.fullscreen || params.popupStyle) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setupViews();
        setupWebView();
        adjustLayout(SdkUtil.getCutoutHeight(activity));
        if (hideContent || params.hideContent) {
            findViewById(SdkIdResources.zinny_sdk_dialog_web).setVisibility(View.INVISIBLE);
        }
        Logger2.debug("WebDialog", "load: " + url);
        webView.loadUrl(url);
    }

    /** Builds the views; subclasses set their own layout. */
    public void setupViews() {
        setContentView(LayoutRes.zinny_sdk_dialog_web);
        View mainView = findViewById(SdkIdResources.zinny_sdk_dialog_web_main);
        if (params.backgroundColor != Integer.MAX_VALUE) {
            mainView.setBackgroundColor(params.backgroundColor);
        }
        webView = (WebView) findViewById(SdkIdResources.zinny_sdk_dialog_web_content);
        if (params.transparentBackground) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            findViewById(SdkIdResources.zinny_sdk_dialog_web).setBackgroundColor(Color.TRANSPARENT);
        }
        progressView = findViewById(SdkIdResources.zinny_sdk_progress_view);

        View topBar = findViewById(SdkIdResources.zinny_sdk_dialog_web_topbar);
        topBar.setVisibility(params.isTitleShown() ? View.VISIBLE : View.GONE);
        topBarBack = findViewById(SdkIdResources.zinny_sdk_dialog_web_topbar_back);
        topBarBack.setOnClickListener(new WebBackButtonListener(this));
        closeButton = findViewById(SdkIdResources.zinny_sdk_dialog_web_topbar_close);
        closeButton.setOnClickListener(new CloseButtonListener(this));
        closeButton.setVisibility(params.isCloseButtonShown() && !hideContent ? View.VISIBLE : View.GONE);

        helper = new WebDialogHelper(activity, webView, params.uriHandler, params.bottomOffset);
    }

    /** Settings, clients and listeners shared by every web dialog. */
    public void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new DialogWebViewClient());
        webView.setWebChromeClient(helper);
        setOnKeyListener(new BackKeyListener(this));
        if (params.resizable) {
            View root = getWindow().getDecorView();
            View content = findViewById(SdkIdResources.zinny_sdk_dialog_web);
            root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardPaddingListener(this, root, content));
        }
    }

    /**
     * Places the content box: the params' size for this orientation when given (centred, capped
     * by the screen), else the whole window below the cutout.
     */
    public void adjustLayout(int cutoutTop) {
        View box = findViewById(SdkIdResources.zinny_sdk_dialog_web);
        if (box == null) {
            return;
        }
        boolean portrait = SdkUtil.isPortrait(activity);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        RelativeLayout.LayoutParams lp;
        if (params.hasCustomSize(portrait)) {
            Resources res = activity.getResources();
            int width = Math.min(res.getDimensionPixelSize(params.sideInsetRes(portrait)), size.x);
            int height = Math.min(res.getDimensionPixelSize(params.bottomInsetRes(portrait)), size.y - cutoutTop);
            lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            bottomOffset = (size.y - height) / 2;
        } else {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.topMargin = cutoutTop;
            bottomOffset = params.bottomOffset;
        }
        box.setLayoutParams(lp);
    }

    /** Ends the dialog with a link as its result. */
    public void closeWithResult(String link) {
        result = link;
        dismiss();
    }

    @Override
    public void dismiss() {
        if (helper != null) {
            helper.dismissUriHandler();
        }
        super.dismiss();
    }

    /**
     * Routes the links a page opens. Returns true when the link was taken here and the web view
     * must not load it.
     */
    public boolean handleUrl(String link) {
        Logger2.debug("WebDialog", "handleUrl: " + link);
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (link.toLowerCase().startsWith("kakaogamelink://")) {
            closeWithResult(link);
            return true;
        }
        if (HANDLER_SCHEME.equals(scheme)) {
            if (SHORTCUT_HOST.equals(uri.getHost())) {
                new WebDialogUriHandler().handle(uri);
            } else if (!helper.dispatcher.dispatch(webView, uri)) {
                Logger2.warn("WebDialog", "no uri handler: " + link);
            }
            return true;
        }
        if (Bridge.isPlatformScheme(uri.getScheme() + "://" + uri.getAuthority())) {
            new Thread(new DeepLinkRunnable(helper, link)).start();
            return true;
        }
        if ("http".equals(scheme) || "https".equals(scheme) || "about".equals(scheme)) {
            return false;
        }
        // market://, tel:, intent and app links go to whatever app answers them.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Logger2.warn("WebDialog", "no activity for: " + link, e);
        }
        return true;
    }

    /** Page navigation of the dialog's web views. */
    public class DialogWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            return handleUrl(link);
        }

        @Override
        public void onPageStarted(WebView view, String link, android.graphics.Bitmap favicon) {
            if (progressView != null && params.showProgress && params.showLoading) {
                progressView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String link) {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (topBarBack != null) {
                // As the back listeners do: with no logo the button keeps its space (INVISIBLE).
                boolean back = helper.canHandleBack() || webView.canGoBack();
                if (cafeLogo != null) {
                    topBarBack.setVisibility(back ? View.VISIBLE : View.GONE);
                    cafeLogo.setVisibility(back ? View.GONE : View.VISIBLE);
                } else {
                    topBarBack.setVisibility(back ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    /**
     * How a web dialog looks: its size per orientation (dimen ids, 0 for none), bars, background
     * and close behaviour. Callers set the fields; some settings are set under more than one name.
     */
    public static class WebDialogParams {
        public int portraitWidth;
        public int portraitHeight;
        public int landscapeWidth;
        public int landscapeHeight;
        public boolean customSize;
        public boolean usePortraitSize;
        public boolean useLandscapeSize;
        public boolean enableCustomSize;
        public boolean enableShare;
        public boolean showTitle = true;
        public boolean hideTitle;
        public boolean showHeader = true;
        public boolean rewardStyle;
        public boolean showCloseButton = true;
        public boolean hideCloseButton;
        public boolean closable = true;
        public boolean fullScreen;
        public boolean fullscreen;
        public boolean popupStyle;
        public boolean cancelable;
        public boolean closeOnTouch;
        public boolean showProgress = true;
        public boolean showLoading = true;
        public boolean transparentBackground;
        public boolean resizable = true;
        public boolean hideContent;
        /** Integer.MAX_VALUE keeps the layout's backdrop. */
        public int backgroundColor = Integer.MAX_VALUE;
        public int bottomOffset;
        public Map<String, Object> customData;
        /** Page-call handlers; null uses the SDK's own. */
        public UriHandlerDispatcher uriHandler;
        public WebDialogCloseAction closeAction;

        public static void markCustomSize(WebDialogParams params, boolean on) {
            params.customSize = on;
        }

        public static void applyScreenSize(WebDialogParams params, boolean on) {
            params.customSize = on;
        }

        public boolean hasCustomSize(boolean portrait) {
            boolean on = customSize || usePortraitSize || useLandscapeSize || enableCustomSize || enableShare;
            return on && sideInsetRes(portrait) != 0 && bottomInsetRes(portrait) != 0;
        }

        /** The dimen id of the content height for the orientation. */
        public int bottomInsetRes(boolean portrait) {
            return portrait ? portraitHeight : landscapeHeight;
        }

        /** The dimen id of the content width for the orientation. */
        public int sideInsetRes(boolean portrait) {
            return portrait ? portraitWidth : landscapeWidth;
        }

        public boolean isTitleShown() {
            return showTitle && showHeader && !hideTitle && !rewardStyle;
        }

        public boolean isCloseButtonShown() {
            return showCloseButton && closable && !hideCloseButton;
        }
    }

    /** What the close button and the back key do instead of closing, when set. */
    public interface WebDialogCloseAction {
        void showRewardPopup(CafeOptions dialog);
    }

    /**
     * Page-side extras of the web view: JS confirm, the image chooser, full-screen views and
     * windows a page opens (shown over the page, stepped back first).
     */
    public class WebDialogHelper extends WebChromeClient {
        public final Activity activity;
        public final WebView webView;
        public final UriHandlerDispatcher dispatcher;
        public final int bottomOffset;
        /** The view shown over the page (an opened window or a full-screen view), or null. */
        public View animatedView;
        public CustomViewCallback customViewCallback;
        /** The chooser waiting for a picked image, or null. */
        public PickerHolder pendingUriHandler;

        public WebDialogHelper(Activity activity, WebView webView, UriHandlerDispatcher uriHandler, int bottomOffset) {
            this.activity = activity;
            this.webView = webView;
            this.dispatcher = uriHandler != null ? uriHandler : new UriHandlerDispatcher();
            this.bottomOffset = bottomOffset;
        }

        public boolean canHandleBack() {
            return animatedView != null && animatedView.getVisibility() == View.VISIBLE;
        }

        /** Steps back in the opened window, or closes it. */
        public void handleBack() {
            if (animatedView instanceof WebView && ((WebView) animatedView).canGoBack()) {
                ((WebView) animatedView).goBack();
            } else {
                hideAnimatedView();
            }
        }

        /** Fades the view over the page out; it is gone once the fade ends. */
        public void hideAnimatedView() {
            if (!canHandleBack()) {
                return;
            }
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            Animation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(200);
            fade.setAnimationListener(new AnimationEndListener(this));
            animatedView.startAnimation(fade);
        }

        /** Answers a waiting chooser with nothing. */
        public void dismissUriHandler() {
            if (pendingUriHandler != null) {
                pendingUriHandler.cancel();
                pendingUriHandler = null;
            }
        }

        public void showOverPage(View view) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (animatedView != null) {
                parent.removeView(animatedView);
            }
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            animatedView = view;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView child = new WebView(activity);
            child.getSettings().setJavaScriptEnabled(true);
            child.setWebViewClient(new DialogWebViewClient());
            child.setWebChromeClient(this);
            showOverPage(child);
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(child);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            if (window == animatedView) {
                hideAnimatedView();
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customViewCallback = callback;
            showOverPage(view);
        }

        @Override
        public void onHideCustomView() {
            hideAnimatedView();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            View titleView = CafeOptions.this.findViewById(SdkIdResources.zinny_sdk_dialog_web_topbar_title);
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String link, String message, JsResult result) {
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(StringIds.zinny_sdk_common_button_ok, new JsConfirmListener(this, result))
                    .setNegativeButton(StringIds.zinny_sdk_common_button_cancel, new JsCancelListener(result))
                    .setCancelable(false)
                    .show();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            dismissUriHandler();
            pendingUriHandler = new PickerHolder(filePathCallback);
            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            new PermissionCheckCallback(CafeOptions.this, new ImagePickHandler(pendingUriHandler), activity, permission)
                    .deliver(SdkUtil.checkPermission(activity, permission));
            return true;
        }
    }

    /** Cancels a JS confirm. */
    public static class JsCancelListener implements DialogInterface.OnClickListener {
        public final JsResult result;

        public JsCancelListener(JsResult result) {
            this.result = result;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.cancel();
        }
    }

    /** A page's image chooser waiting for the gallery. */
    public class PickerHolder {
        public final CafeOptions owner = CafeOptions.this;
        public final ValueCallback<Uri[]> callback;

        public PickerHolder(ValueCallback<Uri[]> callback) {
            this.callback = callback;
        }

        public void cancel() {
            if (callback != null) {
                callback.onReceiveValue(null);
            }
        }
    }

    /** The shortcut page call: asks for the shortcut permission, then adds the shortcut. */
    public class WebDialogUriHandler {
        public final CafeOptions owner = CafeOptions.this;

        public void handle(Uri uri) {
            String permission = "com.android.launcher.permission.INSTALL_SHORTCUT";
            new PermissionCheckCallback(owner, new UriPermissionCallback(this, uri), activity, permission)
                    .deliver(SdkUtil.checkPermission(activity, permission));
        }
    }
}
