package com.ht.main;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static final int black = 0x7f060321;
        public static final int white = 0x7f0603f9;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher_background = 0x7f08030b;
        public static final int ic_launcher_foreground = 0x7f0803bf;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f120059;
    }

    public static final class style {
        private style() {}

        public static final int com_ht_adsdk_base_theme = 0x7f13052b;
        public static final int com_ht_adsdk_dialog_common_theme = 0x7f13052c;
        public static final int com_ht_adsdk_privacy_theme = 0x7f13052d;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f15000a;
        public static final int data_extraction_rules = 0x7f15000b;
    }

}
