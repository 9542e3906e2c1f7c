/*
 * Colour ids for the gray and white notification themes, each with background, content, time and
 * title text in that order; the ids run consecutively, gray first.
 */
package app;

/**
 * Colour resource ids of the push notification themes (fixed in res/values/public.xml).
 */
public final class ColorIds {
    public static final int zinny_sdk_notification_gray_bg = 0x7f050000;
    public static final int zinny_sdk_notification_gray_content_text = 0x7f050001;
    public static final int zinny_sdk_notification_gray_time_text = 0x7f050002;
    public static final int zinny_sdk_notification_gray_title_text = 0x7f050003;
    /**
     * White theme begins here with the same four roles.
     */
    public static final int zinny_sdk_notification_white_bg = 0x7f050004;
    public static final int zinny_sdk_notification_white_content_text = 0x7f050005;
    public static final int zinny_sdk_notification_white_time_text = 0x7f050006;
    public static final int zinny_sdk_notification_white_title_text = 0x7f050007;
}
