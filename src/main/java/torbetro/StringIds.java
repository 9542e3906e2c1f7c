/*
 * Holds compile-time int constants that pair string resource names with integer ids. The dialogs
 * in this package look their strings up by name through SdkUtil rather than through these fields,
 * so a field and its lookup stay linked only by matching spelling.
 */
package torbetro;

/** Resource id constants */
public final class StringIds {
  /**
   * As static final ints, these values are inlined into any class that uses them when that class
   * is compiled, so changing a value here needs every user to be recompiled.
   */
  public static final int abc_action_bar_home_description = 2131558509;
  public static final int abc_action_bar_up_description = 2131558510;
  public static final int abc_action_menu_overflow_description = 2131558511;
  public static final int abc_action_mode_done = 2131558512;
  public static final int abc_activity_chooser_view_see_all = 2131558513;
  public static final int abc_activitychooserview_choose_application = 2131558514;
  /**
   * Values rise in declaration order, which follows the names alphabetically; a new entry placed
   * out of order makes the table harder to check.
   */
  public static final int abc_capital_off = 2131558515;
  public static final int abc_capital_on = 2131558516;
  public static final int abc_menu_alt_shortcut_label = 2131558517;
  public static final int abc_menu_ctrl_shortcut_label = 2131558518;
  public static final int abc_menu_delete_shortcut_label = 2131558519;
  public static final int abc_menu_enter_shortcut_label = 2131558520;
  public static final int abc_menu_function_shortcut_label = 2131558521;
  public static final int abc_menu_meta_shortcut_label = 2131558522;
  public static final int abc_menu_shift_shortcut_label = 2131558523;
  public static final int abc_menu_space_shortcut_label = 2131558524;
  public static final int abc_menu_sym_shortcut_label = 2131558525;
  public static final int abc_prepend_shortcut_label = 2131558526;
  public static final int abc_search_hint = 2131558527;
  public static final int abc_searchview_description_clear = 2131558528;
  public static final int abc_searchview_description_query = 2131558529;
  public static final int abc_searchview_description_search = 2131558530;
  public static final int abc_searchview_description_submit = 2131558531;
  public static final int abc_searchview_description_voice = 2131558532;
  public static final int abc_shareactionprovider_share_with = 2131558533;
  public static final int abc_shareactionprovider_share_with_application = 2131558534;
  public static final int abc_toolbar_collapse_description = 2131558535;
  public static final int app_name = 2131558536;
  public static final int auth_code_cancel = 2131558537;
  public static final int button_for_ssl_go_back = 2131558538;
  public static final int button_for_ssl_go_forward = 2131558539;
  public static final int close = 2131558540;
  public static final int close_button = 2131558541;
  /**
   * The sequence skips a value just before this entry, so ids cannot be worked out by adding an
   * offset to a neighbour; copy each value exactly as given.
   */
  public static final int com_kakao_account_cancel = 2131558543;
  public static final int com_kakao_account_cancel_tts = 2131558544;
  public static final int com_kakao_alert_appKey = 2131558545;
  public static final int com_kakao_alert_install_kakaotalk = 2131558546;
  public static final int com_kakao_alert_uri_too_long = 2131558547;
  public static final int com_kakao_cancel_button = 2131558548;
  public static final int com_kakao_confirm_logout = 2131558549;
  public static final int com_kakao_confirm_unlink = 2131558550;
  public static final int com_kakao_kakaostory_account = 2131558551;
  public static final int com_kakao_kakaostory_account_tts = 2131558552;
  public static final int com_kakao_kakaotalk_account = 2131558553;
  public static final int com_kakao_kakaotalk_account_tts = 2131558554;
  public static final int com_kakao_login_button = 2131558555;
  public static final int com_kakao_login_button_tts = 2131558556;
  public static final int com_kakao_login_image_tts = 2131558557;
  public static final int com_kakao_logout_button = 2131558558;
  public static final int com_kakao_ok_button = 2131558559;
  public static final int com_kakao_other_kakaoaccount = 2131558560;
  public static final int com_kakao_other_kakaoaccount_tts = 2131558561;
  public static final int com_kakao_profile_nickname = 2131558562;
  public static final int com_kakao_profile_userId = 2131558563;
  public static final int com_kakao_talk_chooser_text = 2131558564;
  public static final int com_kakao_tokeninfo_button = 2131558565;
  public static final int com_kakao_unlink_button = 2131558566;
  /**
   * Another skip in the numbering comes before this entry, and more follow further down.
   */
  public static final int common_google_play_services_unknown_issue = 2131558575;
  public static final int core_com_kakao_sdk_loading = 2131558585;
  public static final int different_user_as_kakaotalk = 2131558587;
  public static final int image_upload_chooser_text = 2131558597;
  public static final int install_gshop_shortcut = 2131558598;
  /**
   * This block of names shares one prefix and, like the rest, keeps ascending values with
   * occasional skips.
   */
  public static final int kakao_game_invitation_reward_close_popup_close = 2131558601;
  public static final int kakao_game_invitation_reward_close_popup_close_no_referrer = 2131558602;
  public static final int kakao_game_invitation_reward_close_popup_exist_referrer = 2131558603;
  public static final int kakao_game_invitation_reward_close_popup_get_reward = 2131558604;
  public static final int kakao_game_invitation_reward_close_popup_no_referrer = 2131558605;
  public static final int kakao_game_no_facebook_app_error_msg = 2131558606;
  public static final int kakao_game_sdk_confirm = 2131558607;
  public static final int kakao_game_sdk_connect_agreement_cancel = 2131558608;
  public static final int kakao_game_sdk_connect_desc = 2131558609;
  public static final int kakao_game_sdk_connect_idp = 2131558610;
  public static final int kakao_game_sdk_connect_idp_kakao = 2131558611;
  public static final int kakao_game_sdk_connect_popup_from_google = 2131558612;
  public static final int kakao_game_sdk_connect_popup_title = 2131558613;
  public static final int kakao_game_sdk_connect_title = 2131558614;
  public static final int kakao_game_sdk_coppa_game_desc = 2131558615;
  public static final int kakao_game_sdk_coppa_game_warning = 2131558616;
  public static final int kakao_game_sdk_coppa_title = 2131558617;
  public static final int kakao_game_sdk_guest_create_account_btn = 2131558618;
  public static final int kakao_game_sdk_idp_facebook = 2131558619;
  public static final int kakao_game_sdk_idp_google = 2131558620;
  public static final int kakao_game_sdk_idp_googleplaygame = 2131558621;
  public static final int kakao_game_sdk_idp_kakaocapri = 2131558622;
  public static final int kakao_game_sdk_idp_zd3 = 2131558623;
  public static final int kakao_game_sdk_login_desc = 2131558624;
  public static final int kakao_game_sdk_login_idp = 2131558625;
  public static final int kakao_game_sdk_login_idp_guest = 2131558626;
  public static final int kakao_game_sdk_login_idp_guest_check_desc = 2131558627;
  public static final int kakao_game_sdk_login_idp_guest_check_title = 2131558628;
  public static final int kakao_game_sdk_login_idp_kakao = 2131558629;
  public static final int kakao_game_sdk_login_title = 2131558630;
  public static final int kakao_game_sdk_logout_btn = 2131558631;
  public static final int kakao_game_sdk_logout_desc = 2131558632;
  public static final int kakao_game_sdk_logout_desc_guest = 2131558633;
  public static final int kakao_game_sdk_logout_idp = 2131558634;
  public static final int kakao_game_sdk_logout_title = 2131558635;
  public static final int kakao_game_sdk_next = 2131558636;
  public static final int kakao_game_sdk_open_external_browser = 2131558637;
  public static final int kakao_game_sdk_open_external_browser_cancel = 2131558638;
  public static final int kakao_game_sdk_open_external_browser_ok = 2131558639;
  public static final int kakao_game_sdk_unregister_btn = 2131558640;
  public static final int kakao_game_sdk_unregister_desc = 2131558641;
  public static final int kakao_game_sdk_unregister_desc_kakao = 2131558642;
  public static final int kakao_game_sdk_unregister_title = 2131558643;
  /**
   * Numbering skips again before this entry and again after the next two.
   */
  public static final int kakao_sdk_device_login_new_account_alert = 2131558645;
  public static final int kakao_sdk_device_login_permission_alert = 2131558646;
  public static final int kakao_sdk_device_login_permission_denied_alert = 2131558647;
  public static final int kakaopay_failed_by_unknown_error = 2131558649;
  /**
   * Numbering skips before this entry as well.
   */
  public static final int log_in_text = 2131558654;
  public static final int login_method = 2131558655;
  public static final int message_for_ssl_warning = 2131558656;
  public static final int new_order = 2131558657;
  public static final int no = 2131558658;
  public static final int payment_list = 2131558659;
  /**
   * These seven entries take consecutive values.
   */
  public static final int s1 = 2131558662;
  public static final int s2 = 2131558663;
  public static final int s3 = 2131558664;
  public static final int s4 = 2131558665;
  public static final int s5 = 2131558666;
  public static final int s6 = 2131558667;
  public static final int s7 = 2131558668;
  public static final int search_menu_title = 2131558669;
  /**
   * Numbering skips before this entry.
   */
  public static final int status_bar_notification_info_overflow = 2131558675;
  public static final int title_for_ssl_warning = 2131558676;
  public static final int yes = 2131558678;
  /**
   * The zinny_sdk_ block runs from here to the end of the table with no skips, one value per line.
   */
  public static final int zinny_sdk_app_finish = 2131558679;
  public static final int zinny_sdk_app_service_status_close = 2131558680;
  public static final int zinny_sdk_app_update_button_later = 2131558681;
  public static final int zinny_sdk_app_update_button_now = 2131558682;
  public static final int zinny_sdk_app_update_recommended = 2131558683;
  public static final int zinny_sdk_app_update_required = 2131558684;
  public static final int zinny_sdk_common_button_cancel = 2131558685;
  public static final int zinny_sdk_common_button_detail = 2131558686;
  /**
   * Both age dialogs fetch their OK button label by this exact name, so renaming the resource
   * breaks both buttons.
   */
  public static final int zinny_sdk_common_button_ok = 2131558687;
  public static final int zinny_sdk_coupon_error_ddos = 2131558688;
  public static final int zinny_sdk_coupon_error_empty = 2131558689;
  public static final int zinny_sdk_coupon_error_exceed = 2131558690;
  public static final int zinny_sdk_coupon_error_expired = 2131558691;
  public static final int zinny_sdk_coupon_error_invalid = 2131558692;
  public static final int zinny_sdk_coupon_error_not_owner = 2131558693;
  public static final int zinny_sdk_coupon_error_progress = 2131558694;
  public static final int zinny_sdk_coupon_error_server = 2131558695;
  public static final int zinny_sdk_coupon_error_soldout = 2131558696;
  public static final int zinny_sdk_coupon_error_used = 2131558697;
  public static final int zinny_sdk_coupon_popup_desc = 2131558698;
  public static final int zinny_sdk_coupon_popup_title = 2131558699;
  public static final int zinny_sdk_coupon_success = 2131558700;
  public static final int zinny_sdk_error = 2131558701;
  public static final int zinny_sdk_error_msg_auth = 2131558702;
  public static final int zinny_sdk_error_msg_common = 2131558703;
  public static final int zinny_sdk_error_msg_connect = 2131558704;
  public static final int zinny_sdk_error_msg_login_forbidden = 2131558705;
  public static final int zinny_sdk_error_msg_network = 2131558706;
  public static final int zinny_sdk_error_system_webview = 2131558707;
  public static final int zinny_sdk_error_system_webview_update = 2131558708;
  public static final int zinny_sdk_kakao_agreement_push_all_on = 2131558709;
  /**
   * The name is spelled as shown here, and any lookup by name must use the same spelling.
   */
  public static final int zinny_sdk_kakao_agreement_push_data_foramt = 2131558710;
  public static final int zinny_sdk_kakao_agreement_push_night_on = 2131558711;
  public static final int zinny_sdk_kakao_agreement_push_player_on = 2131558712;
  public static final int zinny_sdk_kakao_log_in_text = 2131558713;
  public static final int zinny_sdk_maintenance_remain_time = 2131558714;
  public static final int zinny_sdk_notification_time_format = 2131558715;
  public static final int zinny_sdk_permission_denied = 2131558716;
  public static final int zinny_sdk_permission_denied_forever = 2131558717;
  public static final int zinny_sdk_permission_guide = 2131558718;
  public static final int zinny_sdk_player_punishment = 2131558719;
  public static final int zinny_sdk_player_punishment_date_format = 2131558720;
  public static final int zinny_sdk_player_punishment_forever = 2131558721;
  public static final int zinny_sdk_player_unregister = 2131558722;
  public static final int zinny_sdk_player_unregister_no = 2131558723;
  public static final int zinny_sdk_player_unregister_restore = 2131558724;
  public static final int zinny_sdk_promotion_ending_popup_title = 2131558725;
  public static final int zinny_sdk_promotion_error_not_exist = 2131558726;
  public static final int zinny_sdk_promotion_starting_popup_check = 2131558727;
  public static final int zinny_sdk_promotion_url_achieved = 2131558728;
  public static final int zinny_sdk_promotion_url_already_achieved = 2131558729;
  public static final int zinny_sdk_promotion_url_ended = 2131558730;
  public static final int zinny_sdk_push_setting_button_go = 2131558731;
  public static final int zinny_sdk_push_setting_warning = 2131558732;
  /**
   * FailureDialog reads its message by this exact name; if the resource cannot be found, the
   * dialog's exception handler logs the error and unlocks.
   */
  public static final int zinny_sdk_reach_kakao_age_check_failed = 2131558733;
  public static final int zinny_sdk_reach_kakao_age_check_guide = 2131558734;
  /**
   * LimitDialog formats this name with one Integer argument, the configured age limit minus one.
   */
  public static final int zinny_sdk_reach_kakao_age_limit = 2131558735;
  public static final int zinny_sdk_share_application_select = 2131558736;
}
