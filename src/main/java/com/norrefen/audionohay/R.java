package com.norrefen.audionohay;

public final class R {

    private R() {}

    public static final class array {
        public static final int spNohaYear = 2130903040;

        private array() {}
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int iconColor = 2131099757;
        public static final int offwhite = 2131100383;
        public static final int purple_200 = 2131100392;
        public static final int purple_500 = 2131100393;
        public static final int purple_700 = 2131100394;
        public static final int teal_200 = 2131100407;
        public static final int teal_700 = 2131100408;
        public static final int white = 2131100411;

        private color() {}
    }

    public static final class drawable {
        public static final int baseline_search_24 = 2131230845;
        public static final int card_view_style = 2131230854;
        public static final int cardview_syle = 2131230855;
        public static final int connect_internet_pic_fotor_bg_remover_20230525143452 = 2131230875;
        public static final int custom_seekbar = 2131230876;
        public static final int downloaded_banner = 2131230882;
        public static final int drop_down_white = 2131230883;
        public static final int email = 2131230884;
        public static final int facebook = 2131230885;
        public static final int facebook_5_512 = 2131230886;
        public static final int facebook__2_ = 2131230887;
        public static final int ic_backbutton = 2131230891;
        public static final int ic_cancle = 2131230892;
        public static final int ic_contact = 2131230895;
        public static final int ic_download = 2131230896;
        public static final int ic_download_circle = 2131230897;
        public static final int ic_downloaded = 2131230898;
        public static final int ic_drop_down = 2131230899;
        public static final int ic_email = 2131230900;
        public static final int ic_exitapp = 2131230901;
        public static final int ic_launcher_background = 2131230903;
        public static final int ic_launcher_foreground = 2131230904;
        public static final int ic_more = 2131230908;
        public static final int ic_nev = 2131230913;
        public static final int ic_next = 2131230914;
        public static final int ic_online = 2131230915;
        public static final int ic_pause = 2131230916;
        public static final int ic_play = 2131230917;
        public static final int ic_previous = 2131230918;
        public static final int ic_rate_us = 2131230919;
        public static final int ic_sahre = 2131230920;
        public static final int ic_settings = 2131230922;
        public static final int ic_website = 2131230923;
        public static final int ic_whatsapp_red = 2131230924;
        public static final int icons8_twitter_circled = 2131230925;
        public static final int image_view_banner = 2131230926;
        public static final int instagram = 2131230927;
        public static final int instagram_5_512 = 2131230928;
        public static final int instagram__1_ = 2131230929;
        public static final int nav_bar_style = 2131230988;
        public static final int nav_rec = 2131230989;
        public static final int player_style = 2131231005;
        public static final int search_view_style = 2131231006;
        public static final int shape = 2131231008;
        public static final int spinner_style = 2131231009;
        public static final int thumb = 2131231011;
        public static final int twitter_ = 2131231014;
        public static final int twitter_5_512 = 2131231015;
        public static final int twitter__1_ = 2131231016;
        public static final int whatsapp__1_ = 2131231017;

        private drawable() {}
    }

    public static final class id {
        public static final int a = 2131296270;
        public static final int action_search = 2131296324;
        public static final int activity_nohay = 2131296328;
        public static final int ad_view_container = 2131296329;
        public static final int bottom_navigation = 2131296356;
        public static final int btnDownload = 2131296366;
        public static final int btnFacebook = 2131296367;
        public static final int btnInstagram = 2131296368;
        public static final int btnNext = 2131296369;
        public static final int btnPlayPause = 2131296370;
        public static final int btnPrevious = 2131296371;
        public static final int btnTwitter = 2131296372;
        public static final int crossButton = 2131296408;
        public static final int downloads = 2131296434;
        public static final int game_id = 2131296476;
        public static final int imgIcon = 2131296503;
        public static final int itemContactus = 2131296512;
        public static final int itemExit = 2131296513;
        public static final int itemOurWebsite = 2131296514;
        public static final int itemRateUs = 2131296515;
        public static final int itemSettings = 2131296516;
        public static final int itemShare = 2131296517;
        public static final int linearLayout = 2131296530;
        public static final int linearLayout1 = 2131296531;
        public static final int linearLayout2 = 2131296532;
        public static final int linearLayout3 = 2131296533;
        public static final int linearLayout4 = 2131296534;
        public static final int linearLayout5 = 2131296535;
        public static final int linearLayout6 = 2131296536;
        public static final int linearLayout7 = 2131296537;
        public static final int linearLayout8 = 2131296538;
        public static final int noha_Khan_image = 2131296613;
        public static final int noha_Khan_name = 2131296614;
        public static final int noha_title = 2131296615;
        public static final int nohayKhanBanner = 2131296616;
        public static final int online = 2131296629;
        public static final int progressBar = 2131296649;
        public static final int realativeLayout = 2131296654;
        public static final int recyclerView = 2131296656;
        public static final int relativeLayout1 = 2131296657;
        public static final int searchView = 2131296675;
        public static final int seekBarPlay = 2131296700;
        public static final int sp_year = 2131296719;
        public static final int tv_noha_khan_name = 2131296789;
        public static final int tv_noha_title = 2131296790;
        public static final int tv_noha_year = 2131296791;
        public static final int txtCurrentTime = 2131296792;
        public static final int txtTotalTime = 2131296793;

        private id() {}
    }

    public static final class layout {
        public static final int activity_downloaded = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int activity_nohay = 2131492894;
        public static final int activity_play_downloaded = 2131492895;
        public static final int activity_play_noha = 2131492896;
        public static final int activity_splashad = 2131492897;
        public static final int dialog_contact_us = 2131492917;
        public static final int downloaded_nohay_list = 2131492918;
        public static final int noha_khan_list = 2131492971;
        public static final int nohay_list = 2131492972;
        public static final int spinner_style_text_view = 2131492985;

        private layout() {}
    }

    public static final class menu {
        public static final int action_menu = 2131623936;
        public static final int menu = 2131623937;
        public static final int navigation_menu = 2131623938;
        public static final int search_menu = 2131623939;

        private menu() {}
    }

    public static final class mipmap {
        public static final int app_icon = 2131689472;
        public static final int ic_internect = 2131689473;
        public static final int ic_internect_foreground = 2131689474;
        public static final int ic_internect_round = 2131689475;
        public static final int ic_launcher = 2131689476;
        public static final int ic_launcher_round = 2131689477;

        private mipmap() {}
    }

    public static final class string {
        public static final int admob_open_ad_id = 2131820571;
        public static final int app_id = 2131820573;
        public static final int app_name = 2131820574;
        public static final int app_open_id = 2131820575;
        public static final int readNohayByYear = 2131820735;
        public static final int readNohayKhanLink = 2131820736;
        public static final int readNohayLink = 2131820737;

        private string() {}
    }

    public static final class style {
        public static final int Theme_AudioNohay = 2131886616;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {}
    }
}
