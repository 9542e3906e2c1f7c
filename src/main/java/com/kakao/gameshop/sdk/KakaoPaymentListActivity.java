/*
 * Shows the player's payment list in a full-screen WebView loaded from the game shop host,
 * authenticated by the "access_token" extra that GameShop.showPaymentListView supplies. Before the
 * layout is set, the window copies its system UI and flags from SessionManager.instance.activity.
 * Once attached, the top bar grows by the cutout height in portrait. Page callbacks drive the
 * progress bar, and the activity closes from its close button or when the page closes its window.
 */
package com.kakao.gameshop.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.core.SessionManager;
import app.elneria.SdkUtil;

import com.kakao.game.sdk.R;
import com.kakao.util.helper.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class KakaoPaymentListActivity extends Activity {
    public WebView paymentsListWebView;
    public ProgressBar progressBar;
    public Button closeButton;
    /**
     * Set only on API 28 and later; on older versions it stays 0.
     */
    public int displayCutoutMode;

    /**
     * This must run before setContentView. It needs SessionManager.instance.activity to be
     * non-null. Flags are added on top of this window's own flags, not swapped for them.
     */
    private void setVisibility() {
        // take over the window setup of the current game activity, in fullscreen
        final Activity currentActivity = SessionManager.instance.activity;
        // The game's system UI flags are ORed with the two fullscreen flags, so none of the game's
        // own flags are dropped.
        getWindow().getDecorView().setSystemUiVisibility(currentActivity.getWindow().getDecorView().getSystemUiVisibility()
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().addFlags(currentActivity.getWindow().getAttributes().flags);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // notch
            displayCutoutMode = currentActivity.getWindow().getAttributes().layoutInDisplayCutoutMode;
            getWindow().getAttributes().layoutInDisplayCutoutMode = displayCutoutMode;
        }
    }
    @Override
    public void onAttachedToWindow() { // for notch
        // Runs after onCreate has set the layout, so the top bar can be found here.
        final int cutoutHeight = SdkUtil.getCutoutHeight(this);
        if (cutoutHeight > 0 && SdkUtil.isPortrait(this)) {
            RelativeLayout paymentTopBar = (RelativeLayout) findViewById(R.id.payment_top_bar);
            // The cast needs the top bar's parent to be a LinearLayout. For example, an
            // action_bar_height of 56 px and a cutout of 80 px give a bar of 136 px.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) paymentTopBar.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.action_bar_height) + cutoutHeight;
            paymentTopBar.setLayoutParams(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisibility();
        // Layout and ids are looked up by name in the host package, so they can come from the app
        // rather than the SDK. A missing name gives 0, and the lookup fails.
        setContentView(getResources().getIdentifier("kakao_payment_list_activity", "layout", this.getPackageName()));
        paymentsListWebView = (WebView) findViewById(this.getResources().getIdentifier("payment_list_webview", "id", this.getPackageName()));
        progressBar = (ProgressBar) findViewById(this.getResources().getIdentifier("payment_list_progress", "id", this.getPackageName()));
        closeButton = (Button) findViewById(this.getResources().getIdentifier("payment_list_right_close_button", "id", this.getPackageName()));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings paymentListSettings = paymentsListWebView.getSettings();
        paymentListSettings.setJavaScriptEnabled(true);
        // This is needed together with onCloseWindow below, so that the page can close itself
        // through script.
        paymentListSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        paymentListSettings.setBuiltInZoomControls(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
        	// Compatibility mode lets the page load some insecure content that the strict default
        	// would block.
        	paymentListSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
        	cookieManager.setAcceptCookie(true);
            // Third-party cookies must be enabled per WebView from Lollipop on, and the payment
            // pages may rely on them.
            cookieManager.setAcceptThirdPartyCookies(paymentsListWebView, true);
        }

        Intent getIntent = getIntent();
        // This raw value is used only if UTF-8 encoding throws. A missing extra makes encode throw
        // NullPointerException, which the catch does not cover.
        String accessToken = getIntent.getStringExtra("access_token");
        try {
            // Encoding keeps token characters from breaking the query; for example, "+" becomes
            // "%2B".
            accessToken = URLEncoder.encode(getIntent
            		.getStringExtra("access_token"),
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The URL is https, then the game shop authority for the deploy phase, then the list path,
        // then the encoded token with access_token_type=2.
        String url = new StringBuilder().append("https://").append(GameShopServerProtocol.GAME_SHOP_API_AUTHORITY).append(GameShopServerProtocol.GET_SHOW_PAYMENT_LIST)
                                .append("?access_token=").append(accessToken)
                                .append("&access_token_type=2").toString();
        // This client is set before loadUrl, so the first page load already drives the progress
        // bar.
        paymentsListWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Raising the WebView over the progress bar hides the spinner once the page has
                // finished loading.
                paymentsListWebView.bringToFront();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is raised above the WebView on each navigation, because
                // onPageFinished pushed it behind.
                progressBar.bringToFront();
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        // the access token is left out of the log
        Logger.d("url : https://" + GameShopServerProtocol.GAME_SHOP_API_AUTHORITY + GameShopServerProtocol.GET_SHOW_PAYMENT_LIST);
        paymentsListWebView.loadUrl(url);

        paymentsListWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // A window.close() from the page ends this activity, in the same way as the close
                // button.
                finish();
            }
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100, which matches the bar's default maximum.
                progressBar.setProgress(progress);
            }
        });
    }
}
