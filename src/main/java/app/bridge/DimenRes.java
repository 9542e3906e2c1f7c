/*
 * Dimension ids for the cafe, login and starting promotion layouts, numbered consecutively in one
 * range; a new entry takes the next value and must be added to public.xml too.
 */
package app.bridge;

/**
 * Dimension resource ids (fixed in res/values/public.xml).
 */
public final class DimenRes {
    public static final int sdk_cafe_menu_tab = 0x7f060000;
    public static final int sdk_cafe_title = 0x7f060001;
    public static final int sdk_cafe_min_bottom_margin = 0x7f060002;
    public static final int sdk_cafe_min_side_margin = 0x7f060003;
    /**
     * Landscape variants of the two cafe margins above.
     */
    public static final int sdk_cafe_land_min_bottom_margin = 0x7f060004;
    public static final int sdk_cafe_land_min_side_margin = 0x7f060005;
    /**
     * Login dialog sizes, portrait then landscape, plus land_multi and exit side margins.
     */
    public static final int sdk_login_port_side_margin = 0x7f060006;
    public static final int sdk_login_port_dialog_width = 0x7f060007;
    public static final int sdk_login_land_side_margin = 0x7f060008;
    public static final int sdk_login_land_dialog_width = 0x7f060009;
    public static final int sdk_login_land_multi_side_margin = 0x7f06000a;
    public static final int sdk_login_exit_side_margin = 0x7f06000b;
    /**
     * Promotion margin and bar height, then image width and height per orientation.
     */
    public static final int sdk_starting_promotion_side_margin = 0x7f06000c;
    public static final int sdk_starting_promotion_bottom_bar_height = 0x7f06000d;
    public static final int sdk_starting_promotion_port_image_width = 0x7f06000e;
    public static final int sdk_starting_promotion_port_image_height = 0x7f06000f;
    public static final int sdk_starting_promotion_land_image_width = 0x7f060010;
    public static final int sdk_starting_promotion_land_image_height = 0x7f060011;
}
