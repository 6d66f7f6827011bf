package org.belrerio.SETScoring;

/**
 * Zentrale Klasse mit Definitionen der Resourcen
 */
public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int pref_stringarray_referee = 0x7f010000;
        public static final int pref_stringarray_referee_values = 0x7f010001;
        public static final int pref_stringarray_referee_values_vr = 0x7f010002;
        public static final int pref_stringarray_referee_vr = 0x7f010003;
    }

    public static final class attr {
        private attr() {}

        public static final int buttonBarButtonStyle = 0x7f020000;
        public static final int buttonBarStyle = 0x7f020001;
        public static final int font = 0x7f020002;
        public static final int fontProviderAuthority = 0x7f020003;
        public static final int fontProviderCerts = 0x7f020004;
        public static final int fontProviderFetchStrategy = 0x7f020005;
        public static final int fontProviderFetchTimeout = 0x7f020006;
        public static final int fontProviderPackage = 0x7f020007;
        public static final int fontProviderQuery = 0x7f020008;
        public static final int fontStyle = 0x7f020009;
        public static final int fontWeight = 0x7f02000a;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 0x7f030000;
    }

    public static final class color {
        private color() {}

        public static final int black_overlay = 0x7f040000;
        public static final int btn = 0x7f040001;
        public static final int btn_pressed = 0x7f040002;
        public static final int green = 0x7f040003;
        public static final int notification_action_color_filter = 0x7f040004;
        public static final int notification_icon_bg_color = 0x7f040005;
        public static final int notification_material_background_media_default_color = 0x7f040006;
        public static final int primary_text_default_material_dark = 0x7f040007;
        public static final int red = 0x7f040008;
        public static final int ripple_material_light = 0x7f040009;
        public static final int secondary_text_default_material_dark = 0x7f04000a;
        public static final int secondary_text_default_material_light = 0x7f04000b;
        public static final int zxing_possible_result_points = 0x7f04000c;
        public static final int zxing_result_view = 0x7f04000d;
        public static final int zxing_status_text = 0x7f04000e;
        public static final int zxing_transparent = 0x7f04000f;
        public static final int zxing_viewfinder_laser = 0x7f040010;
        public static final int zxing_viewfinder_mask = 0x7f040011;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 0x7f050000;
        public static final int compat_button_inset_vertical_material = 0x7f050001;
        public static final int compat_button_padding_horizontal_material = 0x7f050002;
        public static final int compat_button_padding_vertical_material = 0x7f050003;
        public static final int compat_control_corner_material = 0x7f050004;
        public static final int notification_action_icon_size = 0x7f050005;
        public static final int notification_action_text_size = 0x7f050006;
        public static final int notification_big_circle_margin = 0x7f050007;
        public static final int notification_content_margin_start = 0x7f050008;
        public static final int notification_large_icon_height = 0x7f050009;
        public static final int notification_large_icon_width = 0x7f05000a;
        public static final int notification_main_column_padding_top = 0x7f05000b;
        public static final int notification_media_narrow_margin = 0x7f05000c;
        public static final int notification_right_icon_size = 0x7f05000d;
        public static final int notification_right_side_padding_top = 0x7f05000e;
        public static final int notification_small_icon_background_padding = 0x7f05000f;
        public static final int notification_small_icon_size_as_large = 0x7f050010;
        public static final int notification_subtext_size = 0x7f050011;
        public static final int notification_top_pad = 0x7f050012;
        public static final int notification_top_pad_large_text = 0x7f050013;
    }

    public static final class drawable {
        private drawable() {}

        public static final int btn_custom = 0x7f060000;
        public static final int ic_launcher = 0x7f060001;
        public static final int ic_matcharea = 0x7f060002;
        public static final int ic_matcharea_2 = 0x7f060003;
        public static final int ic_reconnect = 0x7f060004;
        public static final int ic_refresh = 0x7f060005;
        public static final int ic_result = 0x7f060006;
        public static final int notification_action_background = 0x7f060007;
        public static final int notification_bg = 0x7f060008;
        public static final int notification_bg_low = 0x7f060009;
        public static final int notification_bg_low_normal = 0x7f06000a;
        public static final int notification_bg_low_pressed = 0x7f06000b;
        public static final int notification_bg_normal = 0x7f06000c;
        public static final int notification_bg_normal_pressed = 0x7f06000d;
        public static final int notification_icon_background = 0x7f06000e;
        public static final int notification_template_icon_bg = 0x7f06000f;
        public static final int notification_template_icon_low_bg = 0x7f060010;
        public static final int notification_tile_bg = 0x7f060011;
        public static final int notify_panel_notification_icon_bg = 0x7f060012;
        public static final int setlogo_breit = 0x7f060013;
    }

    public static final class id {
        private id() {}

        public static final int action0 = 0x7f070000;
        public static final int action_container = 0x7f070001;
        public static final int action_divider = 0x7f070002;
        public static final int action_image = 0x7f070003;
        public static final int action_text = 0x7f070004;
        public static final int actions = 0x7f070005;
        public static final int async = 0x7f070006;
        public static final int blocking = 0x7f070007;
        public static final int body = 0x7f070008;
        public static final int cancel = 0x7f070009;
        public static final int cancel_action = 0x7f07000a;
        public static final int chronometer = 0x7f07000b;
        public static final int dummy_button = 0x7f07000c;
        public static final int end_padder = 0x7f07000d;
        public static final int forever = 0x7f07000e;
        public static final int fullscreen_button_blue = 0x7f07000f;
        public static final int fullscreen_button_blue_1 = 0x7f070010;
        public static final int fullscreen_button_blue_2 = 0x7f070011;
        public static final int fullscreen_button_blue_3 = 0x7f070012;
        public static final int fullscreen_button_red = 0x7f070013;
        public static final int fullscreen_button_red_1 = 0x7f070014;
        public static final int fullscreen_button_red_2 = 0x7f070015;
        public static final int fullscreen_button_red_3 = 0x7f070016;
        public static final int fullscreen_button_undo_blue = 0x7f070017;
        public static final int fullscreen_button_undo_red = 0x7f070018;
        public static final int fullscreen_content = 0x7f070019;
        public static final int fullscreen_content_controls = 0x7f07001a;
        public static final int fullscreen_layout_all = 0x7f07001b;
        public static final int fullscreen_layout_buttons = 0x7f07001c;
        public static final int fullscreen_layout_buttons_3 = 0x7f07001d;
        public static final int fullscreen_layout_linearmain = 0x7f07001e;
        public static final int fullscreen_layout_scores_pending_buttons = 0x7f07001f;
        public static final int fullscreen_layout_scores_undo_buttons = 0x7f070020;
        public static final int fullscreen_layout_textviews = 0x7f070021;
        public static final int fullscreen_layout_textviews2_openscores = 0x7f070022;
        public static final int fullscreen_text_openscores = 0x7f070023;
        public static final int fullscreen_text_openscores_blue = 0x7f070024;
        public static final int fullscreen_text_openscores_red = 0x7f070025;
        public static final int fullscreen_text_other = 0x7f070026;
        public static final int fullscreen_text_referee = 0x7f070027;
        public static final int icon = 0x7f070028;
        public static final int icon_group = 0x7f070029;
        public static final int info = 0x7f07002a;
        public static final int italic = 0x7f07002b;
        public static final int line1 = 0x7f07002c;
        public static final int line3 = 0x7f07002d;
        public static final int media_actions = 0x7f07002e;
        public static final int menu_auth = 0x7f07002f;
        public static final int menu_itf_mode = 0x7f070030;
        public static final int menu_mode = 0x7f070031;
        public static final int menu_mode_normal = 0x7f070032;
        public static final int menu_pointscore = 0x7f070033;
        public static final int menu_pointscore_dual = 0x7f070034;
        public static final int menu_pointscore_taolu = 0x7f070035;
        public static final int menu_pointscore_wkf = 0x7f070036;
        public static final int menu_pointscore_wkf_2023 = 0x7f070037;
        public static final int menu_reconnect = 0x7f070038;
        public static final int menu_result = 0x7f070039;
        public static final int menu_result_iba = 0x7f07003a;
        public static final int menu_settings = 0x7f07003b;
        public static final int normal = 0x7f07003c;
        public static final int notification_background = 0x7f07003d;
        public static final int notification_main_column = 0x7f07003e;
        public static final int notification_main_column_container = 0x7f07003f;
        public static final int ok = 0x7f070040;
        public static final int right_icon = 0x7f070041;
        public static final int right_side = 0x7f070042;
        public static final int status_bar_latest_event_content = 0x7f070043;
        public static final int text = 0x7f070044;
        public static final int text2 = 0x7f070045;
        public static final int time = 0x7f070046;
        public static final int title = 0x7f070047;
        public static final int viewswitcher = 0x7f070048;
        public static final int zxing_back_button = 0x7f070049;
        public static final int zxing_barcode_scanner = 0x7f07004a;
        public static final int zxing_barcode_surface = 0x7f07004b;
        public static final int zxing_camera_error = 0x7f07004c;
        public static final int zxing_decode = 0x7f07004d;
        public static final int zxing_decode_failed = 0x7f07004e;
        public static final int zxing_decode_succeeded = 0x7f07004f;
        public static final int zxing_possible_result_points = 0x7f070050;
        public static final int zxing_prewiew_size_ready = 0x7f070051;
        public static final int zxing_status_view = 0x7f070052;
        public static final int zxing_viewfinder_view = 0x7f070053;
    }

    public static final class integer {
        private integer() {}

        public static final int cancel_button_image_alpha = 0x7f080000;
        public static final int status_bar_notification_info_maxnum = 0x7f080001;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_registration = 0x7f090000;
        public static final int activity_scoring = 0x7f090001;
        public static final int notification_action = 0x7f090002;
        public static final int notification_action_tombstone = 0x7f090003;
        public static final int notification_media_action = 0x7f090004;
        public static final int notification_media_cancel_action = 0x7f090005;
        public static final int notification_template_big_media = 0x7f090006;
        public static final int notification_template_big_media_custom = 0x7f090007;
        public static final int notification_template_big_media_narrow = 0x7f090008;
        public static final int notification_template_big_media_narrow_custom = 0x7f090009;
        public static final int notification_template_custom_big = 0x7f09000a;
        public static final int notification_template_icon_group = 0x7f09000b;
        public static final int notification_template_lines_media = 0x7f09000c;
        public static final int notification_template_media = 0x7f09000d;
        public static final int notification_template_media_custom = 0x7f09000e;
        public static final int notification_template_part_chronometer = 0x7f09000f;
        public static final int notification_template_part_time = 0x7f090010;
        public static final int reply = 0x7f090011;
        public static final int splash = 0x7f090012;
        public static final int zxing_barcode_scanner = 0x7f090013;
        public static final int zxing_capture = 0x7f090014;
    }

    public static final class menu {
        private menu() {}

        public static final int main = 0x7f0a0000;
    }

    public static final class raw {
        private raw() {}

        public static final int zxing_beep = 0x7f0b0000;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0c0000;
        public static final int button_blue = 0x7f0c0001;
        public static final int button_blue_1 = 0x7f0c0002;
        public static final int button_blue_2 = 0x7f0c0003;
        public static final int button_blue_3 = 0x7f0c0004;
        public static final int button_red = 0x7f0c0005;
        public static final int button_red_1 = 0x7f0c0006;
        public static final int button_red_2 = 0x7f0c0007;
        public static final int button_red_3 = 0x7f0c0008;
        public static final int db_connect_error = 0x7f0c0009;
        public static final int db_connect_error_inet = 0x7f0c000a;
        public static final int db_reconnect = 0x7f0c000b;
        public static final int disable_bluetooth_error = 0x7f0c000c;
        public static final int disable_hotspot_error = 0x7f0c000d;
        public static final int dummy_button = 0x7f0c000e;
        public static final int dummy_content = 0x7f0c000f;
        public static final int enable_wifi_error = 0x7f0c0010;
        public static final int flightmode_error = 0x7f0c0011;
        public static final int gettingmatchinfo = 0x7f0c0012;
        public static final int insert_error = 0x7f0c0013;
        public static final int kata = 0x7f0c0014;
        public static final int loading = 0x7f0c0015;
        public static final int loading_connectdb = 0x7f0c0016;
        public static final int matcharea = 0x7f0c0017;
        public static final int menu_auth = 0x7f0c0018;
        public static final int menu_changeside = 0x7f0c0019;
        public static final int menu_changeside_summary = 0x7f0c001a;
        public static final int menu_itf_mode = 0x7f0c001b;
        public static final int menu_matcharea = 0x7f0c001c;
        public static final int menu_mode = 0x7f0c001d;
        public static final int menu_mode_normal = 0x7f0c001e;
        public static final int menu_pointscore = 0x7f0c001f;
        public static final int menu_pointscore_dual = 0x7f0c0020;
        public static final int menu_pointscore_taolu = 0x7f0c0021;
        public static final int menu_pointscore_wkf = 0x7f0c0022;
        public static final int menu_pointscore_wkf_2023 = 0x7f0c0023;
        public static final int menu_reconnect = 0x7f0c0024;
        public static final int menu_result = 0x7f0c0025;
        public static final int menu_result_iba = 0x7f0c0026;
        public static final int menu_settings = 0x7f0c0027;
        public static final int menu_useqr = 0x7f0c0028;
        public static final int menu_useqr_summary = 0x7f0c0029;
        public static final int openscores = 0x7f0c002a;
        public static final int pref_default_msDif = 0x7f0c002b;
        public static final int pref_default_network_regurl = 0x7f0c002c;
        public static final int pref_default_network_scoringurl = 0x7f0c002d;
        public static final int pref_default_network_validurl = 0x7f0c002e;
        public static final int pref_default_referee = 0x7f0c002f;
        public static final int pref_header_event = 0x7f0c0030;
        public static final int pref_header_matcharea = 0x7f0c0031;
        public static final int pref_header_network = 0x7f0c0032;
        public static final int pref_msDif = 0x7f0c0033;
        public static final int pref_title_network_regurl = 0x7f0c0034;
        public static final int pref_title_network_scoringurl = 0x7f0c0035;
        public static final int pref_title_network_validurl = 0x7f0c0036;
        public static final int pref_title_referee = 0x7f0c0037;
        public static final int round = 0x7f0c0038;
        public static final int sportdata = 0x7f0c0039;
        public static final int status_bar_notification_info_overflow = 0x7f0c003a;
        public static final int title_activity_registration = 0x7f0c003b;
        public static final int title_activity_settings = 0x7f0c003c;
        public static final int undo_blue = 0x7f0c003d;
        public static final int undo_red = 0x7f0c003e;
        public static final int zxing_app_name = 0x7f0c003f;
        public static final int zxing_button_ok = 0x7f0c0040;
        public static final int zxing_msg_camera_framework_bug = 0x7f0c0041;
        public static final int zxing_msg_default_status = 0x7f0c0042;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 0x7f0d0000;
        public static final int AppTheme = 0x7f0d0001;
        public static final int ButtonBar = 0x7f0d0002;
        public static final int ButtonBarButton = 0x7f0d0003;
        public static final int DialogTheme = 0x7f0d0004;
        public static final int FullscreenActionBarStyle = 0x7f0d0005;
        public static final int FullscreenTheme = 0x7f0d0006;
        public static final int NumberPickerText = 0x7f0d0007;
        public static final int TextAppearance_Compat_Notification = 0x7f0d0008;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0d0009;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0d000a;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0d000b;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0d000c;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0d000d;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0d000e;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0d000f;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0d0010;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0d0011;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0d0012;
        public static final int Widget_Compat_NotificationActionText = 0x7f0d0013;
        public static final int zxing_CaptureTheme = 0x7f0d0014;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ButtonBarContainerTheme = { 0x7f020000, 0x7f020001 };
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_buttonBarStyle = 1;
        public static final int[] FontFamily = { 0x7f020003, 0x7f020004, 0x7f020005, 0x7f020006, 0x7f020007, 0x7f020008 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 0x7f020002, 0x7f020009, 0x7f02000a };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
    }

    public static final class xml {
        private xml() {}

        public static final int pref_headers = 0x7f0f0000;
        public static final int pref_network = 0x7f0f0001;
    }
}
