package com.galnolio.core;

public final class R {

    public static final class anim {
        public static int popup_slide_in_from_top = 2130772012;
        public static int popup_slide_out_to_top = 2130772013;

        private anim() {
        }
    }

    public static final class drawable {
        public static int permission_description_popup_bg = 2131231031;

        private drawable() {
        }
    }

    public static final class id {
        public static int cv_content = 2131361949;
        public static int tips_icon = 2131362406;
        public static int tv_permission_description_message = 2131362443;
        public static int tv_text = 2131362445;

        private id() {
        }
    }

    public static final class layout {
        public static int permission_description_popup = 2131558513;
        public static int view_toast = 2131558550;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_data_empty = 2131755009;
        public static int ic_loading_white = 2131755013;

        private mipmap() {
        }
    }

    public static final class string {
        public static int common_permission_access_media_location_information = 2131951670;
        public static int common_permission_access_media_location_information_description = 2131951671;
        public static int common_permission_accessibility_service = 2131951672;
        public static int common_permission_accessibility_service_description = 2131951673;
        public static int common_permission_activity_recognition_api29 = 2131951674;
        public static int common_permission_activity_recognition_api30 = 2131951675;
        public static int common_permission_activity_recognition_description = 2131951676;
        public static int common_permission_alarms_reminders = 2131951677;
        public static int common_permission_alarms_reminders_description = 2131951678;
        public static int common_permission_alert = 2131951679;
        public static int common_permission_all_file_access = 2131951680;
        public static int common_permission_all_file_access_description = 2131951681;
        public static int common_permission_allow_all_option = 2131951682;
        public static int common_permission_allow_all_the_time_option = 2131951683;
        public static int common_permission_allow_notifications = 2131951684;
        public static int common_permission_allow_notifications_access = 2131951685;
        public static int common_permission_allow_notifications_access_description = 2131951686;
        public static int common_permission_allow_notifications_description = 2131951687;
        public static int common_permission_and = 2131951688;
        public static int common_permission_apps_with_usage_access = 2131951689;
        public static int common_permission_apps_with_usage_access_description = 2131951690;
        public static int common_permission_body_sensors = 2131951691;
        public static int common_permission_body_sensors_background = 2131951692;
        public static int common_permission_body_sensors_background_description = 2131951693;
        public static int common_permission_body_sensors_description = 2131951694;
        public static int common_permission_calendar = 2131951695;
        public static int common_permission_calendar_description = 2131951696;
        public static int common_permission_call_logs = 2131951697;
        public static int common_permission_call_logs_description = 2131951698;
        public static int common_permission_camera = 2131951699;
        public static int common_permission_camera_description = 2131951700;
        public static int common_permission_colon = 2131951701;
        public static int common_permission_comma = 2131951702;
        public static int common_permission_confirm = 2131951703;
        public static int common_permission_contacts = 2131951704;
        public static int common_permission_contacts_description = 2131951705;
        public static int common_permission_description_title = 2131951706;
        public static int common_permission_device_admin = 2131951707;
        public static int common_permission_device_admin_description = 2131951708;
        public static int common_permission_display_over_other_apps = 2131951709;
        public static int common_permission_display_over_other_apps_description = 2131951710;
        public static int common_permission_do_not_disturb_access = 2131951711;
        public static int common_permission_do_not_disturb_access_description = 2131951712;
        public static int common_permission_fail_assign_hint_1 = 2131951713;
        public static int common_permission_fail_assign_hint_2 = 2131951714;
        public static int common_permission_fail_hint_1 = 2131951715;
        public static int common_permission_fail_hint_2 = 2131951716;
        public static int common_permission_fail_hint_3 = 2131951717;
        public static int common_permission_full_screen_notifications = 2131951718;
        public static int common_permission_full_screen_notifications_description = 2131951719;
        public static int common_permission_get_installed_apps = 2131951720;
        public static int common_permission_get_installed_apps_description = 2131951721;
        public static int common_permission_go_to_authorization = 2131951722;
        public static int common_permission_health_data = 2131951723;
        public static int common_permission_health_data_background = 2131951724;
        public static int common_permission_health_data_background_description = 2131951725;
        public static int common_permission_health_data_background_option = 2131951726;
        public static int common_permission_health_data_description = 2131951727;
        public static int common_permission_health_data_past = 2131951728;
        public static int common_permission_health_data_past_description = 2131951729;
        public static int common_permission_health_data_past_option = 2131951730;
        public static int common_permission_ignore_battery_optimize = 2131951731;
        public static int common_permission_ignore_battery_optimize_description = 2131951732;
        public static int common_permission_image_and_video = 2131951733;
        public static int common_permission_image_and_video_description = 2131951734;
        public static int common_permission_install_unknown_apps = 2131951735;
        public static int common_permission_install_unknown_apps_description = 2131951736;
        public static int common_permission_location = 2131951737;
        public static int common_permission_location_background = 2131951738;
        public static int common_permission_location_background_description = 2131951739;
        public static int common_permission_location_description = 2131951740;
        public static int common_permission_location_fine = 2131951741;
        public static int common_permission_location_fine_option = 2131951742;
        public static int common_permission_microphone = 2131951743;
        public static int common_permission_microphone_description = 2131951744;
        public static int common_permission_modify_system_settings = 2131951745;
        public static int common_permission_modify_system_settings_description = 2131951746;
        public static int common_permission_music_and_audio = 2131951747;
        public static int common_permission_music_and_audio_description = 2131951748;
        public static int common_permission_nearby_devices = 2131951749;
        public static int common_permission_nearby_devices_description = 2131951750;
        public static int common_permission_phone = 2131951751;
        public static int common_permission_phone_description = 2131951752;
        public static int common_permission_picture_in_picture = 2131951753;
        public static int common_permission_picture_in_picture_description = 2131951754;
        public static int common_permission_post_notifications = 2131951755;
        public static int common_permission_post_notifications_description = 2131951756;
        public static int common_permission_sms = 2131951757;
        public static int common_permission_sms_description = 2131951758;
        public static int common_permission_storage = 2131951759;
        public static int common_permission_storage_description = 2131951760;
        public static int common_permission_unknown = 2131951761;
        public static int common_permission_unknown_description = 2131951762;
        public static int common_permission_vpn = 2131951763;
        public static int common_permission_vpn_description = 2131951764;

        private string() {
        }
    }

    public static final class style {
        public static int Animation_Dialog = 2132017163;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int file_paths_public = 2132148226;
        public static int network_security_config = 2132148227;

        private xml() {
        }
    }
}
