/*
 * Holds int identifier constants, one per field, grouped by name prefix. Values rise as the names
 * go in sorted order. Most fields get their value inline, which makes them compile-time constants.
 * Four are blank finals that the static initializer fills in when the class loads, so reading them
 * goes through the class at run time.
 */
package app.resources;

public final class StringResources {
    /**
     * Inline hex values make these compile-time constants, so javac copies them into every class
     * that reads them; changing one means rebuilding those classes too.
     */
    public static final int abc_action_bar_home_description = 0x7f0d006d;
    public static final int abc_action_bar_up_description = 0x7f0d006e;
    public static final int abc_action_menu_overflow_description = 0x7f0d006f;
    public static final int abc_action_mode_done = 0x7f0d0070;
    public static final int abc_activity_chooser_view_see_all = 0x7f0d0071;
    public static final int abc_activitychooserview_choose_application = 0x7f0d0072;
    public static final int abc_capital_off = 0x7f0d0073;
    public static final int abc_capital_on = 0x7f0d0074;
    public static final int abc_menu_alt_shortcut_label = 0x7f0d0075;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0d0076;
    public static final int abc_menu_delete_shortcut_label = 0x7f0d0077;
    public static final int abc_menu_enter_shortcut_label = 0x7f0d0078;
    public static final int abc_menu_function_shortcut_label = 0x7f0d0079;
    public static final int abc_menu_meta_shortcut_label = 0x7f0d007a;
    public static final int abc_menu_shift_shortcut_label = 0x7f0d007b;
    public static final int abc_menu_space_shortcut_label = 0x7f0d007c;
    public static final int abc_menu_sym_shortcut_label = 0x7f0d007d;
    public static final int abc_prepend_shortcut_label = 0x7f0d007e;
    public static final int abc_search_hint = 0x7f0d007f;
    public static final int abc_searchview_description_clear = 0x7f0d0080;
    public static final int abc_searchview_description_query = 0x7f0d0081;
    public static final int abc_searchview_description_search = 0x7f0d0082;
    public static final int abc_searchview_description_submit = 0x7f0d0083;
    public static final int abc_searchview_description_voice = 0x7f0d0084;
    public static final int abc_shareactionprovider_share_with = 0x7f0d0085;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0d0086;
    public static final int abc_toolbar_collapse_description = 0x7f0d0087;

    /**
     * Stands alone between two groups; its value is above every value before it, keeping the
     * rising order.
     */
    public static final int common_google_play_services_unknown_issue = 0x7f0d00af;

    /**
     * This prefix group runs from 0x7f0d00c9 to 0x7f0d00f3 in steps of one, counting the field
     * whose value comes from the static block.
     */
    public static final int kakao_game_invitation_reward_close_popup_close = 0x7f0d00c9;
    public static final int kakao_game_invitation_reward_close_popup_close_no_referrer = 0x7f0d00ca;
    public static final int kakao_game_invitation_reward_close_popup_exist_referrer = 0x7f0d00cb;
    public static final int kakao_game_invitation_reward_close_popup_get_reward = 0x7f0d00cc;
    public static final int kakao_game_invitation_reward_close_popup_no_referrer = 0x7f0d00cd;
    public static final int kakao_game_no_facebook_app_error_msg = 0x7f0d00ce;
    public static final int kakao_game_sdk_confirm = 0x7f0d00cf;
    public static final int kakao_game_sdk_connect_agreement_cancel = 0x7f0d00d0;
    public static final int kakao_game_sdk_connect_desc = 0x7f0d00d1;
    public static final int kakao_game_sdk_connect_idp = 0x7f0d00d2;
    public static final int kakao_game_sdk_connect_idp_kakao = 0x7f0d00d3;
    public static final int kakao_game_sdk_connect_popup_from_google = 0x7f0d00d4;
    public static final int kakao_game_sdk_connect_popup_title = 0x7f0d00d5;
    public static final int kakao_game_sdk_connect_title = 0x7f0d00d6;
    public static final int kakao_game_sdk_coppa_game_desc = 0x7f0d00d7;
    public static final int kakao_game_sdk_coppa_game_warning = 0x7f0d00d8;
    public static final int kakao_game_sdk_coppa_title = 0x7f0d00d9;
    /**
     * Blank final with no initializer here; the static block gives it 0x7f0d00da, the one value
     * between its neighbours 0x7f0d00d9 and 0x7f0d00db. Because it is not a compile-time constant,
     * it cannot serve as a switch case label.
     */
    public static final int kakao_game_sdk_guest_create_account_btn;
    public static final int kakao_game_sdk_idp_facebook = 0x7f0d00db;
    public static final int kakao_game_sdk_idp_google = 0x7f0d00dc;
    public static final int kakao_game_sdk_idp_googleplaygame = 0x7f0d00dd;
    public static final int kakao_game_sdk_idp_kakaocapri = 0x7f0d00de;
    public static final int kakao_game_sdk_idp_zd3 = 0x7f0d00df;
    public static final int kakao_game_sdk_login_desc = 0x7f0d00e0;
    public static final int kakao_game_sdk_login_idp = 0x7f0d00e1;
    public static final int kakao_game_sdk_login_idp_guest = 0x7f0d00e2;
    public static final int kakao_game_sdk_login_idp_guest_check_desc = 0x7f0d00e3;
    public static final int kakao_game_sdk_login_idp_guest_check_title = 0x7f0d00e4;
    public static final int kakao_game_sdk_login_idp_kakao = 0x7f0d00e5;
    public static final int kakao_game_sdk_login_title = 0x7f0d00e6;
    public static final int kakao_game_sdk_logout_btn = 0x7f0d00e7;
    public static final int kakao_game_sdk_logout_desc = 0x7f0d00e8;
    public static final int kakao_game_sdk_logout_desc_guest = 0x7f0d00e9;
    public static final int kakao_game_sdk_logout_idp = 0x7f0d00ea;
    public static final int kakao_game_sdk_logout_title = 0x7f0d00eb;
    public static final int kakao_game_sdk_next = 0x7f0d00ec;
    public static final int kakao_game_sdk_open_external_browser = 0x7f0d00ed;
    public static final int kakao_game_sdk_open_external_browser_cancel = 0x7f0d00ee;
    public static final int kakao_game_sdk_open_external_browser_ok = 0x7f0d00ef;
    public static final int kakao_game_sdk_unregister_btn = 0x7f0d00f0;
    public static final int kakao_game_sdk_unregister_desc = 0x7f0d00f1;
    public static final int kakao_game_sdk_unregister_desc_kakao = 0x7f0d00f2;
    public static final int kakao_game_sdk_unregister_title = 0x7f0d00f3;

    /**
     * This group starts at 0x7f0d00f5 and rises by one per field.
     */
    public static final int kakao_sdk_device_login_new_account_alert = 0x7f0d00f5;
    public static final int kakao_sdk_device_login_permission_alert = 0x7f0d00f6;
    public static final int kakao_sdk_device_login_permission_denied_alert = 0x7f0d00f7;

    /**
     * Seven consecutive values, 0x7f0d0106 to 0x7f0d010c, assigned in the order s1 to s7.
     */
    public static final int s1 = 0x7f0d0106;
    public static final int s2 = 0x7f0d0107;
    public static final int s3 = 0x7f0d0108;
    public static final int s4 = 0x7f0d0109;
    public static final int s5 = 0x7f0d010a;
    public static final int s6 = 0x7f0d010b;
    public static final int s7 = 0x7f0d010c;

    /**
     * Follows s7 directly at 0x7f0d010d.
     */
    public static final int search_menu_title = 0x7f0d010d;

    /**
     * Single field at 0x7f0d0113, above search_menu_title, so the rising order holds.
     */
    public static final int status_bar_notification_info_overflow = 0x7f0d0113;

    /**
     * The largest group; values climb from 0x7f0d0117, and the fields left blank here take their
     * places in the sequence through the static block.
     */
    public static final int zinny_sdk_app_finish = 0x7f0d0117;
    public static final int zinny_sdk_app_service_status_close = 0x7f0d0118;
    public static final int zinny_sdk_app_update_button_later = 0x7f0d0119;
    public static final int zinny_sdk_app_update_button_now = 0x7f0d011a;
    public static final int zinny_sdk_app_update_recommended = 0x7f0d011b;
    public static final int zinny_sdk_app_update_required = 0x7f0d011c;
    /**
     * Blank final: gets 0x7f0d011d in the static block, between update_required at 0x7f0d011c and
     * button_detail at 0x7f0d011e.
     */
    public static final int zinny_sdk_common_button_cancel;
    public static final int zinny_sdk_common_button_detail = 0x7f0d011e;
    /**
     * Blank final set to 0x7f0d011f in the static block, the value between button_detail and
     * coupon_error_ddos.
     */
    public static final int zinny_sdk_common_button_ok;
    public static final int zinny_sdk_coupon_error_ddos = 0x7f0d0120;
    public static final int zinny_sdk_coupon_error_empty = 0x7f0d0121;
    public static final int zinny_sdk_coupon_error_exceed = 0x7f0d0122;
    public static final int zinny_sdk_coupon_error_expired = 0x7f0d0123;
    public static final int zinny_sdk_coupon_error_invalid = 0x7f0d0124;
    public static final int zinny_sdk_coupon_error_not_owner = 0x7f0d0125;
    public static final int zinny_sdk_coupon_error_progress = 0x7f0d0126;
    public static final int zinny_sdk_coupon_error_server = 0x7f0d0127;
    public static final int zinny_sdk_coupon_error_soldout = 0x7f0d0128;
    public static final int zinny_sdk_coupon_error_used = 0x7f0d0129;
    public static final int zinny_sdk_coupon_popup_desc = 0x7f0d012a;
    public static final int zinny_sdk_coupon_popup_title = 0x7f0d012b;
    public static final int zinny_sdk_coupon_success = 0x7f0d012c;
    public static final int zinny_sdk_error = 0x7f0d012d;
    public static final int zinny_sdk_error_msg_auth = 0x7f0d012e;
    public static final int zinny_sdk_error_msg_common = 0x7f0d012f;
    public static final int zinny_sdk_error_msg_connect = 0x7f0d0130;
    public static final int zinny_sdk_error_msg_login_forbidden = 0x7f0d0131;
    public static final int zinny_sdk_error_msg_network = 0x7f0d0132;
    public static final int zinny_sdk_error_system_webview = 0x7f0d0133;
    public static final int zinny_sdk_error_system_webview_update = 0x7f0d0134;
    public static final int zinny_sdk_kakao_agreement_push_all_on = 0x7f0d0135;
    public static final int zinny_sdk_kakao_agreement_push_data_foramt = 0x7f0d0136;
    public static final int zinny_sdk_kakao_agreement_push_night_on = 0x7f0d0137;
    public static final int zinny_sdk_kakao_agreement_push_player_on = 0x7f0d0138;
    public static final int zinny_sdk_maintenance_remain_time = 0x7f0d013a;
    public static final int zinny_sdk_notification_time_format = 0x7f0d013b;
    public static final int zinny_sdk_permission_denied = 0x7f0d013c;
    public static final int zinny_sdk_permission_denied_forever = 0x7f0d013d;
    public static final int zinny_sdk_permission_guide = 0x7f0d013e;
    public static final int zinny_sdk_player_punishment = 0x7f0d013f;
    public static final int zinny_sdk_player_punishment_date_format = 0x7f0d0140;
    public static final int zinny_sdk_player_punishment_forever = 0x7f0d0141;
    public static final int zinny_sdk_player_unregister = 0x7f0d0142;
    public static final int zinny_sdk_player_unregister_no = 0x7f0d0143;
    public static final int zinny_sdk_player_unregister_restore = 0x7f0d0144;
    public static final int zinny_sdk_promotion_ending_popup_title = 0x7f0d0145;
    public static final int zinny_sdk_promotion_error_not_exist = 0x7f0d0146;
    public static final int zinny_sdk_promotion_starting_popup_check = 0x7f0d0147;
    public static final int zinny_sdk_promotion_url_achieved = 0x7f0d0148;
    public static final int zinny_sdk_promotion_url_already_achieved = 0x7f0d0149;
    public static final int zinny_sdk_promotion_url_ended = 0x7f0d014a;
    /**
     * The last blank final; the static block supplies 0x7f0d014b, so the run from
     * promotion_url_ended at 0x7f0d014a to push_setting_warning at 0x7f0d014c stays consecutive.
     */
    public static final int zinny_sdk_push_setting_button_go;
    public static final int zinny_sdk_push_setting_warning = 0x7f0d014c;
    /**
     * The highest value in the class.
     */
    public static final int zinny_sdk_share_application_select = 0x7f0d0150;

    static {
        // All four assignments are needed, since Java rejects a blank static final that is left
        // unassigned or assigned twice. They run once, at class initialisation. Reading one of
        // these four fields from another class triggers that initialisation, while reading an
        // inline constant does not, because its value is already copied into the reader.
        kakao_game_sdk_guest_create_account_btn = 0x7f0d00da;
        zinny_sdk_common_button_cancel = 0x7f0d011d;
        zinny_sdk_common_button_ok = 0x7f0d011f;
        zinny_sdk_push_setting_button_go = 0x7f0d014b;
    }
}
