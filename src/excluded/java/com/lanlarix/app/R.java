package com.lanlarix.app;

public final class R {

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {}
    }

    public static final class plurals {
        public static final int exo_controls_fastforward_by_amount_description = 2131755008;
        public static final int exo_controls_rewind_by_amount_description = 2131755009;
        public static final int mtrl_badge_content_description = 2131755010;
        public static final int r2_lcp_exception_license_status_revoked = 2131755011;

        private plurals() {}
    }

    public static final class raw {
        public static final int ayp_youtube_player = 2131820544;

        private raw() {}
    }

    public static final class xml {
        public static final int file_paths = 2132082688;
        public static final int image_share_filepaths = 2132082689;

        private xml() {}
    }
}
