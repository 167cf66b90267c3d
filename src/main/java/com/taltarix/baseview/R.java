package com.taltarix.baseview;

public final class R {
    public static final class attr {
        public static final int font = 2130968741;
        public static final int fontProviderAuthority = 2130968743;
        public static final int fontProviderCerts = 2130968744;
        public static final int fontProviderFetchStrategy = 2130968745;
        public static final int fontProviderFetchTimeout = 2130968746;
        public static final int fontProviderPackage = 2130968747;
        public static final int fontProviderQuery = 2130968748;
        public static final int fontStyle = 2130968749;
        public static final int fontWeight = 2130968750;


    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099815;
        public static final int notification_icon_bg_color = 2131099816;
        public static final int ripple_material_light = 2131099865;
        public static final int secondary_text_default_material_light = 2131099867;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165274;
        public static final int compat_button_inset_vertical_material = 2131165275;
        public static final int compat_button_padding_horizontal_material = 2131165276;
        public static final int compat_button_padding_vertical_material = 2131165277;
        public static final int compat_control_corner_material = 2131165278;
        public static final int notification_action_icon_size = 2131165338;
        public static final int notification_action_text_size = 2131165339;
        public static final int notification_big_circle_margin = 2131165340;
        public static final int notification_content_margin_start = 2131165341;
        public static final int notification_large_icon_height = 2131165342;
        public static final int notification_large_icon_width = 2131165343;
        public static final int notification_main_column_padding_top = 2131165344;
        public static final int notification_media_narrow_margin = 2131165345;
        public static final int notification_right_icon_size = 2131165346;
        public static final int notification_right_side_padding_top = 2131165347;
        public static final int notification_small_icon_background_padding = 2131165348;
        public static final int notification_small_icon_size_as_large = 2131165349;
        public static final int notification_subtext_size = 2131165350;
        public static final int notification_top_pad = 2131165351;
        public static final int notification_top_pad_large_text = 2131165352;
    }

    public static final class drawable {
        public static final int custom_cursor = 2131230951;
        public static final int notification_action_background = 2131231115;
        public static final int notification_bg = 2131231116;
        public static final int notification_bg_low = 2131231117;
        public static final int notification_bg_low_normal = 2131231118;
        public static final int notification_bg_low_pressed = 2131231119;
        public static final int notification_bg_normal = 2131231120;
        public static final int notification_bg_normal_pressed = 2131231121;
        public static final int notification_icon_background = 2131231122;
        public static final int notification_template_icon_bg = 2131231123;
        public static final int notification_template_icon_low_bg = 2131231124;
        public static final int notification_tile_bg = 2131231125;
        public static final int notify_panel_notification_icon_bg = 2131231126;
    }

    public static final class layout {


        public static final int dialog_base_select = 2131427472;
        public static final int item_base_select = 2131427514;

        public static final int notification_action = 2131427615;
        public static final int notification_action_tombstone = 2131427616;
        public static final int notification_template_custom_big = 2131427623;
        public static final int notification_template_icon_group = 2131427624;
        public static final int notification_template_part_chronometer = 2131427628;
        public static final int notification_template_part_time = 2131427629;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361801;
    }

    public static final class ViewId {
        public static final int action_container = 2131296272;
        public static final int action_divider = 2131296274;
        public static final int action_image = 2131296275;
        public static final int action_text = 2131296281;
        public static final int actions = 2131296283;
        public static final int async = 2131296296;
        public static final int blocking = 2131296318;
        public static final int chronometer = 2131296410;
        public static final int dataBinding = 2131296449;
        public static final int et_text = 2131296547;
        public static final int forever = 2131296577;
        public static final int icon = 2131296592;
        public static final int icon_group = 2131296593;
        public static final int info = 2131296629;
        public static final int italic = 2131296641;
        public static final int iv_clean = 2131296654;
        public static final int line1 = 2131296729;
        public static final int line3 = 2131296730;
        public static final int lv_list = 2131296839;
        public static final int normal = 2131296875;
        public static final int notification_background = 2131296877;
        public static final int notification_main_column = 2131296878;
        public static final int notification_main_column_container = 2131296879;
        public static final int onAttachStateChangeListener = 2131296884;
        public static final int onDateChanged = 2131296885;
        public static final int right_icon = 2131297050;
        public static final int right_side = 2131297051;
        public static final int text = 2131297179;
        public static final int text2 = 2131297180;
        public static final int textWatcher = 2131297184;
        public static final int time = 2131297189;
        public static final int title = 2131297193;
        public static final int tv_clean = 2131297249;
        public static final int tv_hint = 2131297298;
        public static final int tv_no = 2131297348;
        public static final int tv_text = 2131297437;
        public static final int tv_yes = 2131297480;
    }

    public static final class mipmap {
        public static final int edit_clear = 2131492899;
        public static final int select = 2131492976;
        public static final int search = 2131492974;
        public static final int unselect = 2131492996;
    }

    public static final class string {
        public static final int app_name = 2131623978;
        public static final int input_clear = 2131624130;
        public static final int status_bar_notification_info_overflow = 2131624590;
        public static final int switch_project_search_hint = 2131624594;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689782;
        public static final int TextAppearance_Compat_Notification_Info = 2131689783;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689785;
        public static final int TextAppearance_Compat_Notification_Time = 2131689788;
        public static final int TextAppearance_Compat_Notification_Title = 2131689790;
        public static final int Widget_Compat_NotificationActionContainer = 2131689910;
        public static final int Widget_Compat_NotificationActionText = 2131689911;
    }

    public static final class styleable {

        public static final int[] FontFamily = {2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968741, 2130968749, 2130968750};

    }
}
