package com.telnono.aghani.oumguil;

/**
 * Wrapper class for accessing resources defined in XML files.
 */
public final class R {
  private R() {
  }

  public static final class anim {
    public static final int slide_in_down = 0x7f020026;
    public static final int slide_in_up = 0x7f020027;
    public static final int slide_out_down = 0x7f020028;
    public static final int slide_out_up = 0x7f020029;

    private anim() {
    }
  }

  public static final class color {
    public static final int black = 0x7f060021;
    public static final int ic_launcher_background = 0x7f060076;
    public static final int orange = 0x7f060260;
    public static final int playingCardColor = 0x7f060261;
    public static final int primaryColor = 0x7f060262;
    public static final int primaryDarkColor = 0x7f060263;
    public static final int purple_200 = 0x7f06026c;
    public static final int purple_500 = 0x7f06026d;
    public static final int purple_700 = 0x7f06026e;
    public static final int redish = 0x7f06026f;
    public static final int secondaryColor = 0x7f060272;
    public static final int teal_200 = 0x7f06027d;
    public static final int teal_700 = 0x7f06027e;
    public static final int textColor = 0x7f06027f;
    public static final int white = 0x7f060282;

    private color() {
    }
  }

  public static final class drawable {
    public static final int ic_back = 0x7f0800fd;
    public static final int ic_equalizer = 0x7f080100;
    public static final int ic_isfav = 0x7f080101;
    public static final int ic_launcher_background = 0x7f080103;
    public static final int ic_launcher_foreground = 0x7f080104;
    public static final int ic_next = 0x7f08010c;
    public static final int ic_nofav = 0x7f08010d;
    public static final int ic_pause = 0x7f08010e;
    public static final int ic_play = 0x7f08010f;
    public static final int ic_prev = 0x7f080110;
    public static final int ic_repall = 0x7f080111;
    public static final int ic_repoff = 0x7f080112;
    public static final int ic_repone = 0x7f080113;
    public static final int ic_share = 0x7f080114;
    public static final int icon = 0x7f080115;

    private drawable() {
    }
  }

  public static final class font {
    public static final int baloo = 0x7f090000;
    public static final int bilbo = 0x7f090001;
    public static final int courgette = 0x7f090002;
    public static final int denk_one = 0x7f090003;

    private font() {
    }
  }

  public static final class id {
    public static final int adContainer = 0x7f0a0049;
    public static final int ad_advertiser = 0x7f0a004a;
    public static final int ad_attribution = 0x7f0a004b;
    public static final int ad_body = 0x7f0a004c;
    public static final int ad_call_to_action = 0x7f0a004d;
    public static final int ad_choices_container = 0x7f0a004e;
    public static final int ad_headline = 0x7f0a004f;
    public static final int ad_icon = 0x7f0a0050;
    public static final int ad_media = 0x7f0a0051;
    public static final int ad_price = 0x7f0a0052;
    public static final int ad_stars = 0x7f0a0053;
    public static final int ad_store = 0x7f0a0054;
    public static final int ad_unit = 0x7f0a0055;
    public static final int ad_view = 0x7f0a0056;
    public static final int artist = 0x7f0a0068;
    public static final int artwork = 0x7f0a0069;
    public static final int backBtn = 0x7f0a0070;
    public static final int buttons = 0x7f0a008e;
    public static final int cardView = 0x7f0a0093;
    public static final int closebtn = 0x7f0a00a5;
    public static final int controllerwrapper = 0x7f0a00b2;
    public static final int controlsWrapper = 0x7f0a00b3;
    public static final int cursongartist = 0x7f0a00b9;
    public static final int cursongtitle = 0x7f0a00ba;
    public static final int durations = 0x7f0a00dc;
    public static final int eqFrame = 0x7f0a00e9;
    public static final int imagewrapper = 0x7f0a0155;
    public static final int logo = 0x7f0a0178;
    public static final int myrecyclerview = 0x7f0a01b5;
    public static final int nativeLayout = 0x7f0a01b6;
    public static final int native_ad_body = 0x7f0a01b7;
    public static final int native_ad_call_to_action = 0x7f0a01b8;
    public static final int native_ad_container = 0x7f0a01b9;
    public static final int native_ad_icon = 0x7f0a01ba;
    public static final int native_ad_media = 0x7f0a01bb;
    public static final int native_ad_social_context = 0x7f0a01bc;
    public static final int native_ad_sponsored_label = 0x7f0a01bd;
    public static final int native_ad_title = 0x7f0a01be;
    public static final int nav_host_fragment_container = 0x7f0a01c0;
    public static final int nextBtn = 0x7f0a01cb;
    public static final int nextbtn = 0x7f0a01cc;
    public static final int nofavorites = 0x7f0a01cf;
    public static final int pagercontainer = 0x7f0a01de;
    public static final int playPauseBtn = 0x7f0a01ea;
    public static final int playpausebtn = 0x7f0a01eb;
    public static final int prevBtn = 0x7f0a01ef;
    public static final int prevbtn = 0x7f0a01f0;
    public static final int progressDuration = 0x7f0a01f1;
    public static final int repeatBtn = 0x7f0a01fa;
    public static final int rv = 0x7f0a0203;
    public static final int scrollView2 = 0x7f0a020d;
    public static final int seekBar = 0x7f0a0219;
    public static final int sharebtn = 0x7f0a0225;
    public static final int songimg = 0x7f0a0237;
    public static final int songrow = 0x7f0a0238;
    public static final int songtitle = 0x7f0a0239;
    public static final int tabLayout = 0x7f0a0256;
    public static final int tabs = 0x7f0a0258;
    public static final int textView2 = 0x7f0a026e;
    public static final int titleView = 0x7f0a027f;
    public static final int tofav = 0x7f0a0281;
    public static final int totalDuration = 0x7f0a0285;
    public static final int viewpage = 0x7f0a02ab;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_main = 0x7f0d001c;
    public static final int activity_splash = 0x7f0d001d;
    public static final int fragment_greatest_hits = 0x7f0d003e;
    public static final int fragment_play_list = 0x7f0d003f;
    public static final int fragment_player_view = 0x7f0d0040;
    public static final int native_ad_layout = 0x7f0d0055;
    public static final int native_single = 0x7f0d0056;
    public static final int song_row = 0x7f0d0070;
    public static final int testing = 0x7f0d0073;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0f0000;
    public static final int ic_launcher_foreground = 0x7f0f0001;
    public static final int ic_launcher_round = 0x7f0f0002;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int app_name = 0x7f11001d;
    public static final int hello_blank_fragment = 0x7f11007c;

    private string() {
    }
  }

  public static final class style {
    public static final int MineCustomTabText = 0x7f120146;
    public static final int Theme_MyApplication = 0x7f120271;
    public static final int myActionBar = 0x7f120444;
    public static final int myActionBarTextTitle = 0x7f120445;
    public static final int roundimageview = 0x7f120446;

    private style() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;
    public static final int data_extraction_rules = 0x7f140001;
    public static final int network_security_config = 0x7f140003;

    private xml() {
    }
  }
}
