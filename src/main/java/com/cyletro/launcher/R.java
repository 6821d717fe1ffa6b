package com.cyletro.launcher;

public final class R {
    public static final class id {
        public static final int root = 2130837519;
        public static final int wallpaper = 2130837527;
        public static final int scrim = 2130837520;
        public static final int content = 2130837511;
        public static final int guide = 2130837515;
        public static final int guideClose = 2130837516;
        public static final int guideText = 2130837517;
        public static final int settingsHeader = 2130837521;
        public static final int btnSearch = 2130837507;
        public static final int btnSettings = 2130837508;
        public static final int clockBox = 2130837510;
        public static final int tvTime = 2130837526;
        public static final int tvDate = 2130837525;
        public static final int etSearch = 2130837514;
        public static final int pager = 2130837518;
        public static final int dots = 2130837513;
        public static final int dock = 2130837512;
        public static final int settingsScroll = 2130837523;
        public static final int settingsList = 2130837522;
        public static final int btnBack = 2130837506;
        public static final int appIcon = 2130837504;
        public static final int appLabel = 2130837505;
        public static final int thumbs = 2130837524;
        public static final int cbSystem = 2130837509;
    }
    public static final class string {
        public static final int app_name = 2131034113;
        public static final int settings = 2131034123;
        public static final int search_hint = 2131034122;
        public static final int hide_app = 2131034118;
        public static final int app_info = 2131034112;
        public static final int uninstall = 2131034125;
        public static final int hide_done = 2131034119;
        public static final int choose_wallpaper = 2131034116;
        public static final int wallpaper_set = 2131034127;
        public static final int system_wallpaper_set = 2131034124;
        public static final int apply_system = 2131034114;
        public static final int back = 2131034115;
        public static final int no_app = 2131034121;
        public static final int guide_set_default = 2131034117;
        public static final int ignore = 2131034120;
        public static final int uninstall_fail = 2131034126;
    }
    public static final class drawable {
        public static final int scrim = 2130771983;
        public static final int bg_thumb = 2130771977;
        public static final int bg_thumb_sel = 2130771978;
        public static final int bg_dialog = 2130771970;
        public static final int bg_guide = 2130771972;
        public static final int bg_pill = 2130771973;
        public static final int bg_circle = 2130771969;
        public static final int bg_card = 2130771968;
        public static final int bg_seg_on = 2130771975;
        public static final int bg_seg_off = 2130771974;
        public static final int bg_dock = 2130771971;
        public static final int dot = 2130771979;
        public static final int bg_settings = 2130771976;
        public static final int ic_search = 2130771980;
        public static final int ic_settings = 2130771981;
        public static final int ic_wallpaper = 2130771982;
    }
    public static final class layout {
        public static final int activity_launcher = 2130903040;
        public static final int item_app = 2130903043;
        public static final int activity_settings = 2130903041;
        public static final int dialog_wallpaper = 2130903042;
    }
    public static final class mipmap {
        public static final int ic_launcher = 2130968576;
    }
    public static final class style {
        public static final int AppTheme = 2131099648;
        public static final int HeaderBtn = 2131099649;
        public static final int SettingsTheme = 2131099650;
    }
}
