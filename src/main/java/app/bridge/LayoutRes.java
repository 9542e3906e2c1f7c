package app.bridge;

/**
 * Layout resource ids (fixed in res/values/public.xml).
 */
public final class LayoutRes {
    public static final int zinny_sdk_notification = 0x7f0a0000;
    public static final int zinny_sdk_permission_noti = 0x7f0a0001;
}
