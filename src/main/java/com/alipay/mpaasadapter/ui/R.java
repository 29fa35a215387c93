package com.alipay.mpaasadapter.ui;

public final class R {

    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int title_bar = 2131298502;
        public static final int badge = 2131296428;
        public static final int blade = 2131296456;
        public static final int container = 2131296681;
        public static final int list = 2131297520;
        public static final int gridLayout = 2131296981;
        public static final int pois = 2131297919;
        public static final int title = 2131298496;
        public static final int snippet = 2131298274;
        public static final int map_container = 2131297657;
        public static final int city = 2131296638;
        public static final int text = 2131298388;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_chooselocation = 2131492921;
        public static final int activity_city_select = 2131492923;
        public static final int activity_h5map = 2131492952;
        public static final int item_city = 2131493226;
        public static final int item_footer = 2131493247;
        public static final int item_hot_city = 2131493259;
        public static final int item_hotcities = 2131493261;
        public static final int item_poi = 2131493286;
        public static final int item_section = 2131493290;
        public static final int view_info_window = 2131493686;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int custom_info_bubble = 2131231072;
        public static final int default_commonbiz_loading_icon = 2131231077;
        public static final int icon_goto = 2131231379;
        public static final int item_bg = 2131231399;
        public static final int item_highlight_bg = 2131231402;
        public static final int item_hot_city_bg = 2131231403;
        public static final int item_hot_city_bg_highlight = 2131231404;
        public static final int item_hot_city_bg_normal = 2131231405;
        public static final int item_normal_bg = 2131231407;
        public static final int location = 2131231428;
        public static final int marker = 2131231469;
    }

    public static final class string {
        private string() {
        }

        public static final int hot_city = 2131821429;
        public static final int hot = 2131821428;
        public static final int city_select = 2131820790;
        public static final int amap = 2131820632;
        public static final int baidu_map = 2131820726;
        public static final int baidu_map_not_installed = 2131820728;
        public static final int commonbiz_location_failed = 2131820972;
        public static final int commonbiz_confirm_location_permissions_enabled = 2131820971;
        public static final int current_city = 2131821002;
        public static final int current = 2131821001;
        public static final int notagreeuseloc = 2131822079;
        public static final int webar_permission_camera_content = 2131822902;
        public static final int webar_permission_camera_deny = 2131822903;
        public static final int webar_permission_camera_allow = 2131822901;
        public static final int locate_in_progress = 2131821670;
        public static final int locate_timeout = 2131821672;
        public static final int locate_failed = 2131821667;
        public static final int locate_failed_auth = 2131821668;
        public static final int locate_failed_gps = 2131821669;
        public static final int locate_net_error = 2131821671;
        public static final int get_location_net_failed = 2131821188;
        public static final int get_location_auth_failed = 2131821186;
        public static final int get_location_failed = 2131821187;
        public static final int location_failure = 2131821676;
        public static final int location_perm_required = 2131821680;
        public static final int webar_permission_camera_title = 2131822904;
        public static final int commonbiz_select = 2131820974;
        public static final int commonbiz_system_exception = 2131820975;
        public static final int commonbiz_user_cancelled_operation = 2131820977;
        public static final int commonbiz_missing_required_parameters = 2131820973;
        public static final int commonbiz_user_cancelled = 2131820976;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int titlemenu_margin_right = 2131166768;
        public static final int default_left_margin = 2131165462;
        public static final int default_left_margin30px = 2131165465;
        public static final int default_right_margin = 2131165468;
        public static final int default_row_margin = 2131165470;
        public static final int default_sub_row_margin = 2131165471;
        public static final int default_top_margin = 2131165472;
        public static final int h5_loading_titlebar_height = 2131166044;
        public static final int h5_loading_icon_size = 2131166038;
        public static final int h5_loading_back_button_width = 2131166026;
        public static final int h5_loading_icon_margin_top = 2131166037;
        public static final int h5_loading_divider_width = 2131166031;
        public static final int h5_loading_dot_margin_top = 2131166034;
        public static final int h5_loading_title_margin_top = 2131166041;
        public static final int h5_loading_title_margin_top_new = 2131166042;
        public static final int h5_loading_dot_margin_center = 2131166033;
        public static final int h5_loading_bottom_tip_height = 2131166027;
        public static final int h5_loading_title_margin_left = 2131166040;
        public static final int h5_loading_dot_margin = 2131166032;
        public static final int default_left_margin15px = 2131165463;
        public static final int h5_loading_dot_margin_top_new = 2131166035;
        public static final int h5_loading_dot_size = 2131166036;
        public static final int h5_loading_title_height = 2131166039;
        public static final int icon_height = 2131166079;
        public static final int icon_width = 2131166080;
        public static final int default_right_margin15px = 2131165469;
        public static final int h5_loading_divider_height = 2131166030;
        public static final int h5_loading_title_width = 2131166043;
        public static final int lifepay_letters_item_fontsize = 2131166094;
        public static final int home_title_search_btn_height = 2131166078;
        public static final int lifepay_letters_item_little_fontsize = 2131166095;
        public static final int expression_min_width = 2131165992;
        public static final int BL_SMALL = 2131165256;
        public static final int h5_loading_bottom_tip_width = 2131166029;
        public static final int default_left_margin20px = 2131165464;
        public static final int h5_loading_bottom_tip_margin_bottom = 2131166028;
        public static final int BL_LARGE = 2131165255;
    }

    public static final class color {
        private color() {
        }

        public static final int emotion_btn_gray = 2131100072;
        public static final int citylist_item_click_color = 2131099884;
        public static final int h5_web_loading_default_bg = 2131100198;
        public static final int permission_dialog_color = 2131100856;
        public static final int poi_snippet = 2131100872;
        public static final int tf_default_click_color = 2131101047;
        public static final int h5_web_loading_dot_light_new = 2131100202;
        public static final int h5_web_loading_dot_dark_new = 2131100200;
        public static final int h5_web_loading_text = 2131100203;
        public static final int h5_web_loading_dot_light = 2131100201;
        public static final int h5_web_loading_dot_dark = 2131100199;
        public static final int text_light_gray = 2131101044;
        public static final int h5_web_loading_bottom_tip_text = 2131100197;
        public static final int launcher_title_bar_bg = 2131100236;
        public static final int emotion_btn_white = 2131100073;
        public static final int TextColorBlack = 2131099731;
        public static final int tf_default_item_color = 2131101048;
        public static final int white = 2131101148;
        public static final int poi_title = 2131100873;
        public static final int citylist_item_default_color = 2131099885;
        public static final int colorEnableFalse = 2131099890;
        public static final int search_text_color_dark = 2131100985;
        public static final int list_line_color = 2131100276;
    }
}
