/*
 * Declares public static final int constants only, with no methods and no instance state. Each one
 * is a compile-time constant, so Java copies its value into every class that reads it, and a
 * changed value takes effect only in code recompiled against this class. The values rise strictly
 * in declaration order, so no two fields share a value.
 */
package app.bridge;

public final class SdkIdResources {
   /**
    * action0 through add take the consecutive values 2131230759 to 2131230779.
    */
   public static final int action0 = 2131230759;

   public static final int action_bar = 2131230760;

   public static final int action_bar_activity_content = 2131230761;

   public static final int action_bar_container = 2131230762;

   public static final int action_bar_root = 2131230763;

   public static final int action_bar_spinner = 2131230764;

   public static final int action_bar_subtitle = 2131230765;

   public static final int action_bar_title = 2131230766;

   public static final int action_container = 2131230767;

   public static final int action_context_bar = 2131230768;

   public static final int action_divider = 2131230769;

   public static final int action_image = 2131230770;

   public static final int action_menu_divider = 2131230771;

   public static final int action_menu_presenter = 2131230772;

   public static final int action_mode_bar = 2131230773;

   public static final int action_mode_bar_stub = 2131230774;

   public static final int action_mode_close_button = 2131230775;

   public static final int action_text = 2131230776;

   public static final int actions = 2131230777;

   public static final int activity_chooser_view_content = 2131230778;

   public static final int add = 2131230779;

   /**
    * Values are not contiguous across the class: add is 2131230779 and alertTitle is 2131230785,
    * and no field here holds the values between them.
    */
   public static final int alertTitle = 2131230785;

   public static final int async = 2131230788;

   public static final int blocking = 2131230791;

   public static final int bottom = 2131230792;

   public static final int buttonPanel = 2131230799;

   public static final int cancel_action = 2131230800;

   public static final int checkbox = 2131230804;

   public static final int chronometer = 2131230806;

   public static final int content = 2131230810;

   public static final int contentPanel = 2131230811;

   public static final int custom = 2131230812;

   public static final int customPanel = 2131230813;

   public static final int decor_content_parent = 2131230815;

   public static final int default_activity_button = 2131230816;

   public static final int edit_query = 2131230820;

   public static final int end = 2131230821;

   public static final int end_padder = 2131230822;

   public static final int expand_activities_button = 2131230823;

   public static final int expanded_menu = 2131230824;

   public static final int forever = 2131230828;

   public static final int group_divider = 2131230832;

   public static final int home = 2131230833;

   public static final int icon = 2131230835;

   public static final int icon_group = 2131230836;

   public static final int image = 2131230839;

   public static final int info = 2131230840;

   public static final int italic = 2131230841;

   /**
    * The 37 kakao_game fields from here through kakao_game_sdk_title_view run consecutively from
    * 2131230842 to 2131230878.
    */
   public static final int kakao_game_coppa_button = 2131230842;

   public static final int kakao_game_coppa_datePicker = 2131230843;

   public static final int kakao_game_coppa_desc = 2131230844;

   public static final int kakao_game_coppa_title = 2131230845;

   public static final int kakao_game_login_bottom = 2131230846;

   public static final int kakao_game_login_close = 2131230847;

   public static final int kakao_game_login_idp_item = 2131230848;

   public static final int kakao_game_login_idp_item_icon = 2131230849;

   public static final int kakao_game_login_idp_item_name = 2131230850;

   public static final int kakao_game_login_idp_list = 2131230851;

   public static final int kakao_game_login_img = 2131230852;

   public static final int kakao_game_login_land_multi_item = 2131230853;

   public static final int kakao_game_login_land_single_item = 2131230854;

   public static final int kakao_game_login_layout = 2131230855;

   public static final int kakao_game_login_title = 2131230856;

   public static final int kakao_game_sdk_bound = 2131230857;

   public static final int kakao_game_sdk_bound_bottomn_right = 2131230858;

   public static final int kakao_game_sdk_bound_top_left = 2131230859;

   public static final int kakao_game_sdk_dialog_topbar_close = 2131230860;

   public static final int kakao_game_sdk_logout_btn_cancel = 2131230861;

   public static final int kakao_game_sdk_logout_btn_ok = 2131230862;

   public static final int kakao_game_sdk_logout_desc = 2131230863;

   public static final int kakao_game_sdk_logout_idp = 2131230864;

   public static final int kakao_game_sdk_logout_idp_desc = 2131230865;

   public static final int kakao_game_sdk_logout_idp_icon = 2131230866;

   public static final int kakao_game_sdk_logout_idp_line = 2131230867;

   public static final int kakao_game_sdk_logout_title = 2131230868;

   public static final int kakao_game_sdk_screenshot_camera = 2131230869;

   public static final int kakao_game_sdk_screenshot_crop = 2131230870;

   public static final int kakao_game_sdk_screenshot_crop_type = 2131230871;

   public static final int kakao_game_sdk_screenshot_layout = 2131230872;

   public static final int kakao_game_sdk_screenshot_result_image = 2131230873;

   public static final int kakao_game_sdk_screenshot_watermark = 2131230874;

   public static final int kakao_game_sdk_screenshot_watermark_button = 2131230875;

   public static final int kakao_game_sdk_screenshot_watermark_crop_image = 2131230876;

   public static final int kakao_game_sdk_screenshot_watermark_image = 2131230877;

   public static final int kakao_game_sdk_title_view = 2131230878;

   /**
    * After the kakao_game block the values jump from 2131230878 to 2131230888.
    */
   public static final int left = 2131230888;

   public static final int line1 = 2131230890;

   public static final int line3 = 2131230891;

   public static final int listMode = 2131230892;

   public static final int list_item = 2131230893;

   public static final int media_actions = 2131230903;

   public static final int message = 2131230904;

   public static final int multiply = 2131230906;

   public static final int none = 2131230908;

   public static final int normal = 2131230909;

   public static final int notification_background = 2131230910;

   public static final int notification_main_column = 2131230911;

   public static final int notification_main_column_container = 2131230912;

   public static final int parentPanel = 2131230915;

   public static final int progress_circular = 2131230924;

   public static final int progress_horizontal = 2131230925;

   public static final int radio = 2131230926;

   public static final int right = 2131230927;

   public static final int right_icon = 2131230929;

   public static final int right_side = 2131230930;

   public static final int screen = 2131230931;

   public static final int scrollIndicatorDown = 2131230932;

   public static final int scrollIndicatorUp = 2131230933;

   public static final int scrollView = 2131230934;

   public static final int search_badge = 2131230935;

   public static final int search_bar = 2131230936;

   public static final int search_button = 2131230937;

   public static final int search_close_btn = 2131230938;

   public static final int search_edit_frame = 2131230939;

   public static final int search_go_btn = 2131230940;

   public static final int search_mag_icon = 2131230941;

   public static final int search_plate = 2131230942;

   public static final int search_src_text = 2131230943;

   public static final int search_voice_btn = 2131230944;

   public static final int select_dialog_listview = 2131230945;

   public static final int shortcut = 2131230946;

   public static final int spacer = 2131230950;

   public static final int split_action_bar = 2131230951;

   public static final int src_atop = 2131230952;

   public static final int src_in = 2131230953;

   public static final int src_over = 2131230954;

   public static final int start = 2131230956;

   public static final int status_bar_latest_event_content = 2131230957;

   public static final int submenuarrow = 2131230958;

   public static final int submit_area = 2131230959;

   public static final int tabMode = 2131230960;

   public static final int tag_transition_group = 2131230966;

   public static final int tag_unhandled_key_event_manager = 2131230967;

   public static final int tag_unhandled_key_listeners = 2131230968;

   public static final int text = 2131230969;

   public static final int text2 = 2131230970;

   public static final int textSpacerNoButtons = 2131230971;

   public static final int textSpacerNoTitle = 2131230972;

   public static final int time = 2131230973;

   public static final int title = 2131230974;

   public static final int titleDividerNoCustom = 2131230975;

   public static final int title_template = 2131230977;

   public static final int top = 2131230979;

   public static final int topPanel = 2131230980;

   public static final int uniform = 2131230982;

   public static final int up = 2131230983;

   /**
    * wrap_content at 2131230991 sits directly before the zinny_sdk block.
    */
   public static final int wrap_content = 2131230991;

   /**
    * The 40 fields from here to the end run consecutively from 2131230992 to 2131231031.
    */
   public static final int zinny_sdk_agreement_kakao = 2131230992;

   public static final int zinny_sdk_agreement_kakao_topbar_title = 2131230993;

   public static final int zinny_sdk_agreement_kakao_webview = 2131230994;

   public static final int zinny_sdk_coupon_input_cancel = 2131230995;

   public static final int zinny_sdk_coupon_input_submit = 2131230996;

   public static final int zinny_sdk_coupon_input_text = 2131230997;

   public static final int zinny_sdk_dialog_cafe_logo = 2131230998;

   public static final int zinny_sdk_dialog_web = 2131230999;

   public static final int zinny_sdk_dialog_web_container = 2131231000;

   public static final int zinny_sdk_dialog_web_content = 2131231001;

   public static final int zinny_sdk_dialog_web_custom_container = 2131231002;

   public static final int zinny_sdk_dialog_web_layout = 2131231003;

   public static final int zinny_sdk_dialog_web_main = 2131231004;

   public static final int zinny_sdk_dialog_web_topbar = 2131231005;

   public static final int zinny_sdk_dialog_web_topbar_back = 2131231006;

   public static final int zinny_sdk_dialog_web_topbar_close = 2131231007;

   public static final int zinny_sdk_dialog_web_topbar_title = 2131231008;

   public static final int zinny_sdk_notification = 2131231009;

   public static final int zinny_sdk_notification_content = 2131231010;

   public static final int zinny_sdk_notification_icon = 2131231011;

   public static final int zinny_sdk_notification_time = 2131231012;

   public static final int zinny_sdk_notification_title = 2131231013;

   public static final int zinny_sdk_notification_top = 2131231014;

   public static final int zinny_sdk_permission_noti_content = 2131231015;

   public static final int zinny_sdk_permission_noti_icon = 2131231016;

   public static final int zinny_sdk_permission_noti_scrollview = 2131231017;

   public static final int zinny_sdk_permission_noti_title = 2131231018;

   public static final int zinny_sdk_progress_view = 2131231019;

   public static final int zinny_sdk_promotion_ending_popup_cancel = 2131231020;

   public static final int zinny_sdk_promotion_ending_popup_content = 2131231021;

   public static final int zinny_sdk_promotion_ending_popup_image = 2131231022;

   public static final int zinny_sdk_promotion_ending_popup_ok = 2131231023;

   public static final int zinny_sdk_promotion_ending_popup_progress = 2131231024;

   public static final int zinny_sdk_promotion_start_popup_bottom = 2131231025;

   public static final int zinny_sdk_promotion_start_popup_check = 2131231026;

   public static final int zinny_sdk_promotion_start_popup_check_image = 2131231027;

   public static final int zinny_sdk_promotion_start_popup_close = 2131231028;

   public static final int zinny_sdk_promotion_start_popup_image = 2131231029;

   public static final int zinny_sdk_promotion_start_popup_progress = 2131231030;

   /**
    * The last field and the highest value in the class.
    */
   public static final int zzinny_sdk_agreement_kakao_topbar_back = 2131231031;
}
