/*
 * Layout ids inflated for the notifications, the login, logout, coppa and screenshot screens, and
 * the web, coupon and promotion popups.
 */
package app.bridge;

/**
 * Layout resource ids (fixed in res/values/public.xml).
 */
public final class LayoutRes {
    public static final int zinny_sdk_notification = 0x7f0a0000;
    public static final int zinny_sdk_permission_noti = 0x7f0a0001;
    /**
     * From here the ids continue in a second consecutive run, separate from the two notification
     * layouts above.
     */
    public static final int kakao_game_sdk_coppa = 0x7f0a0010;
    public static final int kakao_game_sdk_login = 0x7f0a0011;
    public static final int kakao_game_sdk_login_item = 0x7f0a0012;
    public static final int kakao_game_sdk_logout_popup = 0x7f0a0013;
    public static final int kakao_game_sdk_screenshot = 0x7f0a0014;
    public static final int zinny_sdk_cafe_dialog_web_kakao = 0x7f0a0015;
    public static final int zinny_sdk_coupon_popup = 0x7f0a0016;
    public static final int zinny_sdk_dialog_web = 0x7f0a0017;
    public static final int zinny_sdk_promotion_ending_popup = 0x7f0a0018;
    public static final int zinny_sdk_promotion_start_popup = 0x7f0a0019;
}
