package com.ht.adsdk;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static final int black = 0x7f060321;
        public static final int purple_200 = 0x7f0603c2;
        public static final int purple_500 = 0x7f0603c3;
        public static final int purple_700 = 0x7f0603c4;
        public static final int teal_200 = 0x7f0603c5;
        public static final int teal_700 = 0x7f0603c6;
        public static final int white = 0x7f0603f9;
    }

    public static final class drawable {
        private drawable() {}

        public static final int com_ht_adsdk_icon_shiling = 0x7f080302;
        public static final int ic_launcher_background = 0x7f08030b;
        public static final int ic_launcher_foreground = 0x7f0803bf;
    }

    public static final class id {
        private id() {}

        public static final int boban = 0x7f0a03f6;
        public static final int but1 = 0x7f0a03ff;
        public static final int chapin = 0x7f0a0402;
        public static final int cjgg = 0x7f0a0405;
        public static final int cjgg_et = 0x7f0a0406;
        public static final int com_ht_adsdk_main_progressbar = 0x7f0a0408;
        public static final int com_ht_adsdk_splash_progressbar_container = 0x7f0a0409;
        public static final int icon_lin = 0x7f0a0432;
        public static final int jzmb = 0x7f0a043e;
        public static final int oppo_splash_LinearLayout = 0x7f0a0595;
        public static final int privacy_sltx = 0x7f0a05a8;
        public static final int quanping = 0x7f0a05b0;
        public static final int splash_rz = 0x7f0a05b6;
        public static final int zxr1 = 0x7f0a05f4;
        public static final int zxr2 = 0x7f0a05f5;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0d010b;
        public static final int com_ht_adsdk_splash = 0x7f0d010c;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0f0007;
        public static final int ic_launcher_round = 0x7f0f0008;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f120059;
    }

    public static final class style {
        private style() {}

        public static final int Theme_Xiaomiwb = 0x7f130537;
        public static final int com_ht_adsdk_base_theme = 0x7f13052b;
        public static final int com_ht_adsdk_dialog_common_theme = 0x7f13052c;
        public static final int com_ht_adsdk_privacy_theme = 0x7f13052d;
    }

}
