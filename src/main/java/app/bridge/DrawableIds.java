/*
 * Holds integer identifiers for drawable images as public static final int fields that other code
 * reads by name; the class has no methods and no instance state. Most fields are compile-time
 * constants set where they are declared, while a subset are blank finals that get their values in
 * the static initializer at the end. Across the whole table the values rise in declaration order,
 * with gaps between runs, so a field's place in the list matches its place in the numeric order.
 */
package app.bridge;

/**
 * The app.bridge class DrawableIds represents drawable id.
 */
public final class DrawableIds
{
    /**
     * A field with an initializer like this one is a compile-time constant, so classes that read
     * it may have the number copied into them when they are compiled; changing a value here means
     * recompiling those readers as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
    public static final int abc_action_bar_item_background_material = 2131165185;
    public static final int abc_btn_borderless_material = 2131165186;
    public static final int abc_btn_check_material = 2131165187;
    /**
     * Values are not contiguous: the previous field ends at 2131165187 and this one starts at
     * 2131165189, so the number in between has no field in this class.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165189;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165190;
    public static final int abc_btn_colored_material = 2131165191;
    public static final int abc_btn_default_mtrl_shape = 2131165192;
    public static final int abc_btn_radio_material = 2131165193;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165196;
    /**
     * The two switch fields continue directly from the radio fields, 2131165196 then 2131165197
     * and 2131165198, with no gap.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165197;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165198;
    public static final int abc_cab_background_internal_bg = 2131165199;
    public static final int abc_cab_background_top_material = 2131165200;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165201;
    public static final int abc_control_background_material = 2131165202;
    public static final int abc_dialog_material_background = 2131165203;
    public static final int abc_edit_text_material = 2131165204;
    public static final int abc_ic_ab_back_material = 2131165205;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165206;
    public static final int abc_ic_clear_material = 2131165207;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165208;
    public static final int abc_ic_go_search_api_material = 2131165209;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165210;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165211;
    public static final int abc_ic_menu_overflow_material = 2131165212;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165213;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165214;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165215;
    public static final int abc_ic_search_api_material = 2131165216;
    public static final int abc_ic_star_black_16dp = 2131165217;
    public static final int abc_ic_star_black_36dp = 2131165218;
    public static final int abc_ic_star_black_48dp = 2131165219;
    public static final int abc_ic_star_half_black_16dp = 2131165220;
    public static final int abc_ic_star_half_black_36dp = 2131165221;
    public static final int abc_ic_star_half_black_48dp = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    public static final int abc_switch_thumb_material = 2131165253;
    public static final int abc_switch_track_mtrl_alpha = 2131165254;
    public static final int abc_tab_indicator_material = 2131165255;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165256;
    public static final int abc_text_cursor_material = 2131165257;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165258;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165259;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165260;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165261;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165263;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165264;
    public static final int abc_textfield_default_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165267;
    public static final int abc_textfield_search_material = 2131165268;
    /**
     * This field closes the first contiguous run; the next field jumps from 2131165269 to
     * 2131165310.
     */
    public static final int abc_vector_test = 2131165269;
    public static final int ic_action_cancel_black = 2131165310;
    public static final int ic_action_previous_item_black = 2131165311;

    /**
     * These four fields form one run, 2131165320 to 2131165323, which the blank finals below
     * continue.
     */
    public static final int kakao_game_daum_cafe_back = 2131165320;
    public static final int kakao_game_daum_cafe_close = 2131165321;
    public static final int kakao_game_daum_cafe_logo = 2131165322;
    public static final int kakao_game_screenshot_icon = 2131165323;

    /**
     * Declared without an initializer, this and the other blank finals in the class are not
     * compile-time constants: each must be assigned exactly once in the static initializer,
     * readers fetch the value at run time after the class is initialized, and the field cannot
     * serve as a switch case label.
     */
    public static final int kakao_game_screenshot_rectangle;
    public static final int kakao_game_screenshot_square;
    /**
     * This constant, 2131165326, lies between the static-initializer values 2131165325 for the
     * square field and 2131165327 for the off icon, so the run from 2131165320 stays unbroken
     * across both kinds of declaration.
     */
    public static final int kakao_game_sdk_close_icon = 2131165326;
    public static final int kakao_game_sdk_off_icon;
    public static final int kakao_game_sdk_on_icon;

    public static final int kakao_game_sdk_watermark_img;

    /**
     * Another gap: 2131165329 for the watermark field is followed by 2131165348 here, and then by
     * 2131165369 on the next line.
     */
    public static final int loading = 2131165348;
    public static final int login_bg_popup_box = 2131165369;

    /**
     * The login popup background fields mix both styles: box and layer have initializers
     * (2131165369 and 2131165373), while fb, google, guest and talk are blank finals set to
     * 2131165370, 2131165371, 2131165372 and 2131165374.
     */
    public static final int login_bg_popup_fb;
    public static final int login_bg_popup_google;
    public static final int login_bg_popup_guest;
    public static final int login_bg_popup_layer = 2131165373;
    public static final int login_bg_popup_talk;

    public static final int login_bg_start = 2131165375;
    public static final int login_ico_close = 2131165376;

    public static final int login_ico_fb_blue;
    public static final int login_ico_fb_white;

    /**
     * Of the three google icon fields, only the plain one is a blank final (2131165379); the blue
     * and white variants follow it as constants 2131165380 and 2131165381.
     */
    public static final int login_ico_google;
    public static final int login_ico_google_blue = 2131165380;
    public static final int login_ico_google_white = 2131165381;
    public static final int login_ico_guest;
    public static final int login_ico_guest_black;
    public static final int login_ico_talk_black;
    public static final int login_ico_talk_brown;
    /**
     * The logo constant 2131165386 is followed by four popup bar blank finals taking 2131165387 to
     * 2131165390, and the ryan image constants then resume at 2131165391.
     */
    public static final int login_img_logo = 2131165386;

    public static final int login_img_popup_bar_fb;
    public static final int login_img_popup_bar_google;

    public static final int login_img_popup_bar_guest;
    public static final int login_img_popup_bar_talk;

    public static final int login_img_ryan = 2131165391;
    public static final int login_img_ryan_land = 2131165392;
    /**
     * After 2131165392 the values jump to 2131165402, and the notification fields then run without
     * a gap to 2131165413.
     */
    public static final int notification_action_background = 2131165402;
    public static final int notification_bg = 2131165403;
    public static final int notification_bg_low = 2131165404;
    public static final int notification_bg_low_normal = 2131165405;
    public static final int notification_bg_low_pressed = 2131165406;
    public static final int notification_bg_normal = 2131165407;
    public static final int notification_bg_normal_pressed = 2131165408;
    public static final int notification_icon_background = 2131165409;
    public static final int notification_template_icon_bg = 2131165410;
    public static final int notification_template_icon_low_bg = 2131165411;
    public static final int notification_tile_bg = 2131165412;
    public static final int notify_panel_notification_icon_bg = 2131165413;

    public static final int popup_coupon_inputbox = 2131165414;

    public static final int popup_promotion_btn_check = 2131165415;
    /**
     * The checked button is a blank final, 2131165416, placed between the check constant
     * 2131165415 and the close constant 2131165417.
     */
    public static final int popup_promotion_btn_checked;
    public static final int popup_promotion_btn_close = 2131165417;
    /**
     * Values skip from 2131165417 to 2131165428 here, and again from 2131165429 to 2131165431
     * before the last four fields.
     */
    public static final int tooltip_frame_dark = 2131165428;
    public static final int tooltip_frame_light = 2131165429;
    public static final int zinny_sdk_popup_bg = 2131165431;
    public static final int zinny_sdk_popup_bottom_bg = 2131165432;
    public static final int zinny_sdk_popup_bottom_bg_left = 2131165433;
    public static final int zinny_sdk_popup_bottom_bg_right = 2131165434;

    static {
        // Runs once, when the class is first initialized, and gives every blank final declared
        // above its single value; removing an assignment or adding a second one for the same field
        // is a compile error, because Java requires each blank static final to be definitely
        // assigned exactly once here.
        kakao_game_screenshot_rectangle = 2131165324;
        kakao_game_screenshot_square = 2131165325;
        kakao_game_sdk_off_icon = 2131165327;
        kakao_game_sdk_on_icon = 2131165328;
        kakao_game_sdk_watermark_img = 2131165329;
        // The assignments follow declaration order and none of them reads another field, so
        // reordering them does not change any value.
        login_bg_popup_fb = 2131165370;
        login_bg_popup_google = 2131165371;
        login_bg_popup_guest = 2131165372;
        login_bg_popup_talk = 2131165374;
        login_ico_fb_blue = 2131165377;
        login_ico_fb_white = 2131165378;
        login_ico_google = 2131165379;
        login_ico_guest = 2131165382;
        login_ico_guest_black = 2131165383;
        login_ico_talk_black = 2131165384;
        login_ico_talk_brown = 2131165385;
        login_img_popup_bar_fb = 2131165387;
        login_img_popup_bar_google = 2131165388;
        login_img_popup_bar_guest = 2131165389;
        login_img_popup_bar_talk = 2131165390;
        popup_promotion_btn_checked = 2131165416;
    }
}
