package com.aliyun.video.android;

public final class R {

    public static final class string {
        public static final int error_code_tips_license_file_not_exist = 2131755059;
        public static final int error_code_tips_license_file_not_set = 2131755060;
        public static final int error_code_tips_license_key_not_set = 2131755061;

        private string() {
        }
    }

    private R() {
    }
}
