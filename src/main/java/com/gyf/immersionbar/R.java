package com.gyf.immersionbar;

public final class R {

    public static final class id {
        public static final int action_bar_container = 2131296314;
        public static final int immersion_fits_layout_overlap = 2131296568;
        public static final int immersion_navigation_bar_view = 2131296569;
        public static final int immersion_status_bar_view = 2131296570;

        private id() {
        }
    }
}
