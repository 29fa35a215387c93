package com.chinaums.face.sdk;

/**
 * Stand-in for the China UMS face SDK's R (not served): the SDK's resource names, pointing at the
 * app's resources that stand in for the SDK's (the ums_face_ ones in res/values/vendor.xml and
 * res/layout).
 */
public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_agreement = com.lorderen.app.xzjk.R.layout.ums_face_activity_agreement;
        public static final int activity_face_collect = com.lorderen.app.xzjk.R.layout.ums_face_activity_face_collect;
        public static final int activity_face_live = com.lorderen.app.xzjk.R.layout.ums_face_activity_face_live;
        public static final int activity_face_rec = com.lorderen.app.xzjk.R.layout.ums_face_activity_face_rec;
    }

    public static final class id {
        public static final int banner_iv = com.lorderen.app.xzjk.R.id.banner_iv;
        public static final int bt_agree = com.lorderen.app.xzjk.R.id.bt_agree;
        public static final int bt_disagree = com.lorderen.app.xzjk.R.id.bt_disagree;
        public static final int btn_photo = com.lorderen.app.xzjk.R.id.btn_photo;
        public static final int clearIdBtn = com.lorderen.app.xzjk.R.id.clearIdBtn;
        public static final int clearNameBtn = com.lorderen.app.xzjk.R.id.clearNameBtn;
        public static final int confirmBtn = com.lorderen.app.xzjk.R.id.confirmBtn;
        public static final int idCardEt = com.lorderen.app.xzjk.R.id.idCardEt;
        public static final int iv_head = com.lorderen.app.xzjk.R.id.iv_head;
        public static final int iv_left = com.lorderen.app.xzjk.R.id.iv_left;
        public static final int layout_title = com.lorderen.app.xzjk.R.id.layout_title;
        public static final int nameEt = com.lorderen.app.xzjk.R.id.nameEt;
        public static final int sv_agreement = com.lorderen.app.xzjk.R.id.sv_agreement;
        public static final int tv_tips = com.lorderen.app.xzjk.R.id.tv_tips;
        public static final int tv_title = com.lorderen.app.xzjk.R.id.tv_title;
    }

    public static final class string {
        public static final int again = com.lorderen.app.xzjk.R.string.ums_face_again;
        public static final int agreement_title = com.lorderen.app.xzjk.R.string.ums_face_agreement_title;
        public static final int bt_agree = com.lorderen.app.xzjk.R.string.ums_face_bt_agree;
        public static final int bt_down = com.lorderen.app.xzjk.R.string.ums_face_bt_down;
        public static final int cancel = com.lorderen.app.xzjk.R.string.ums_face_cancel;
        public static final int connect_internet = com.lorderen.app.xzjk.R.string.ums_face_connect_internet;
        public static final int face_collect_title = com.lorderen.app.xzjk.R.string.ums_face_collect_title;
        public static final int face_rec_info_match = com.lorderen.app.xzjk.R.string.ums_face_rec_info_match;
    }

    public static final class color {
        public static final int blue_01 = com.lorderen.app.xzjk.R.color.ums_face_blue_01;
        public static final int blue_02 = com.lorderen.app.xzjk.R.color.ums_face_blue_02;
    }
}
