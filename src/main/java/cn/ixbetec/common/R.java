package cn.ixbetec.common;

public final class R {
    public static final class bool {
        public static final int load_mini_thumbnails = 0x7f070008;
        public static final int sample_mini_thumbnails = 0x7f070009;
    }

    public static final class drawable {
        public static final int selector_state_btn = 0x7f0200d7;
        public static final int ssdk_oks_yaoyiyao = 0x7f0200f1;
        public static final int ssdk_title_div = 0x7f0200f2;
        public static final int state_no_msg = 0x7f0200fb;
        public static final int state_select_all_time = 0x7f0200fc;
    }


    public static final class string {
        public static final int app = 0x7f060045;
        public static final int unknow = 0x7f06003b;
    }

}
