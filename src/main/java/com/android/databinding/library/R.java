package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968813, 2130968821, 2130968822, 2130968823, 2130969176};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131886379;
        public static final int TextAppearance_Compat_Notification_Info = 2131886380;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886382;
        public static final int TextAppearance_Compat_Notification_Time = 2131886385;
        public static final int TextAppearance_Compat_Notification_Title = 2131886387;
        public static final int Widget_Compat_NotificationActionContainer = 2131886554;
        public static final int Widget_Compat_NotificationActionText = 2131886555;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131820796;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131558548;
        public static final int notification_action_tombstone = 2131558549;
        public static final int notification_template_custom_big = 2131558556;
        public static final int notification_template_icon_group = 2131558557;
        public static final int notification_template_part_chronometer = 2131558561;
        public static final int notification_template_part_time = 2131558562;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131427343;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131361812;
        public static final int action_divider = 2131361814;
        public static final int action_image = 2131361815;
        public static final int action_text = 2131361823;
        public static final int actions = 2131361824;
        public static final int async = 2131361837;
        public static final int blocking = 2131361842;
        public static final int chronometer = 2131361936;
        public static final int dataBinding = 2131361959;
        public static final int forever = 2131362060;
        public static final int icon = 2131362085;
        public static final int icon_group = 2131362086;
        public static final int info = 2131362108;
        public static final int italic = 2131362111;
        public static final int line1 = 2131362127;
        public static final int line3 = 2131362128;
        public static final int normal = 2131362205;
        public static final int notification_background = 2131362206;
        public static final int notification_main_column = 2131362207;
        public static final int notification_main_column_container = 2131362208;
        public static final int right_icon = 2131362266;
        public static final int right_side = 2131362267;
        public static final int text = 2131362336;
        public static final int text2 = 2131362337;
        public static final int time = 2131362365;
        public static final int title = 2131362366;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231017;
        public static final int notification_bg = 2131231018;
        public static final int notification_bg_low = 2131231019;
        public static final int notification_bg_low_normal = 2131231020;
        public static final int notification_bg_low_pressed = 2131231021;
        public static final int notification_bg_normal = 2131231022;
        public static final int notification_bg_normal_pressed = 2131231023;
        public static final int notification_icon_background = 2131231024;
        public static final int notification_template_icon_bg = 2131231025;
        public static final int notification_template_icon_low_bg = 2131231026;
        public static final int notification_tile_bg = 2131231027;
        public static final int notify_panel_notification_icon_bg = 2131231028;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165269;
        public static final int compat_button_inset_vertical_material = 2131165270;
        public static final int compat_button_padding_horizontal_material = 2131165271;
        public static final int compat_button_padding_vertical_material = 2131165272;
        public static final int compat_control_corner_material = 2131165273;
        public static final int notification_action_icon_size = 2131165446;
        public static final int notification_action_text_size = 2131165447;
        public static final int notification_big_circle_margin = 2131165448;
        public static final int notification_content_margin_start = 2131165449;
        public static final int notification_large_icon_height = 2131165450;
        public static final int notification_large_icon_width = 2131165451;
        public static final int notification_main_column_padding_top = 2131165452;
        public static final int notification_media_narrow_margin = 2131165453;
        public static final int notification_right_icon_size = 2131165454;
        public static final int notification_right_side_padding_top = 2131165455;
        public static final int notification_small_icon_background_padding = 2131165456;
        public static final int notification_small_icon_size_as_large = 2131165457;
        public static final int notification_subtext_size = 2131165458;
        public static final int notification_top_pad = 2131165459;
        public static final int notification_top_pad_large_text = 2131165460;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099867;
        public static final int notification_icon_bg_color = 2131099868;
        public static final int ripple_material_light = 2131099880;
        public static final int secondary_text_default_material_light = 2131099882;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968813;
        public static final int fontProviderAuthority = 2130968815;
        public static final int fontProviderCerts = 2130968816;
        public static final int fontProviderFetchStrategy = 2130968817;
        public static final int fontProviderFetchTimeout = 2130968818;
        public static final int fontProviderPackage = 2130968819;
        public static final int fontProviderQuery = 2130968820;
        public static final int fontStyle = 2130968821;
        public static final int fontWeight = 2130968823;
    }
}
