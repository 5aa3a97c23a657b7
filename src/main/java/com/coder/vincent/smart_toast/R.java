package com.coder.vincent.smart_toast;

public final class R {

    public static final class anim {
        public static final int emotion_toast_enter = 2130772002;
        public static final int emotion_toast_exit = 2130772003;

        private anim() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099730;
        public static final int colorPrimary = 2131099731;
        public static final int colorPrimaryDark = 2131099732;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_smart_toast_complete = 2131230930;
        public static final int ic_smart_toast_error = 2131230931;
        public static final int ic_smart_toast_fail = 2131230932;
        public static final int ic_smart_toast_forbid = 2131230933;
        public static final int ic_smart_toast_info = 2131230934;
        public static final int ic_smart_toast_success = 2131230935;
        public static final int ic_smart_toast_wait = 2131230936;
        public static final int ic_smart_toast_warning = 2131230937;
        public static final int vincent_series_smart_toast_default_bg = 2131231231;

        private drawable() {
        }
    }

    public static final class id {
        public static final int emotion_icon = 2131296504;
        public static final int emotion_message = 2131296505;
        public static final int smart_toast_message = 2131296895;
        public static final int vincent_series_custom_toast_msg = 2131297185;

        private id() {
        }
    }

    public static final class layout {
        public static final int smart_show_classic_toast = 2131493059;
        public static final int smart_show_emotion_toast = 2131493060;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755044;

        private string() {
        }
    }

    public static final class style {
        public static final int vincent_series_dialog_toast_style = 2131821383;
        public static final int vincent_series_emotion_toast_anim = 2131821384;

        private style() {
        }
    }
}
