package com.chinaums.opensdk.net;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int loadingDialog_padding = 2131166098;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int loading_dialog_gray = 2131231422;
        public static final int loading_img = 2131231424;
        public static final int shape_progressbar_background = 2131231838;
        public static final int toast_bg = 2131231881;

        private drawable() {
        }
    }

    public static final class id {

        public static final int opennet_loadRootView = 2131297840;

        public static final int opennet_msg = 2131297841;

        public static final int opennet_progress_bar = 2131297842;

        public static final int opennet_toast_msg = 2131297843;

        private id() {
        }
    }

    public static final class layout {

        public static final int opennet_dialog_progressbar = 2131493508;

        public static final int opennet_dialog_toast = 2131493509;

        private layout() {
        }
    }

    public static final class string {

        public static final int app_name = 2131820677;

        public static final int user_invalid = 2131822885;

        private string() {
        }
    }

    public static final class style {

        public static final int umsOpenNetDefaultLoadingDialogGrayBGStyle = 2131887349;

        private style() {
        }
    }
}
