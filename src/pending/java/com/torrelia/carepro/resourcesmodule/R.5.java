package com.torrelia.carepro.resourcesmodule;

/**
 * Generated resource-id class holding the resource-id constants, grouped by resource type.
 */
public final class R {

    public static final class string {
        public static final int text_hotspot_cannot = 2131889721;
        public static final int text_indicator_light = 2131889722;
        public static final int text_install_qq = 2131889723;
        public static final int text_install_wechat = 2131889724;
        public static final int text_install_weibo = 2131889725;
        public static final int text_lan_added = 2131889726;
        public static final int text_light_off = 2131889727;
        public static final int text_light_on = 2131889728;
        public static final int text_link_account = 2131889729;
        public static final int text_low_power_tip = 2131889730;
        public static final int text_microphone_off = 2131889731;
        public static final int text_microphone_on = 2131889732;
        public static final int text_never = 2131889733;
        public static final int text_no_again = 2131889734;
        public static final int text_no_favorites = 2131889735;
        public static final int text_no_space = 2131889736;
        public static final int text_no_ubdevice = 2131889737;
        public static final int text_note = 2131889738;
        public static final int text_payment_failed = 2131889739;
        public static final int text_place_camera = 2131889740;
        public static final int text_purpose_default = 2131889741;
        public static final int text_read_installed_applications = 2131889742;
        public static final int text_refunded = 2131889743;
        public static final int text_rejected = 2131889744;
        public static final int text_request_talk = 2131889745;
        public static final int text_res_no_subdevice = 2131889746;
        public static final int text_rest_time = 2131889747;
        public static final int text_screen_horizontal = 2131889748;
        public static final int text_search_again = 2131889749;
        public static final int text_search_devices = 2131889750;
        public static final int text_search_return = 2131889751;
        public static final int text_select_type = 2131889752;
        public static final int text_services_agreement = 2131889753;
        public static final int text_status_no_video = 2131889754;
        public static final int text_stop_search = 2131889755;
        public static final int text_sure_delete = 2131889756;
        public static final int text_to_add_devices = 2131889757;
        public static final int text_to_find_devices = 2131889758;
        public static final int text_trial_renew = 2131889759;
        public static final int text_turn_on_bluetooth = 2131889760;
        public static final int text_turn_on_wifi = 2131889761;
        public static final int text_username_pwd_req = 2131889762;
        public static final int text_video_call = 2131889763;
        public static final int text_voice_call = 2131889764;
        public static final int text_wake_device = 2131889765;
        public static final int text_wired_device = 2131889766;
        public static final int text_wlan_switch = 2131889767;
        public static final int text_wrap_add_failed_again = 2131889768;
        public static final int tfcard_formating_tips = 2131889769;
        public static final int tfcard_identification_not_supported_tips = 2131889770;
        public static final int tfcard_unavailable_tips = 2131889771;
        public static final int thershold_monitoring = 2131889772;
        public static final int threed_not_supported_zoom = 2131889773;
        public static final int threed_position_desc = 2131889774;
        public static final int threed_position_title = 2131889775;
        public static final int threed_positioning_tips = 2131889776;
        public static final int threed_positioning_title = 2131889777;
        public static final int time_conflict_reset_toast = 2131889779;
        public static final int time_exceeded_decribe = 2131889780;
        public static final int time_hours = 2131889781;
        public static final int time_picker_controller_start_time_label = 2131889782;
        public static final int time_picker_controller_stop_time_label = 2131889783;
        public static final int time_zone_automatically_sync_time_cell = 2131889784;
        public static final int time_zone_date_label = 2131889785;
        public static final int time_zone_label = 2131889786;
        public static final int time_zone_select_label = 2131889787;
        public static final int time_zone_time_label = 2131889788;
        public static final int timing_capture_settings = 2131889790;
        public static final int title_activate_cloud = 2131889791;
        public static final int title_alarm = 2131889792;
        public static final int title_alarm_period = 2131889793;
        public static final int title_benefits = 2131889794;
        public static final int title_btn_text_multiple_playback = 2131889795;
        public static final int title_btn_text_multiple_preview = 2131889796;
        public static final int title_cell_channel_configuration = 2131889797;
        public static final int title_cell_local_storage = 2131889798;
        public static final int title_cloud_what = 2131889799;
        public static final int title_confirm_order = 2131889800;
        public static final int title_confirm_payment = 2131889801;
        public static final int title_device_configuration = 2131889802;
        public static final int title_device_name_smart = 2131889803;
        public static final int title_device_settings = 2131889804;
        public static final int title_device_used = 2131889805;
        public static final int title_encrypt = 2131889806;
        public static final int title_favorites = 2131889807;
        public static final int title_night_hours = 2131889808;
        public static final int title_replays = 2131889809;
        public static final int title_save_settings = 2131889810;
        public static final int title_select_use = 2131889811;
        public static final int title_storage_method = 2131889812;
        public static final int title_store_information = 2131889813;
        public static final int title_text_call_account = 2131889814;
        public static final int title_text_pause_screen = 2131889815;
        public static final int title_unlimited_storage = 2131889816;
        public static final int to_be_added = 2131889817;
        public static final int to_bind = 2131889818;
        public static final int to_renewal_package = 2131889819;
        public static final int toast_Unable_switch_channels_allocated = 2131889820;
        public static final int toast_camera_off_2 = 2131889821;
        public static final int toast_camera_on_2 = 2131889822;
        public static final int toast_copy = 2131889823;
        public static final int toast_light_off = 2131889824;
        public static final int toast_light_on = 2131889825;
        public static final int toast_microphone_off_2 = 2131889826;
        public static final int toast_microphone_on_2 = 2131889827;
        public static final int toast_no_device = 2131889828;
        public static final int toast_no_ft = 2131889829;
        public static final int toast_space_not_enough = 2131889830;
        public static final int toast_switch_channel = 2131889831;
        public static final int top_camera_permission_desc = 2131889834;
        public static final int top_camera_permission_title = 2131889835;
        public static final int transfer_device = 2131889836;
        public static final int transfer_device_tip = 2131889837;
        public static final int transfer_device_tips = 2131889838;
        public static final int turn_off_stauts = 2131889999;
        public static final int turn_on_notifications = 2131890000;
        public static final int uid_title = 2131890009;
        public static final int ultra_save_energy_label = 2131890010;
        public static final int unable_search = 2131890011;
        public static final int unable_to_intercom = 2131890012;
        public static final int uncle_sound = 2131890013;
        public static final int under_loading = 2131890014;
        public static final int understanding_details = 2131890015;
        public static final int understanding_details_title = 2131890016;
        public static final int unimited_label = 2131890017;
        public static final int unit_day = 2131890018;
        public static final int unit_month = 2131890019;
        public static final int unknown_label = 2131890020;
        public static final int unlimited_storage_space = 2131890021;
        public static final int update_fail = 2131890022;
        public static final int update_fail_low_power_prompt = 2131890023;
        public static final int update_fail_no_card_prompt = 2131890024;
        public static final int update_log = 2131890025;
        public static final int update_now = 2131890026;
        public static final int update_success = 2131890027;
        public static final int upgrade_body = 2131890028;
        public static final int upgrade_fail_timeout_content = 2131890029;
        public static final int upgrade_firmware = 2131890030;
        public static final int upgrade_firmware_btn = 2131890031;
        public static final int upgrade_firmware_cant_exit_tips = 2131890032;
        public static final int upgrade_firmware_exit_tips = 2131890033;
        public static final int upgrade_firmware_failed_tips = 2131890034;
        public static final int upgrade_firmware_success_btn = 2131890035;
        public static final int upgrade_firmware_success_tips = 2131890036;
        public static final int upgrade_firmware_tips1 = 2131890037;
        public static final int upgrade_firmware_tips2 = 2131890038;
        public static final int upgrade_firmware_title = 2131890039;
        public static final int upgrade_label = 2131890040;
        public static final int upgrade_need_sd_when_not_same_lan_label = 2131890041;
        public static final int upgrade_no_new_firmware_tips = 2131890042;
        public static final int upgrade_no_sd_label = 2131890043;
        public static final int upgrade_old_device_title = 2131890044;
        public static final int upgrade_recheck_sd_btn = 2131890045;
        public static final int upgrade_recover_device_tips = 2131890046;
        public static final int upgrade_send_firmware_tips = 2131890047;
        public static final int upgrade_send_firmware_warnning_tips = 2131890048;
        public static final int upgrade_title = 2131890049;
        public static final int upload_failed_alert = 2131890050;
        public static final int upload_files_tittle = 2131890051;
        public static final int useimg_package = 2131890052;
        public static final int user_agreement = 2131890053;
        public static final int user_photo = 2131890054;
        public static final int userinfo__bind_phone_button_ok = 2131890055;
        public static final int vehicle_detected_push = 2131890056;
        public static final int vehicle_detection = 2131890057;
        public static final int vehicle_detection_push = 2131890058;
        public static final int video_cagetory_alarm_recordings = 2131890060;
        public static final int video_cagetory_detail_info = 2131890061;
        public static final int video_cagetory_local_recordings = 2131890062;
        public static final int video_cagetory_timed_recordings = 2131890063;
        public static final int video_call_intercom = 2131890064;
        public static final int video_call_pop_title = 2131890065;
        public static final int video_double_mode = 2131890066;
        public static final int video_immersion_mode = 2131890067;
        public static final int video_list_controller_delete_all_btn = 2131890068;
        public static final int video_list_video_time_duration_label = 2131890069;
        public static final int video_list_video_time_duration_label_sec = 2131890070;
        public static final int video_loading_fail = 2131890071;
        public static final int video_setting_card_desc = 2131890072;
        public static final int video_setting_cloud_desc = 2131890073;
        public static final int video_setting_cloud_pkg_tip = 2131890074;
        public static final int video_setting_title = 2131890075;
        public static final int video_share_no_encryption = 2131890076;
        public static final int video_single_mode = 2131890077;
        public static final int video_time_setting_title = 2131890078;
        public static final int video_upload_fail_event = 2131890079;
        public static final int view_at_any_time = 2131890080;
        public static final int view_video = 2131890081;
        public static final int voice_assistant = 2131890082;
        public static final int voice_calls = 2131890083;
        public static final int voice_coming = 2131890084;
        public static final int voice_detection = 2131890085;
        public static final int voice_stop = 2131890086;
        public static final int wait_effect = 2131890087;
        public static final int waking_up_the_device = 2131890088;
        public static final int waking_up_the_device_fail = 2131890089;
        public static final int warm = 2131890090;
        public static final int warning = 2131890091;
        public static final int warning_hold_to_talk_period_too_short = 2131890092;
        public static final int warnning_4gdevice_offline = 2131890093;
        public static final int warnning_ap_device_cant_operation = 2131890094;
        public static final int warnning_be_sure_to_del_device = 2131890095;
        public static final int warnning_camera_init_fail = 2131890096;
        public static final int warnning_delete_all_pic_file = 2131890097;
        public static final int warnning_delete_all_video_file = 2131890098;
        public static final int warnning_delete_fail = 2131890099;
        public static final int warnning_delete_pic_file = 2131890100;
        public static final int warnning_delete_success = 2131890101;
        public static final int warnning_delete_video_file = 2131890102;
        public static final int warnning_email_address_validation = 2131890103;
        public static final int warnning_login_failed_msg = 2131890104;
        public static final int warnning_member_sessionid_invalid_pro = 2131890105;
        public static final int warnning_no_internet_connection = 2131890106;
        public static final int warnning_no_picture_clips = 2131890107;
        public static final int warnning_no_video_clips = 2131890108;
        public static final int warnning_prompt_delete_server = 2131890109;
        public static final int warnning_register_failed_msg = 2131890110;
        public static final int warnning_request_failed = 2131890111;
        public static final int warnning_request_time_out = 2131890112;
        public static final int warnning_save_movie_failed = 2131890113;
        public static final int warnning_save_photo_failed = 2131890114;
        public static final int warnning_save_successfully = 2131890115;
        public static final int warnning_scan_common_camera_not_open_alert = 2131890116;
        public static final int warnning_scan_privacy_camera_not_open_alert = 2131890117;
        public static final int warnning_sd_card_format_failed = 2131890118;
        public static final int warnning_sd_card_not_found = 2131890119;
        public static final int warnning_select_time_zone_alert = 2131890120;
        public static final int warnning_shared_device_cant_operation = 2131890121;
        public static final int warnning_stop_recording_before_change_quality = 2131890122;
        public static final int warnning_streamer_offline = 2131890123;
        public static final int warnning_wrong_password_tips = 2131890124;
        public static final int water = 2131890125;
        public static final int water_alarm = 2131890126;
        public static final int weak_notice_watch_video_tips = 2131890128;
        public static final int web_test_add_default_params = 2131890129;
        public static final int web_test_did_hint = 2131890130;
        public static final int web_test_did_label = 2131890131;
        public static final int web_test_entry = 2131890132;
        public static final int web_test_external_jump = 2131890133;
        public static final int web_test_jump = 2131890134;
        public static final int web_test_title = 2131890135;
        public static final int web_test_url_hint = 2131890136;
        public static final int web_test_url_label = 2131890137;
        public static final int web_test_url_required = 2131890138;
        public static final int wechat = 2131890140;
        public static final int wechat_notice = 2131890141;
        public static final int wechat_notice_tips = 2131890142;
        public static final int weixin_payment = 2131890144;
        public static final int welcome = 2131890145;
        public static final int welcome_tips = 2131890146;
        public static final int welcome_title = 2131890147;
        public static final int white_light_on_time = 2131890148;
        public static final int white_light_open_tips = 2131890149;
        public static final int white_light_setting_title = 2131890150;
        public static final int white_light_title = 2131890151;
        public static final int wide_dynamic_range = 2131890152;
        public static final int wide_dynamic_range_tips = 2131890153;
        public static final int wifi_connected_field_name = 2131890154;
        public static final int wifi_set_controller_pswd_placeholer = 2131890155;
        public static final int windows_confrim_login_tips = 2131890156;
        public static final int women_sound = 2131890157;
        public static final int work_mode_aov_auto_switch_label = 2131890158;
        public static final int work_mode_aov_desc = 2131890159;
        public static final int work_mode_aov_section_title = 2131890160;
        public static final int work_mode_aov_title = 2131890161;
        public static final int work_mode_custom_desc = 2131890162;
        public static final int work_mode_custom_title = 2131890163;
        public static final int work_mode_default_mode_title = 2131890164;
        public static final int work_mode_frame_rate_label = 2131890165;
        public static final int work_mode_frame_second_item = 2131890166;
        public static final int work_mode_load_fail = 2131890167;
        public static final int work_mode_long_auto_switch_label = 2131890168;
        public static final int work_mode_long_desc = 2131890169;
        public static final int work_mode_long_section_title = 2131890170;
        public static final int work_mode_long_title = 2131890171;
        public static final int work_mode_low_desc = 2131890172;
        public static final int work_mode_low_title = 2131890173;
        public static final int work_mode_missing_did = 2131890174;
        public static final int work_mode_out_plab_mode = 2131890175;
        public static final int work_mode_page_title = 2131890176;
        public static final int work_mode_percent_value = 2131890177;
        public static final int work_mode_power_desc = 2131890178;
        public static final int work_mode_save_fail = 2131890179;
        public static final int work_mode_save_success = 2131890180;
        public static final int work_mode_section_modes = 2131890181;
        public static final int work_mode_select_mode_title = 2131890182;
        public static final int work_mode_switch_fail = 2131890183;
        public static final int work_mode_switch_success = 2131890184;
        public static final int work_mode_time_plan_title = 2131890185;
        public static final int work_mode_token_invalid = 2131890186;
        public static final int work_mode_ultra_low_desc = 2131890187;
        public static final int work_mode_ultra_low_title = 2131890188;
        public static final int wrap_text_no_storage_playback = 2131890189;
        public static final int wrap_text_storage_removed_no_playback = 2131890190;
        public static final int wrap_title_ai_box = 2131890191;
        public static final int wrap_title_allow_alarm = 2131890192;
        public static final int wrap_title_allow_camera = 2131890193;
        public static final int wrap_title_allow_mic = 2131890194;
        public static final int wrap_title_allow_notifications = 2131890195;
        public static final int wrap_title_assign_channel = 2131890196;
        public static final int wrap_title_delete_device = 2131890197;
        public static final int wrap_title_how_delete = 2131890198;
        public static final int wrap_title_nvr = 2131890199;
        public static final int wrap_title_nvr_offline = 2131890200;
        public static final int wrap_title_select_playback = 2131890201;
        public static final int wrap_title_username_pwd_enter = 2131890202;
        public static final int write_permissions_text = 2131890203;
        public static final int wxclient_is_not_installed_tips = 2131890204;
        public static final int x86_not_support = 2131890205;
        public static final int yes = 2131890219;
        public static final int yes_label = 2131890220;
        public static final int yesterday = 2131890221;
        public static final int your_device_request_speak = 2131890222;
        public static final int zone_exit_prompt = 2131890223;
        public static final int zoom_label = 2131890224;
        public static final int event_unlock_event_recording;

        // Assigned at class initialization, so the value is not inlined as a compile-time constant.
        static {
            event_unlock_event_recording = 2131887423;
        }

        private string() {}
    }

    public static final class style {
        public static final int PopupWindowAnimStyle = 2131951986;

        private style() {}
    }

    public static final class styleable {
        public static final int CalendarLayout_calendar_content_view_id = 0;
        public static final int CalendarLayout_calendar_show_mode = 1;
        public static final int CalendarLayout_default_status = 2;
        public static final int CalendarLayout_gesture_mode = 3;
        public static final int CalendarView_calendar_height = 0;
        public static final int CalendarView_calendar_match_parent = 1;
        public static final int CalendarView_calendar_padding = 2;
        public static final int CalendarView_calendar_padding_left = 3;
        public static final int CalendarView_calendar_padding_right = 4;
        public static final int CalendarView_current_day_lunar_text_color = 5;
        public static final int CalendarView_current_day_text_color = 6;
        public static final int CalendarView_current_month_lunar_text_color = 7;
        public static final int CalendarView_current_month_text_color = 8;
        public static final int CalendarView_day_text_size = 9;
        public static final int CalendarView_deafult_color = 10;
        public static final int CalendarView_lunar_text_size = 11;
        public static final int CalendarView_max_multi_select_size = 12;
        public static final int CalendarView_max_select_range = 13;
        public static final int CalendarView_max_year = 14;
        public static final int CalendarView_max_year_day = 15;
        public static final int CalendarView_max_year_month = 16;
        public static final int CalendarView_min_select_range = 17;
        public static final int CalendarView_min_year = 18;
        public static final int CalendarView_min_year_day = 19;
        public static final int CalendarView_min_year_month = 20;
        public static final int CalendarView_month_view = 21;
        public static final int CalendarView_month_view_auto_select_day = 22;
        public static final int CalendarView_month_view_scrollable = 23;
        public static final int CalendarView_month_view_show_mode = 24;
        public static final int CalendarView_other_month_lunar_text_color = 25;
        public static final int CalendarView_other_month_text_color = 26;
        public static final int CalendarView_scheme_lunar_text_color = 27;
        public static final int CalendarView_scheme_month_text_color = 28;
        public static final int CalendarView_scheme_text = 29;
        public static final int CalendarView_scheme_text_color = 30;
        public static final int CalendarView_scheme_theme_color = 31;
        public static final int CalendarView_select_mode = 32;
        public static final int CalendarView_selected_lunar_text_color = 33;
        public static final int CalendarView_selected_text_color = 34;
        public static final int CalendarView_selected_theme_color = 35;
        public static final int CalendarView_week_background = 36;
        public static final int CalendarView_week_bar_height = 37;
        public static final int CalendarView_week_bar_view = 38;
        public static final int CalendarView_week_line_background = 39;
        public static final int CalendarView_week_line_margin = 40;
        public static final int CalendarView_week_start_with = 41;
        public static final int CalendarView_week_text_color = 42;
        public static final int CalendarView_week_text_size = 43;
        public static final int CalendarView_week_view = 44;
        public static final int CalendarView_week_view_scrollable = 45;
        public static final int CalendarView_year_view = 46;
        public static final int CalendarView_year_view_background = 47;
        public static final int CalendarView_year_view_current_day_text_color = 48;
        public static final int CalendarView_year_view_day_text_color = 49;
        public static final int CalendarView_year_view_day_text_size = 50;
        public static final int CalendarView_year_view_month_height = 51;
        public static final int CalendarView_year_view_month_padding_bottom = 52;
        public static final int CalendarView_year_view_month_padding_left = 53;
        public static final int CalendarView_year_view_month_padding_right = 54;
        public static final int CalendarView_year_view_month_padding_top = 55;
        public static final int CalendarView_year_view_month_text_color = 56;
        public static final int CalendarView_year_view_month_text_size = 57;
        public static final int CalendarView_year_view_padding = 58;
        public static final int CalendarView_year_view_padding_left = 59;
        public static final int CalendarView_year_view_padding_right = 60;
        public static final int CalendarView_year_view_scheme_color = 61;
        public static final int CalendarView_year_view_scrollable = 62;
        public static final int CalendarView_year_view_select_text_color = 63;
        public static final int CalendarView_year_view_week_height = 64;
        public static final int CalendarView_year_view_week_text_color = 65;
        public static final int CalendarView_year_view_week_text_size = 66;
        public static final int[] CalendarLayout = new int[]{2130968804, 2130968810, 2130969063, 2130969245};
        public static final int[] CalendarView = new int[]{
            2130968805,
            2130968806,
            2130968807,
            2130968808,
            2130968809,
            2130969026,
            2130969027,
            2130969028,
            2130969029,
            2130969045,
            2130969056,
            2130969477,
            2130969538,
            2130969539,
            2130969540,
            2130969541,
            2130969542,
            2130969568,
            2130969569,
            2130969570,
            2130969571,
            2130969578,
            2130969579,
            2130969580,
            2130969581,
            2130969653,
            2130969654,
            2130969789,
            2130969790,
            2130969791,
            2130969792,
            2130969793,
            2130969808,
            2130969812,
            2130969813,
            2130969814,
            2130970217,
            2130970218,
            2130970219,
            2130970220,
            2130970221,
            2130970222,
            2130970223,
            2130970224,
            2130970225,
            2130970226,
            2130970293,
            2130970294,
            2130970295,
            2130970296,
            2130970297,
            2130970298,
            2130970299,
            2130970300,
            2130970301,
            2130970302,
            2130970303,
            2130970304,
            2130970305,
            2130970306,
            2130970307,
            2130970308,
            2130970309,
            2130970310,
            2130970311,
            2130970312,
            2130970313
        };

        private styleable() {}
    }
}
