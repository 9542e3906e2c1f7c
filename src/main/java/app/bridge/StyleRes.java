package app.bridge;

/**
 * Style resource ids (fixed in res/values/public.xml).
 */
public final class StyleRes {
    public static final int Theme_AppCompat_Dialog = 0x7f0e0000;
}
