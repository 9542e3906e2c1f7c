/*
 * Builds and sizes the cafe web dialog on top of CafeOptions. setupViews inflates the layout and
 * stores the web view, refresh layout, helper, logo and back button in inherited fields that this
 * package's listeners read. adjustLayout fits the content view to the screen at a fixed ratio:
 * height 1.55 times width in portrait, width twice height in landscape. It widens the margins when
 * that ratio cannot fit inside the minimum margins, and it sets bottomOffset, which
 * KeyboardPaddingListener subtracts from the keyboard height.
 */
package app.cafe.web;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bridge.DimenRes;
import app.bridge.LayoutRes;
import app.bridge.Logger2;
import app.bridge.SdkIdResources;
import app.elneria.ElneriaConfig;
import app.elneria.SdkUtil;

public class CafeWebDialog extends CafeOptions {
    public CafeWebDialog(Activity activity, String url, WebDialogParams params) {
        super(activity, url, params);
    }

    @Override
    public void adjustLayout(int topMargin) {
        View contentView = findViewById(SdkIdResources.zinny_sdk_dialog_web);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y;
        int screenWidth = size.x;
        Logger2.debug("CafeWebDialog", "screenWidth: " + screenWidth + ", screenHeight: " + screenHeight);

        boolean isPortrait = SdkUtil.isPortrait(activity);
        // Half the room left once an inset dimension is removed, taken on whichever axis gives
        // less; e.g. a 1080x2340 screen with a 340 px bottom inset and an 80 px side inset gives
        // min(1000, 500) = 500.
        bottomOffset = Math.min(
            (screenHeight - activity.getResources().getDimensionPixelSize(params.bottomInsetRes(isPortrait))) / 2,
            (screenWidth - activity.getResources().getDimensionPixelSize(params.sideInsetRes(isPortrait))) / 2
        );

        // Copied from the current params so that only the margins change; the result is rewrapped
        // as RelativeLayout.LayoutParams before it is applied.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(contentView.getLayoutParams());

        int viewHeight = 0;
        int viewWidth = 0;
        int horMargin = 0;
        int vetMargin = 0;

        int tabHeight = activity.getResources().getDimensionPixelSize(DimenRes.sdk_cafe_menu_tab);
        int titleHeight = activity.getResources().getDimensionPixelSize(DimenRes.sdk_cafe_title);

        if (isPortrait) {
            int land_cafeMinBottomMargin = activity.getResources().getDimensionPixelSize(DimenRes.sdk_cafe_min_bottom_margin);
            int land_cafeMinSideMargin = activity.getResources().getDimensionPixelSize(DimenRes.sdk_cafe_min_side_margin);

            Logger2.debug("CafeWebDialog", "titleHeight: " + titleHeight
                    + ", insideBarSize: " + tabHeight
                    + ", minBottomMargin: " + land_cafeMinBottomMargin
                    + ", minSideMargin: " + land_cafeMinSideMargin
            );
            // portrait
            // 1. 컨텐츠 영역의 가로를 기준으로 Dialog 비율과 마진 계산
            horMargin = land_cafeMinSideMargin;
            viewWidth = screenWidth - horMargin * 2;
            // Integer math, so sizes truncate; e.g. a 1080 px width with a 40 px side margin gives
            // 1000 x 1550.
            viewHeight = viewWidth * 155 / 100;  // 310:200

            // Whatever height remains becomes the bottom margin: with a 120 px tab and a 150 px
            // title on a 2340 px screen, 2340 - 1550 - 270 = 520.
            vetMargin = screenHeight - viewHeight - tabHeight - titleHeight;
            if(vetMargin < land_cafeMinBottomMargin) {
                // 2. 컨텐츠 영역의 세로를 기준으로 Dialog 비율과 마진 계산
                vetMargin = land_cafeMinBottomMargin;
                // Fallback example: on 1080x1920 the bottom margin would be 100, so with a 200 px
                // minimum the height becomes 1920 - 270 - 200 = 1450, the width 935, and each side
                // (1080 - 935) / 2 = 72.
                viewHeight = screenHeight - tabHeight - titleHeight - vetMargin;
                viewWidth = viewHeight * 100 / 155;
                horMargin = (screenWidth - viewWidth) / 2;
            }

            Logger2.debug("CafeWebDialog", "viewHeight: " + viewHeight + ", viewWidth: " + viewWidth);
            Logger2.debug("CafeWebDialog", "horMargin: " + horMargin + ", vetMargin: " + vetMargin);

            lp.setMargins(horMargin, topMargin, horMargin, vetMargin);
        } else {
            int land_cafeMinBottomMargin = activity.getResources().getDimensionPixelSize(DimenRes.sdk_cafe_land_min_bottom_margin);
            int land_cafeMinSideMargin = activity.getResources().getDimensionPixelSize(DimenRes.sdk_cafe_land_min_side_margin);

            Logger2.debug("CafeWebDialog", "titleHeight: " + titleHeight
                    + ", insideBarSize: " + tabHeight
                    + ", minBottomMargin: " + land_cafeMinBottomMargin
                    + ", minSideMargin: " + land_cafeMinSideMargin
            );
            // landscape
            // 1. 컨텐츠 영역의 세로를 기준으로 Dialog 비율과 마진 계산
            vetMargin = land_cafeMinBottomMargin;
            viewHeight = (screenHeight - titleHeight) - vetMargin;
            viewWidth = viewHeight * 2;  // 200:100
            // Here the tab height comes out of the width, not the height; e.g. 2340x1080 with a
            // 150 px title and a 100 px minimum bottom gives height 830, width 1660, and (2340 -
            // 1660 - 120) / 2 = 280 per side.
            horMargin = (screenWidth - viewWidth - tabHeight) / 2;
            if(horMargin < land_cafeMinSideMargin) {
                // 2. 컨텐츠 영역의 가로를 기준으로 Dialog 비율과 마진 계산
                horMargin = land_cafeMinSideMargin;
                viewWidth = screenWidth - tabHeight - horMargin * 2;
                viewHeight = viewWidth / 2;
                // Fallback example: with a 300 px minimum side margin on that screen the width
                // becomes 2340 - 120 - 600 = 1620, the height 810, and the bottom margin 1080 -
                // 150 - 810 = 120.
                vetMargin = (screenHeight - titleHeight) - viewHeight;
            }

            Logger2.debug("CafeWebDialog", "viewHeight: " + viewHeight + ", viewWidth: " + viewWidth);
            Logger2.debug("CafeWebDialog", "horMargin: " + horMargin + ", vetMargin: " + vetMargin);

            // The cutout height is added to the left margin for orientation 0 and to the right for
            // 1. A screen that is landscape unrotated (-1) has the cutout on top.
            if (SdkUtil.getScreenOrientation(activity) == 0) {
                lp.setMargins(horMargin + topMargin, 0, horMargin, vetMargin);
            } else if (SdkUtil.getScreenOrientation(activity) == 1) {
                lp.setMargins(horMargin, 0, horMargin + topMargin, vetMargin);
            } else {
                lp.setMargins(horMargin, topMargin, horMargin, vetMargin);
            }
        }

        contentView.setLayoutParams(new RelativeLayout.LayoutParams(lp));
    }

    @Override
    public void setupViews() {
        setContentView(LayoutRes.zinny_sdk_cafe_dialog_web_kakao);

        View mainView = findViewById(SdkIdResources.zinny_sdk_dialog_web_main);
        // Integer.MAX_VALUE marks that no background color was requested, leaving the layout's own
        // background.
        if (params.backgroundColor != Integer.MAX_VALUE) {
            mainView.setBackgroundColor(params.backgroundColor);
        }

        webView = (WebView) findViewById(SdkIdResources.zinny_sdk_dialog_web_content);
        // Mixed-content mode and third-party cookie settings exist only from Lollipop on, so older
        // devices skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(SdkIdResources.zinny_sdk_dialog_web_layout);
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new WebRefreshListener(this));

        // Must follow the webView assignment, as it receives that view; the back listeners consult
        // this helper before the web history.
        helper = new WebDialogHelper(activity, webView, params.uriHandler, params.bottomOffset);

        // Scripts may open windows only for cafe.daum.net URLs, and not at all when the config
        // holds the offWebviewPopup key.
        if (!ElneriaConfig.hasAnyKey(new String[]{"offWebviewPopup"}) && url.contains("cafe.daum.net")) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportMultipleWindows(true);
        }

        // TopBarBackListener swaps these two views once the web history is used up.
        cafeLogo = findViewById(SdkIdResources.zinny_sdk_dialog_cafe_logo);

        topBarBack = findViewById(SdkIdResources.zinny_sdk_dialog_web_topbar_back);
        topBarBack.setOnClickListener(new TopBarBackListener(this));

        View btnClose = findViewById(SdkIdResources.zinny_sdk_dialog_web_topbar_close);
        btnClose.setOnClickListener(new TopBarCloseListener(this));
    }
}
