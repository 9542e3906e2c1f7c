package app.bridge;

/**
 * Animation resource ids (fixed in res/values/public.xml).
 */
public final class AnimRes {
    public static final int zinny_sdk_rotate = 0x7f020000;
}
