package io.bidmachine.media3.exoplayer;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int async = 2131362247;
        public static final int blocking = 2131362336;
        public static final int forever = 2131363158;
        public static final int normal = 2131364313;
        public static final int chronometer = 2131362550;
        public static final int title = 2131365111;
        public static final int italic = 2131363671;
        public static final int dialog_button = 2131362855;
        public static final int info = 2131363542;
        public static final int time = 2131365103;
        public static final int right_icon = 2131364653;
        public static final int icon_group = 2131363409;
        public static final int notification_main_column = 2131364327;
        public static final int notification_main_column_container = 2131364328;
        public static final int notification_background = 2131364324;
        public static final int right_side = 2131364655;
        public static final int action_text = 2131361921;
        public static final int line1 = 2131363764;
        public static final int line3 = 2131363765;
        public static final int text = 2131364980;
        public static final int text2 = 2131364982;
        public static final int actions = 2131361922;
        public static final int action_image = 2131361911;
        public static final int action_container = 2131361908;
        public static final int icon = 2131363399;
        public static final int action_divider = 2131361910;
        public static final int accessibility_custom_action_0 = 2131361857;
        public static final int accessibility_custom_action_1 = 2131361858;
        public static final int accessibility_custom_action_10 = 2131361859;
        public static final int accessibility_custom_action_11 = 2131361860;
        public static final int accessibility_custom_action_12 = 2131361861;
        public static final int accessibility_custom_action_13 = 2131361862;
        public static final int accessibility_custom_action_14 = 2131361863;
        public static final int accessibility_custom_action_15 = 2131361864;
        public static final int accessibility_custom_action_16 = 2131361865;
        public static final int accessibility_custom_action_17 = 2131361866;
        public static final int accessibility_custom_action_18 = 2131361867;
        public static final int accessibility_custom_action_19 = 2131361868;
        public static final int accessibility_custom_action_2 = 2131361869;
        public static final int accessibility_custom_action_20 = 2131361870;
        public static final int accessibility_custom_action_21 = 2131361871;
        public static final int accessibility_custom_action_22 = 2131361872;
        public static final int accessibility_custom_action_23 = 2131361873;
        public static final int accessibility_custom_action_24 = 2131361874;
        public static final int accessibility_custom_action_25 = 2131361875;
        public static final int accessibility_custom_action_26 = 2131361876;
        public static final int accessibility_custom_action_27 = 2131361877;
        public static final int accessibility_custom_action_28 = 2131361878;
        public static final int accessibility_custom_action_29 = 2131361879;
        public static final int accessibility_custom_action_3 = 2131361880;
        public static final int accessibility_custom_action_30 = 2131361881;
        public static final int accessibility_custom_action_31 = 2131361882;
        public static final int accessibility_custom_action_4 = 2131361883;
        public static final int accessibility_custom_action_5 = 2131361884;
        public static final int accessibility_custom_action_6 = 2131361885;
        public static final int accessibility_custom_action_7 = 2131361886;
        public static final int accessibility_custom_action_8 = 2131361887;
        public static final int accessibility_custom_action_9 = 2131361888;
        public static final int tag_accessibility_clickable_spans = 2131364957;
        public static final int accessibility_action_clickable_span = 2131361856;
        public static final int tag_transition_group = 2131364967;
        public static final int tag_unhandled_key_event_manager = 2131364968;
        public static final int tag_unhandled_key_listeners = 2131364969;
        public static final int tag_on_receive_content_listener = 2131364962;
        public static final int tag_on_receive_content_mime_types = 2131364963;
        public static final int tag_window_insets_animation_callback = 2131364970;
        public static final int tag_screen_reader_focusable = 2131364964;
        public static final int tag_state_description = 2131364965;
        public static final int tag_on_apply_window_listener = 2131364961;
        public static final int tag_accessibility_heading = 2131364958;
        public static final int tag_accessibility_pane_title = 2131364959;
        public static final int tag_accessibility_actions = 2131364956;
        public static final int view_tree_lifecycle_owner = 2131365382;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427427;

        private integer() {
        }
    }

    public static final class attr {
        public static final int lStar = 2130969489;
        public static final int fontStyle = 2130969344;
        public static final int fontProviderQuery = 2130969342;
        public static final int queryPatterns = 2130969912;
        public static final int font = 2130969333;
        public static final int nestedScrollViewStyle = 2130969812;
        public static final int fontProviderAuthority = 2130969336;
        public static final int fontVariationSettings = 2130969345;
        public static final int ttcIndex = 2130970303;
        public static final int fontProviderCerts = 2130969337;
        public static final int fontProviderFetchTimeout = 2130969340;
        public static final int fontProviderPackage = 2130969341;
        public static final int fontProviderSystemFontFamily = 2130969343;
        public static final int shortcutMatchRequired = 2130969979;
        public static final int fontProviderFetchStrategy = 2130969339;
        public static final int fontWeight = 2130969346;
        public static final int alpha = 2130968679;

        private attr() {
        }
    }

    public static final class layout {
        public static final int notification_action_tombstone = 2131559135;
        public static final int notification_template_custom_big = 2131559144;
        public static final int notification_template_icon_group = 2131559145;
        public static final int notification_template_part_chronometer = 2131559149;
        public static final int notification_template_part_time = 2131559150;
        public static final int notification_action = 2131559134;
        public static final int custom_dialog = 2131558786;

        private layout() {
        }
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = 2131099686;
        public static final int androidx_core_secondary_text_default_material_light = 2131099687;
        public static final int notification_action_color_filter = 2131100677;
        public static final int notification_icon_bg_color = 2131100681;

        private color() {
        }
    }

    public static final class drawable {
        public static final int notification_bg_low_pressed = 2131233777;
        public static final int notification_bg = 2131233774;
        public static final int notify_panel_notification_icon_bg = 2131233788;
        public static final int notification_icon_background = 2131233781;
        public static final int notification_bg_low_normal = 2131233776;
        public static final int notification_action_background = 2131233773;
        public static final int notification_bg_normal = 2131233778;
        public static final int notification_template_icon_bg = 2131233785;
        public static final int notification_bg_normal_pressed = 2131233779;
        public static final int notification_template_icon_low_bg = 2131233786;
        public static final int notification_tile_bg = 2131233787;
        public static final int notification_bg_low = 2131233775;

        private drawable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017884;
        public static final int TextAppearance_Compat_Notification_Title = 2132017892;
        public static final int Widget_Compat_NotificationActionText = 2132018276;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017887;
        public static final int Widget_Compat_NotificationActionContainer = 2132018275;
        public static final int TextAppearance_Compat_Notification_Info = 2132017885;
        public static final int TextAppearance_Compat_Notification_Time = 2132017890;

        private style() {
        }
    }

    public static final class dimen {
        public static final int notification_main_column_padding_top = 2131167042;
        public static final int notification_right_side_padding_top = 2131167045;
        public static final int notification_large_icon_width = 2131167041;
        public static final int notification_big_circle_margin = 2131167038;
        public static final int notification_content_margin_start = 2131167039;
        public static final int notification_right_icon_size = 2131167044;
        public static final int notification_small_icon_background_padding = 2131167046;
        public static final int notification_media_narrow_margin = 2131167043;
        public static final int notification_subtext_size = 2131167048;
        public static final int notification_action_text_size = 2131167037;
        public static final int compat_control_corner_material = 2131166011;
        public static final int notification_action_icon_size = 2131167036;
        public static final int notification_top_pad = 2131167049;
        public static final int compat_notification_large_icon_max_width = 2131166013;
        public static final int notification_top_pad_large_text = 2131167050;
        public static final int compat_button_padding_vertical_material = 2131166010;
        public static final int compat_button_inset_horizontal_material = 2131166007;
        public static final int notification_large_icon_height = 2131167040;
        public static final int compat_notification_large_icon_max_height = 2131166012;
        public static final int compat_button_padding_horizontal_material = 2131166009;
        public static final int compat_button_inset_vertical_material = 2131166008;
        public static final int notification_small_icon_size_as_large = 2131167047;

        private dimen() {
        }
    }

    public static final class string {
        public static final int exo_download_notification_channel_name = 2131952997;
        public static final int exo_download_failed;

        static {
            exo_download_failed = 2131952996;
            exo_download_paused = 2131952998;
            exo_download_removing = 2131953001;
            exo_download_paused_for_network = 2131952999;
            exo_download_completed = 2131952993;
            exo_download_paused_for_wifi = 2131953000;
            exo_download_downloading = 2131952995;
        }

        public static final int exo_download_description = 2131952994;
        public static final int exo_download_completed;
        public static final int exo_download_downloading;
        public static final int exo_download_paused;
        public static final int exo_download_paused_for_network;
        public static final int exo_download_paused_for_wifi;
        public static final int exo_download_removing;
        public static final int status_bar_notification_info_overflow = 2131954748;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColor_android_centerColor = 7;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968679, 2130969489};
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int[] FontFamily = {2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343};
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969333, 2130969344, 2130969345, 2130969346, 2130970303};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_lStar = 4;
        public static final int ColorStateListItem_android_color = 0;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_type = 2;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int[] Capability = {2130969912, 2130969979};
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_tileMode = 6;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int Capability_queryPatterns = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColorItem_android_color = 0;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int Capability_shortcutMatchRequired = 1;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_centerX = 3;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderAuthority = 0;

        private styleable() {
        }
    }
}
