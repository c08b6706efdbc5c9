/*
 * Assigns a fixed 32-bit integer id to each resource name the app refers to, with one nested class
 * per resource kind: animations, attributes, booleans, colors, drawables, view ids, integers,
 * layouts, menus, raw files, strings, styles and styleables. Nothing here runs or holds changing
 * state; the classes are tables of constants that can be read in any order. Every scalar id begins
 * with 0x7f, and the next byte differs per class (0x7f04xxxx for animations, 0x7f02xxxx for
 * drawables), so no value is shared between two classes. StyleableRes ties the tables together:
 * its arrays repeat AttrRes ids in hex, alongside android-namespace ids, and its index constants
 * point into those arrays.
 */
package kr.co.sysavan.ikoo1_base_en;

/**
 * Only a container for the nested classes. Every scalar field is a static final int set by a
 * literal, which makes it a compile-time constant that javac copies into each class that reads it.
 * A value changed here therefore reaches already-compiled users only after they are recompiled
 * too. The StyleableRes arrays are not compile-time constants: final fixes the array reference,
 * but its elements can still be assigned at run time.
 */
public final class AppResourceIds {
	/**
	 * Animation ids in band 0x7f04xxxx, numbered consecutively in name order. activity_fade_in is
	 * 2130968576, which is 0x7f040000, and slide_up_show is 2130968583, or 0x7f040007, so the
	 * eight entries fill positions 0 to 7 of the band.
	 */
	public static final class AnimRes {
		public static final int activity_fade_in=2130968576;
		public static final int activity_fade_out=2130968577;
		public static final int btn_breathe=2130968578;
		public static final int cauly_slide_up=2130968579;
		public static final int slide_down_hide=2130968580;
		public static final int slide_down_show=2130968581;
		public static final int slide_up_hide=2130968582;
		public static final int slide_up_show=2130968583;
	}
	
	/**
	 * Custom attribute ids in band 0x7f01xxxx, consecutive from adSize at 0x7f010000 to scopeUris
	 * at 0x7f010012. These values are not in alphabetical order; they follow the StyleableRes
	 * groups, so each styleable's own attributes form one unbroken run. The same numbers appear in
	 * hex inside the StyleableRes arrays, and a value changed here but not there would leave an
	 * array entry no longer matching the attribute its index names.
	 */
	public static final class AttrRes {
		public static final int adSize=2130771968;
		public static final int adSizes=2130771969;
		public static final int adUnitId=2130771970;
		public static final int imageAspectRatioAdjust=2130771971;
		public static final int imageAspectRatio=2130771972;
		public static final int circleCrop=2130771973;
		public static final int progressDrawable_el=2130771974;
		public static final int progressDrawable_em=2130771975;
		public static final int progressDrawable_er=2130771976;
		public static final int progressDrawable_fl=2130771977;
		public static final int progressDrawable_fm=2130771978;
		public static final int progressDrawable_fr=2130771979;
		public static final int tintNormal=2130771980;
		public static final int tintTouch=2130771981;
		public static final int tintDisabled=2130771982;
		public static final int tintSelected=2130771983;
		public static final int buttonSize=2130771984;
		public static final int colorScheme=2130771985;
		public static final int scopeUris=2130771986;
	}
	
	/**
	 * Boolean resource ids in band 0x7f07xxxx. Only the ids are kept here; the true or false value
	 * behind each one is resolved from the resource table at run time.
	 */
	public static final class BoolRes {
		public static final int sspatcher_ssipdp_use_check_signature=2131165184;
		public static final int sspatcher_ssudid_use_external_force=2131165185;
		public static final int sspatcher_ssudid_use_external_under_android_m=2131165186;
	}
	
	/**
	 * Color ids in band 0x7f08xxxx, consecutive from bg_opacity_black at 0x7f080000 to
	 * common_google_signin_btn_text_light at 0x7f08000c.
	 */
	public static final class ColorRes {
		public static final int bg_opacity_black=2131230720;
		public static final int bg_white=2131230721;
		public static final int black=2131230722;
		public static final int common_google_signin_btn_text_dark_default=2131230723;
		public static final int common_google_signin_btn_text_dark_disabled=2131230724;
		public static final int common_google_signin_btn_text_dark_focused=2131230725;
		public static final int common_google_signin_btn_text_dark_pressed=2131230726;
		public static final int common_google_signin_btn_text_light_default=2131230727;
		public static final int common_google_signin_btn_text_light_disabled=2131230728;
		public static final int common_google_signin_btn_text_light_focused=2131230729;
		public static final int common_google_signin_btn_text_light_pressed=2131230730;
		/**
		 * The names common_google_signin_btn_text_dark and _light also appear in DrawableRes, with
		 * the values 2130837626 and 2130837631. Each nested class is its own namespace, so the
		 * ColorRes and DrawableRes fields are different ids for different kinds of resource, and
		 * the enclosing class name decides which one is fetched.
		 */
		public static final int common_google_signin_btn_text_dark=2131230731;
		public static final int common_google_signin_btn_text_light=2131230732;
	}
	
	/**
	 * Drawable ids in band 0x7f02xxxx: 179 consecutive values from about_bottom_bar at 0x7f020000
	 * to white_rounded_corner at 0x7f0200b2.
	 */
	public static final class DrawableRes {
		public static final int about_bottom_bar=2130837504;
		public static final int about_bottom_bar_port=2130837505;
		/**
		 * about_btn_back, about_btn_notice, about_btn_smartbooks, about_btn_staff,
		 * about_btn_ssbooks and about_title_bar also exist in IdRes. Those fields identify views,
		 * while these identify images, and the numbers are unrelated: about_btn_back is 2130837506
		 * here and 2131492875 in IdRes.
		 */
		public static final int about_btn_back=2130837506;
		public static final int about_btn_back_normal=2130837507;
		public static final int about_btn_close=2130837508;
		public static final int about_btn_close_new=2130837509;
		public static final int about_btn_faq_normal=2130837510;
		public static final int about_btn_faq_port_normal=2130837511;
		public static final int about_btn_faq_port_press=2130837512;
		public static final int about_btn_faq_press=2130837513;
		public static final int about_btn_notice=2130837514;
		public static final int about_btn_notice_normal=2130837515;
		public static final int about_btn_notice_port=2130837516;
		public static final int about_btn_notice_port_normal=2130837517;
		public static final int about_btn_notice_port_press=2130837518;
		public static final int about_btn_notice_press=2130837519;
		public static final int about_btn_recommend=2130837520;
		public static final int about_btn_recommend_normal=2130837521;
		public static final int about_btn_recommend_port=2130837522;
		public static final int about_btn_recommend_port_normal=2130837523;
		public static final int about_btn_recommend_port_press=2130837524;
		public static final int about_btn_recommend_press=2130837525;
		public static final int about_btn_smartbooks=2130837526;
		public static final int about_btn_smartbooks_normal=2130837527;
		public static final int about_btn_smartbooks_port=2130837528;
		public static final int about_btn_smartbooks_port_normal=2130837529;
		public static final int about_btn_smartbooks_port_press=2130837530;
		public static final int about_btn_smartbooks_press=2130837531;
		public static final int about_btn_ssbooks=2130837532;
		public static final int about_btn_ssbooks_normal=2130837533;
		public static final int about_btn_ssbooks_port=2130837534;
		public static final int about_btn_ssbooks_port_normal=2130837535;
		public static final int about_btn_ssbooks_port_press=2130837536;
		public static final int about_btn_ssbooks_press=2130837537;
		public static final int about_btn_staff=2130837538;
		public static final int about_btn_staff_normal=2130837539;
		public static final int about_btn_staff_port=2130837540;
		public static final int about_btn_staff_port_normal=2130837541;
		public static final int about_btn_staff_port_press=2130837542;
		public static final int about_btn_staff_press=2130837543;
		public static final int about_title_bar=2130837544;
		public static final int about_title_bar_new=2130837545;
		public static final int about_title_help=2130837546;
		public static final int about_title_notice=2130837547;
		public static final int about_title_notice_en=2130837548;
		public static final int about_title_notice_ko=2130837549;
		public static final int about_title_privacy_en=2130837550;
		public static final int about_title_privacy_ko=2130837551;
		public static final int about_title_recommend=2130837552;
		public static final int about_title_smartbooks=2130837553;
		public static final int about_title_ssbooks=2130837554;
		public static final int about_title_staff=2130837555;
		public static final int about_title_terms_en=2130837556;
		public static final int about_title_terms_ko=2130837557;
		public static final int about_title_to_parent=2130837558;
		/**
		 * The after and before series use four-digit zero-padded suffixes, so name order matches
		 * numeric order and each series is a contiguous run. after0001 is 2130837559 and after0010
		 * is 2130837568, exactly nine higher. before0001 to before0010 likewise span 2130837575 to
		 * 2130837584.
		 */
		public static final int after0001=2130837559;
		public static final int after0002=2130837560;
		public static final int after0003=2130837561;
		public static final int after0004=2130837562;
		public static final int after0005=2130837563;
		public static final int after0006=2130837564;
		public static final int after0007=2130837565;
		public static final int after0008=2130837566;
		public static final int after0009=2130837567;
		public static final int after0010=2130837568;
		public static final int album_banner_border=2130837569;
		public static final int album_banner_default=2130837570;
		public static final int album_bottom_ci=2130837571;
		public static final int album_play_all_btn=2130837572;
		public static final int album_play_title_btn=2130837573;
		public static final int album_song_select_mark=2130837574;
		public static final int before0001=2130837575;
		public static final int before0002=2130837576;
		public static final int before0003=2130837577;
		public static final int before0004=2130837578;
		public static final int before0005=2130837579;
		public static final int before0006=2130837580;
		public static final int before0007=2130837581;
		public static final int before0008=2130837582;
		public static final int before0009=2130837583;
		public static final int before0010=2130837584;
		public static final int bg_1136x640=2130837585;
		public static final int black_top_rounded_corner=2130837586;
		public static final int bookicon_shadow=2130837587;
		public static final int border=2130837588;
		public static final int btn_album=2130837589;
		public static final int btn_camera=2130837590;
		public static final int btn_camera_cancel=2130837591;
		public static final int btn_camera_minus=2130837592;
		public static final int btn_camera_plus=2130837593;
		public static final int btn_go_camera=2130837594;
		public static final int btn_other_app=2130837595;
		public static final int btn_parent=2130837596;
		public static final int btn_season2=2130837597;
		public static final int btn_season2_dim=2130837598;
		public static final int btn_self_camera=2130837599;
		public static final int c_mark=2130837600;
		public static final int camera_tab_bar=2130837601;
		/**
		 * The char series has no padding, so its values follow the text order of the names. char1
		 * is 2130837602, char10, char11 and char12 take the next three values, and char2 is
		 * 2130837606, four above char1 rather than one. The drawable for character N therefore
		 * cannot be found by adding N-1 to char1; each has to be referenced by its name.
		 */
		public static final int char1=2130837602;
		public static final int char10=2130837603;
		public static final int char11=2130837604;
		public static final int char12=2130837605;
		public static final int char2=2130837606;
		public static final int char3=2130837607;
		public static final int char4=2130837608;
		public static final int char5=2130837609;
		public static final int char6=2130837610;
		public static final int char7=2130837611;
		public static final int char8=2130837612;
		public static final int char9=2130837613;
		public static final int com_rounded_corner=2130837614;
		public static final int common_full_open_on_phone=2130837615;
		public static final int common_google_signin_btn_icon_dark=2130837616;
		public static final int common_google_signin_btn_icon_dark_disabled=2130837617;
		public static final int common_google_signin_btn_icon_dark_focused=2130837618;
		public static final int common_google_signin_btn_icon_dark_normal=2130837619;
		public static final int common_google_signin_btn_icon_dark_pressed=2130837620;
		public static final int common_google_signin_btn_icon_light=2130837621;
		public static final int common_google_signin_btn_icon_light_disabled=2130837622;
		public static final int common_google_signin_btn_icon_light_focused=2130837623;
		public static final int common_google_signin_btn_icon_light_normal=2130837624;
		public static final int common_google_signin_btn_icon_light_pressed=2130837625;
		public static final int common_google_signin_btn_text_dark=2130837626;
		public static final int common_google_signin_btn_text_dark_disabled=2130837627;
		public static final int common_google_signin_btn_text_dark_focused=2130837628;
		public static final int common_google_signin_btn_text_dark_normal=2130837629;
		public static final int common_google_signin_btn_text_dark_pressed=2130837630;
		public static final int common_google_signin_btn_text_light=2130837631;
		public static final int common_google_signin_btn_text_light_disabled=2130837632;
		public static final int common_google_signin_btn_text_light_focused=2130837633;
		public static final int common_google_signin_btn_text_light_normal=2130837634;
		public static final int common_google_signin_btn_text_light_pressed=2130837635;
		public static final int cover=2130837636;
		public static final int cover_skip=2130837637;
		public static final int dlg_about=2130837638;
		public static final int dlg_about_btn_check_item=2130837639;
		public static final int dlg_about_btn_close=2130837640;
		public static final int dlg_about_btn_notice=2130837641;
		public static final int empty=2130837642;
		public static final int ic_launcher=2130837643;
		public static final int icon=2130837644;
		public static final int icon_144=2130837645;
		public static final int intro_still_1920x1080=2130837646;
		public static final int intro_still_640x360=2130837647;
		public static final int lock=2130837648;
		public static final int lock_katalk=2130837649;
		public static final int lock_review=2130837650;
		public static final int mcbtn_home=2130837651;
		public static final int mcbtn_next=2130837652;
		public static final int mcbtn_pause=2130837653;
		public static final int mcbtn_play=2130837654;
		public static final int mcbtn_prev=2130837655;
		public static final int nav_bar=2130837656;
		public static final int pic_frame_big=2130837657;
		public static final int pic_frame_small=2130837658;
		public static final int pkg3popup=2130837659;
		public static final int popup_event=2130837660;
		public static final int rounded_view=2130837661;
		public static final int scrollview_bg=2130837662;
		public static final int shadow_mybook=2130837663;
		public static final int simple_agree_back=2130837664;
		public static final int slider_empty_left=2130837665;
		public static final int slider_empty_mid=2130837666;
		public static final int slider_empty_right=2130837667;
		public static final int slider_gauge_left=2130837668;
		public static final int slider_gauge_mid=2130837669;
		public static final int slider_gauge_right=2130837670;
		public static final int slider_thumb=2130837671;
		public static final int ssmoreapp_back=2130837672;
		public static final int ssmoreapp_close=2130837673;
		public static final int ssmoreapp_top=2130837674;
		public static final int ssmoreapp_top_moreapp=2130837675;
		public static final int ssmovieplayer_test_launcher=2130837676;
		public static final int store_img=2130837677;
		public static final int take_pic_camera_btn=2130837678;
		public static final int take_pic_close_btn=2130837679;
		public static final int take_pic_popup_frame=2130837680;
		public static final int touched=2130837681;
		public static final int white_rounded_corner=2130837682;
	}
	
	/**
	 * View ids in band 0x7f0cxxxx, from adjust_height at 0x7f0c0000 to menu_settings at
	 * 0x7f0c009c. Unlike the other classes, declaration order here does not follow value order:
	 * the lowest values are split between the top and the bottom of the class. A lookup depends
	 * only on the value, so the declarations can be reordered, but each value has to stay distinct
	 * within the class.
	 */
	public static final class IdRes {
		/**
		 * none, dark and light hold 2131492866, 2131492871 and 2131492872. The values around them
		 * (adjust_height, adjust_width, icon_only, standard, wide and auto) are declared at the
		 * bottom, so together they fill 2131492864 through 2131492872 with no gap.
		 */
		public static final int none=2131492866;
		public static final int dark=2131492871;
		public static final int light=2131492872;
		public static final int rl_root=2131492886;
		public static final int iv_bg=2131492887;
		public static final int btn_camera=2131492888;
		public static final int btn_album=2131492889;
		public static final int btn_season2=2131492890;
		public static final int btn_other_app=2131492891;
		public static final int fongfrmae=2131492892;
		public static final int vp_playground_banner=2131492893;
		public static final int rl_moviemenu=2131492894;
		public static final int album_banner=2131492895;
		public static final int scrollView1=2131492896;
		public static final int item_table=2131492897;
		public static final int sub_row_area=2131492898;
		public static final int iv_menu_top=2131492899;
		public static final int mainview=2131492900;
		public static final int surface=2131492901;
		public static final int filterview=2131492902;
		public static final int take_camera=2131492903;
		public static final int self_camera=2131492904;
		public static final int camera_plus=2131492905;
		public static final int camera_minus=2131492906;
		public static final int camera_cancel=2131492907;
		public static final int rl_main=2131492908;
		/**
		 * Character buttons and their image views alternate. btn_char1 is 2131492909,
		 * imgview_char1 is 2131492910 and btn_char2 is 2131492911, so btn_charN is 2131492909 +
		 * 2*(N-1), and btn_char12 lands on 2131492931. These are view ids, distinct from
		 * DrawableRes.char1 to char12.
		 */
		public static final int btn_char1=2131492909;
		public static final int imgview_char1=2131492910;
		public static final int btn_char2=2131492911;
		public static final int imgview_char2=2131492912;
		public static final int btn_char3=2131492913;
		public static final int imgview_char3=2131492914;
		public static final int btn_char4=2131492915;
		public static final int imgview_char4=2131492916;
		public static final int btn_char5=2131492917;
		public static final int imgview_char5=2131492918;
		public static final int btn_char6=2131492919;
		public static final int imgview_char6=2131492920;
		public static final int btn_char7=2131492921;
		public static final int imgview_char7=2131492922;
		public static final int btn_char8=2131492923;
		public static final int imgview_char8=2131492924;
		public static final int btn_char9=2131492925;
		public static final int imgview_char9=2131492926;
		public static final int btn_char10=2131492927;
		public static final int imgview_char10=2131492928;
		public static final int btn_char11=2131492929;
		public static final int imgview_char11=2131492930;
		public static final int btn_char12=2131492931;
		public static final int imgview_char12=2131492932;
		public static final int for_nav_bar=2131492933;
		public static final int pic_popup_block_bg=2131492934;
		public static final int pic_popup_image=2131492935;
		public static final int pic_popup_takepic=2131492936;
		public static final int pic_popup_close=2131492937;
		public static final int agree_bg=2131492938;
		public static final int title=2131492939;
		public static final int service_text=2131492940;
		public static final int title_service_policy=2131492941;
		public static final int check_service_policy=2131492942;
		public static final int privacy_text=2131492943;
		public static final int title_privacy_policy=2131492944;
		public static final int check_privacy_policy=2131492945;
		public static final int title_desc=2131492946;
		public static final int button_ok=2131492947;
		public static final int button_cancel=2131492948;
		public static final int first_row=2131492949;
		public static final int btn_play_all=2131492950;
		public static final int btn_play_title=2131492951;
		public static final int layout_albumitem=2131492952;
		public static final int iv_shadow=2131492953;
		public static final int iv_albumitem=2131492954;
		public static final int iv_kakao_gift_icon=2131492955;
		public static final int rl_download=2131492956;
		public static final int iv_download_shadow=2131492957;
		public static final int pb_download=2131492958;
		public static final int pb_spin=2131492959;
		public static final int iv_select_mark=2131492960;
		public static final int btn_about=2131492961;
		public static final int bg_img=2131492963;
		public static final int btn_noti=2131492964;
		public static final int btn_restore=2131492965;
		public static final int btn_close=2131492966;
		public static final int textView1=2131492967;
		public static final int haad_test_frame_cpc=2131492968;
		public static final int haad_test_btn_preload=2131492969;
		public static final int haad_test_btn_showcpm=2131492970;
		public static final int haad_test_btn_showcpm_if_ready=2131492971;
		public static final int haad_test_btn_run_activity=2131492972;
		public static final int haad_test_frame_cpm=2131492973;
		public static final int movie=2131492974;
		public static final int btn_skip=2131492975;
		public static final int vIntro=2131492976;
		public static final int rl_navigate=2131492977;
		public static final int iv_back=2131492978;
		public static final int iv_close=2131492979;
		public static final int wv_main=2131492980;
		public static final int iv_home=2131492981;
		public static final int iv_prev=2131492982;
		public static final int iv_pause=2131492983;
		public static final int iv_play=2131492984;
		public static final int iv_next=2131492985;
		public static final int pb_current_playpos=2131492986;
		public static final int sb_current_playpos=2131492987;
		public static final int tv_current_playtime=2131492988;
		public static final int tv_total_playtime=2131492989;
		public static final int rl_movie_view_root=2131492990;
		public static final int iv_screenshot=2131492991;
		/**
		 * iv_touch is declared before rl_touch but has the higher value, 2131492993 against
		 * 2131492992. The pair fills the two slots after iv_screenshot at 2131492991.
		 */
		public static final int iv_touch=2131492993;
		public static final int rl_touch=2131492992;
		public static final int rl_control=2131492994;
		public static final int rl_navi_control=2131492995;
		public static final int pkg3_popup=2131492996;
		public static final int pkg3_btn_buy=2131492997;
		/**
		 * The same swap happens here. pkg3_btn_close is 2131492999 and the following
		 * pkg1001_btn_buy is 2131492998, so together they cover the values between pkg3_btn_buy at
		 * 2131492997 and agree_root at 2131493000.
		 */
		public static final int pkg3_btn_close=2131492999;
		public static final int pkg1001_btn_buy=2131492998;
		public static final int agree_root=2131493000;
		public static final int agree_dialog=2131493001;
		public static final int rl_eula_bottom=2131493002;
		public static final int btn_agree=2131493003;
		public static final int ibtn_agree=2131493004;
		public static final int sv_eula=2131493005;
		public static final int tv_service_title=2131493006;
		public static final int tv_service=2131493007;
		public static final int tv_privacy_title=2131493008;
		public static final int tv_privacy=2131493009;
		public static final int ssmovieplayer_sv_holder=2131493010;
		public static final int ssmovieplayer_seekbar=2131493011;
		public static final int ssmovieplayer_btn_play=2131493012;
		public static final int ssmovieplayer_btn_pause=2131493013;
		public static final int ssmovieplayer_btn_prev=2131493014;
		public static final int ssmovieplayer_btn_next=2131493015;
		public static final int iv_storeitem=2131493016;
		public static final int tv_price=2131493017;
		public static final int event_popup=2131493018;
		public static final int btn_buy=2131493019;
		public static final int menu_settings=2131493020;
		/**
		 * about_main, 2131492962, is the value between btn_about (2131492961) and bg_img
		 * (2131492963) higher up. The other about_ ids that follow take 2131492873 to 2131492885,
		 * the run between light and rl_root at the start of the numbering.
		 */
		public static final int about_main=2131492962;
		public static final int about_root_layout=2131492873;
		public static final int about_top_layout=2131492874;
		public static final int about_btn_back=2131492875;
		public static final int about_title=2131492876;
		public static final int about_bottom_layout=2131492877;
		public static final int about_inc_bottom_layout_port=2131492878;
		public static final int about_inc_bottom_layout=2131492879;
		public static final int about_web=2131492880;
		public static final int about_btn_smartbooks=2131492881;
		public static final int about_btn_notice=2131492882;
		public static final int about_btn_staff=2131492883;
		public static final int about_btn_ssbooks=2131492884;
		public static final int about_title_bar=2131492885;
		/**
		 * adjust_height and adjust_width hold the two lowest view ids, 0x7f0c0000 and 0x7f0c0001.
		 * icon_only, standard and wide (2131492867 to 2131492869) and auto (2131492870) fill the
		 * remaining values below dark.
		 */
		public static final int adjust_height=2131492864;
		public static final int adjust_width=2131492865;
		public static final int auto=2131492870;
		public static final int icon_only=2131492867;
		public static final int standard=2131492868;
		public static final int wide=2131492869;
	}
	
	/**
	 * Integer resource ids in band 0x7f09xxxx, with a single entry at 0x7f090000. The integer
	 * itself is read from resources at run time and is not stored here.
	 */
	public static final class IntegerRes {
		public static final int google_play_services_version=2131296256;
	}
	
	/**
	 * Layout ids in band 0x7f03xxxx: 26 consecutive values in name order, from about at 0x7f030000
	 * to today_discount at 0x7f030019. activity_mainmenu, activity_moviemenu, activity_opening and
	 * activity_takepicmenu also exist in MenuRes with values in another band, so the enclosing
	 * class decides whether a layout or a menu is meant.
	 */
	public static final class LayoutRes {
		public static final int about=2130903040;
		public static final int about_bottom=2130903041;
		public static final int about_bottom_port=2130903042;
		public static final int about_parent=2130903043;
		public static final int activity_mainmenu=2130903044;
		public static final int activity_moviemenu=2130903045;
		public static final int activity_opening=2130903046;
		public static final int activity_takepicaction=2130903047;
		public static final int activity_takepicmenu=2130903048;
		public static final int agree=2130903049;
		public static final int album_first_row=2130903050;
		public static final int album_item_board_song=2130903051;
		public static final int album_item_song=2130903052;
		public static final int forparent_popupview=2130903053;
		public static final int haad_test_activity=2130903054;
		public static final int intro=2130903055;
		public static final int intro_view=2130903056;
		public static final int more_apps=2130903057;
		public static final int movie_control=2130903058;
		public static final int movie_navi_control=2130903059;
		public static final int movie_view=2130903060;
		public static final int pkg3checkpopup=2130903061;
		public static final int simple_agree=2130903062;
		public static final int ssmovieplayer_test=2130903063;
		public static final int store_item_song_pkg=2130903064;
		public static final int today_discount=2130903065;
	}
	
	/**
	 * Menu ids in band 0x7f0bxxxx: four consecutive values starting at 0x7f0b0000.
	 */
	public static final class MenuRes {
		public static final int activity_mainmenu=2131427328;
		public static final int activity_moviemenu=2131427329;
		public static final int activity_opening=2131427330;
		public static final int activity_takepicmenu=2131427331;
	}
	
	/**
	 * Raw file ids in band 0x7f05xxxx: eleven consecutive values in name order, from bgm at
	 * 0x7f050000 to simple_service at 0x7f05000a. Each id names a whole packaged file, which is
	 * opened through the id at run time; nothing of its content is held in this class.
	 */
	public static final class RawRes {
		public static final int bgm=2131034112;
		public static final int button=2131034113;
		public static final int exam_option_haad=2131034114;
		public static final int intro_1920x1080=2131034115;
		public static final int intro_640x360=2131034116;
		/**
		 * RawRes.movie (2131034117) and IdRes.movie (2131492974) share only a name. One identifies
		 * a raw file and the other a view, and their numbers are unrelated.
		 */
		public static final int movie=2131034117;
		public static final int play_myalbum=2131034118;
		public static final int privacy=2131034119;
		public static final int service=2131034120;
		public static final int simple_privacy=2131034121;
		public static final int simple_service=2131034122;
	}
	
	/**
	 * String ids in band 0x7f06xxxx: 136 consecutive values from accept at 0x7f060000 to yes at
	 * 0x7f060087. Only the ids are here; the text is resolved at run time. The values are
	 * consecutive but not alphabetical across the class. store_picture_title sits at 0x7f06001a,
	 * just before the ssiap_ and sspatcher_ blocks, and app_jump_message starts the alphabet again
	 * at 0x7f06003c. A name's position therefore tells only that its value is one above the line
	 * before.
	 */
	public static final class StringRes {
		public static final int accept=2131099648;
		public static final int common_google_play_services_enable_button=2131099649;
		public static final int common_google_play_services_enable_text=2131099650;
		public static final int common_google_play_services_enable_title=2131099651;
		public static final int common_google_play_services_install_button=2131099652;
		public static final int common_google_play_services_install_text=2131099653;
		public static final int common_google_play_services_install_title=2131099654;
		public static final int common_google_play_services_notification_ticker=2131099655;
		public static final int common_google_play_services_unknown_issue=2131099656;
		public static final int common_google_play_services_unsupported_text=2131099657;
		public static final int common_google_play_services_update_button=2131099658;
		public static final int common_google_play_services_update_text=2131099659;
		public static final int common_google_play_services_update_title=2131099660;
		public static final int common_google_play_services_updating_text=2131099661;
		public static final int common_google_play_services_wear_update_text=2131099662;
		public static final int common_open_on_phone=2131099663;
		public static final int common_signin_button_text=2131099664;
		public static final int common_signin_button_text_long=2131099665;
		public static final int create_calendar_message=2131099666;
		public static final int create_calendar_title=2131099667;
		public static final int debug_menu_ad_information=2131099668;
		public static final int debug_menu_creative_preview=2131099669;
		public static final int debug_menu_title=2131099670;
		public static final int debug_menu_troubleshooting=2131099671;
		public static final int decline=2131099672;
		public static final int store_picture_message=2131099673;
		public static final int store_picture_title=2131099674;
		public static final int ssiap_alert_title_info=2131099675;
		public static final int ssiap_already_purchased=2131099676;
		public static final int ssiap_btn_cancel=2131099677;
		public static final int ssiap_btn_confirm=2131099678;
		public static final int ssiap_btn_no=2131099679;
		public static final int ssiap_btn_yes=2131099680;
		public static final int ssiap_canceled_purchase=2131099681;
		public static final int ssiap_check_bought_history=2131099682;
		public static final int ssiap_complete_purchase=2131099683;
		public static final int ssiap_confirm_purchase=2131099684;
		public static final int ssiap_fail_etc=2131099685;
		public static final int ssiap_fail_maintenance=2131099686;
		public static final int ssiap_fail_network=2131099687;
		public static final int ssiap_fail_restore=2131099688;
		public static final int ssiap_popup_title_confirm=2131099689;
		public static final int ssiap_processing_consume=2131099690;
		public static final int ssiap_processing_purchase=2131099691;
		public static final int ssiap_succ_restore=2131099692;
		public static final int sspatcher_check_update=2131099693;
		public static final int sspatcher_dlg_cancel=2131099694;
		public static final int sspatcher_dlg_confirm=2131099695;
		public static final int sspatcher_dlg_exit=2131099696;
		public static final int sspatcher_dlg_retry=2131099697;
		public static final int sspatcher_dlg_update=2131099698;
		public static final int sspatcher_fatal_dlg_title=2131099699;
		public static final int sspatcher_fatal_failed_to_connect_to_server=2131099700;
		public static final int sspatcher_network_airplane=2131099701;
		public static final int sspatcher_network_file_invalid=2131099702;
		public static final int sspatcher_network_file_not_downloaded=2131099703;
		public static final int sspatcher_network_not_available=2131099704;
		public static final int sspatcher_network_timeout=2131099705;
		public static final int sspatcher_notice_dlg_title=2131099706;
		public static final int sspatcher_patcher_updating_now=2131099707;
		public static final int app_jump_message=2131099708;
		public static final int connection_failed=2131099709;
		public static final int alliance_text=2131099710;
		public static final int app_name=2131099711;
		public static final int app_terminate=2131099712;
		public static final int base_app_name=2131099713;
		public static final int blank=2131099714;
		public static final int bodlebook_appid=2131099715;
		public static final int bodlebook_appid_ja=2131099716;
		public static final int bodlebook_appid_ko=2131099717;
		public static final int bodlebook_jump_alert_message=2131099718;
		public static final int bodlebook_jump_alert_title=2131099719;
		public static final int bodlebook_jump_cancel=2131099720;
		public static final int bodlebook_jump_ok=2131099721;
		public static final int bodlebook_mainclass=2131099722;
		public static final int bodlebook_pkgname=2131099723;
		public static final int bodlebook_pkgname_ja=2131099724;
		public static final int bodlebook_pkgname_ko=2131099725;
		public static final int bodlebook_scheme=2131099726;
		public static final int camerarunning=2131099727;
		public static final int can_not_play_song=2131099728;
		public static final int cancel=2131099729;
		public static final int confirm=2131099730;
		public static final int download_data=2131099731;
		public static final int event_close_msg=2131099732;
		public static final int exit_program=2131099733;
		public static final int external_storage_exceed=2131099734;
		public static final int external_storage_exceed_for_download=2131099735;
		public static final int external_storage_not_installed=2131099736;
		public static final int first_restore_notice=2131099737;
		public static final int giftpushmsg_song=2131099738;
		public static final int giftpushmsg_story=2131099739;
		public static final int go_review=2131099740;
		public static final int go_review_cancel=2131099741;
		public static final int go_review_ok=2131099742;
		public static final int haad_test_app_name=2131099743;
		public static final int hello_world=2131099744;
		public static final int info_ready_to_start=2131099745;
		public static final int marketname=2131099746;
		/**
		 * menu_settings also appears in IdRes as 2131493020. This field is the string id
		 * 2131099747; the IdRes one is a separate id in another band.
		 */
		public static final int menu_settings=2131099747;
		public static final int more_apps_appid=2131099748;
		public static final int more_apps_install=2131099749;
		public static final int more_apps_install_ok=2131099750;
		public static final int more_apps_pkgname=2131099751;
		public static final int more_apps_scheme=2131099752;
		public static final int movie_can_not_playable=2131099753;
		public static final int network_not_connected=2131099754;
		public static final int network_not_good=2131099755;
		public static final int no=2131099756;
		public static final int no_visit_14days_song=2131099757;
		public static final int no_visit_14days_story=2131099758;
		public static final int no_visit_6_7days_discount=2131099759;
		public static final int no_visit_7days_song=2131099760;
		public static final int no_visit_7days_story=2131099761;
		public static final int notice=2131099762;
		public static final int otherseason_appid=2131099763;
		public static final int otherseason_mainclass=2131099764;
		public static final int otherseason_pkgname=2131099765;
		public static final int otherseason_scheme=2131099766;
		public static final int package_item_include_other_item_warning=2131099767;
		public static final int play_noti_first_song=2131099768;
		public static final int play_noti_last_song=2131099769;
		public static final int recommend_install=2131099770;
		public static final int recommend_install_ok=2131099771;
		public static final int restore_all_success=2131099772;
		public static final int restore_all_success_but_nohistory=2131099773;
		public static final int save_photo=2131099774;
		public static final int season_jump_alert_message=2131099775;
		public static final int store_buy_freeitem=2131099776;
		public static final int store_movie_can_not_playable=2131099777;
		public static final int threeg_download_alert=2131099778;
		public static final int title_activity_mainmenu=2131099779;
		public static final int title_activity_moviemenu=2131099780;
		public static final int title_activity_opening=2131099781;
		public static final int title_activity_takepicmenu=2131099782;
		public static final int yes=2131099783;
	}
	
	/**
	 * Style ids in band 0x7f0axxxx: four consecutive values starting at 0x7f0a0000.
	 */
	public static final class StyleRes {
		public static final int AppBaseTheme=2131361792;
		public static final int AppTheme=2131361793;
		public static final int Theme_IAPTheme=2131361794;
		public static final int Theme_Transparent=2131361795;
	}
	
	/**
	 * Each styleable pairs an int[] of attribute ids with index constants named Array_attribute.
	 * An index constant's value is a position in its array, not an id. For example,
	 * SignInButton_colorScheme is 1 because SignInButton[1] is 0x7f010011, which is
	 * AttrRes.colorScheme (2130771985). Every array here is in ascending numeric order, and the
	 * indices follow that order. Adding an attribute therefore means placing its id where it sorts
	 * and renumbering each index after it; an index left unchanged would then select the
	 * neighbouring attribute.
	 */
	public static final class StyleableRes {
		/**
		 * These are AttrRes.adSize, adSizes and adUnitId written in hex. 0x7f010000 is 2130771968,
		 * the value of adSize, and the next two entries are each one higher.
		 */
		public static final int[] AdsAttrs={
			0x7f010000, 0x7f010001, 0x7f010002
		};
		/**
		 * adSize is index 0 because 0x7f010000 is the first element. adUnitId's index 2 selects
		 * 0x7f010002, the hex form of AttrRes.adUnitId's 2130771970.
		 */
		public static final int AdsAttrs_adSize=0;
		public static final int AdsAttrs_adSizes=1;
		public static final int AdsAttrs_adUnitId=2;
		/**
		 * 0x7f010003 to 0x7f010005 are AttrRes.imageAspectRatioAdjust (2130771971),
		 * imageAspectRatio and circleCrop, in the same order as indices 0, 1 and 2 below.
		 */
		public static final int[] LoadingImageView={
			0x7f010003, 0x7f010004, 0x7f010005
		};
		public static final int LoadingImageView_imageAspectRatioAdjust=0;
		public static final int LoadingImageView_imageAspectRatio=1;
		public static final int LoadingImageView_circleCrop=2;
		/**
		 * All eight entries begin with 0x0101 instead of 0x7f01, so none of them is an AttrRes id;
		 * the index names mark them as android-namespace attributes. They are ascending:
		 * 0x01010119 at index 0 comes before 0x0101011d at index 1. The gap between those two
		 * shows that the array is not a contiguous range of ids.
		 */
		public static final int[] SSImageView={
			0x01010119, 0x0101011d, 0x0101011e, 0x0101011f,
			0x01010120, 0x01010121, 0x01010122, 0x01010123
		};
		/**
		 * Indices 0 to 7 match the array's eight entries one to one. Index 7, cropToPadding,
		 * selects 0x01010123, the last and largest value.
		 */
		public static final int SSImageView_android_src=0;
		public static final int SSImageView_android_scaleType=1;
		public static final int SSImageView_android_adjustViewBounds=2;
		public static final int SSImageView_android_maxWidth=3;
		public static final int SSImageView_android_maxHeight=4;
		public static final int SSImageView_android_tint=5;
		public static final int SSImageView_android_baselineAlignBottom=6;
		public static final int SSImageView_android_cropToPadding=7;
		/**
		 * Two android-namespace ids are mixed with six of the app's own. The 0x0101 entries sort
		 * below every 0x7f01 entry, which is why max and progress take indices 0 and 1. The six
		 * progressDrawable attributes, AttrRes 0x7f010006 through 0x7f01000b, follow at indices 2
		 * to 7.
		 */
		public static final int[] SSImgProgressBar={
			0x01010136, 0x01010137, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
		};
		public static final int SSImgProgressBar_android_max=0;
		public static final int SSImgProgressBar_android_progress=1;
		/**
		 * progressDrawable_el is index 2, although it is the first custom attribute here.
		 * AttrRes.progressDrawable_el is 2130771974, which is 0x7f010006, the third element of the
		 * array.
		 */
		public static final int SSImgProgressBar_progressDrawable_el=2;
		public static final int SSImgProgressBar_progressDrawable_em=3;
		public static final int SSImgProgressBar_progressDrawable_er=4;
		public static final int SSImgProgressBar_progressDrawable_fl=5;
		public static final int SSImgProgressBar_progressDrawable_fm=6;
		public static final int SSImgProgressBar_progressDrawable_fr=7;
		/**
		 * These are the four tint attributes, from AttrRes.tintNormal at 2130771980 (0x7f01000c)
		 * to tintSelected at 0x7f01000f, in the same order as indices 0 to 3.
		 */
		public static final int[] SSTintState={
			0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
		};
		public static final int SSTintState_tintNormal=0;
		public static final int SSTintState_tintTouch=1;
		public static final int SSTintState_tintDisabled=2;
		public static final int SSTintState_tintSelected=3;
		/**
		 * buttonSize, colorScheme and scopeUris, 0x7f010010 to 0x7f010012, are the last three
		 * AttrRes ids. AttrRes.buttonSize is 2130771984, and index 2 selects scopeUris at
		 * 0x7f010012, which is 2130771986.
		 */
		public static final int[] SignInButton={
			0x7f010010, 0x7f010011, 0x7f010012
		};
		public static final int SignInButton_buttonSize=0;
		public static final int SignInButton_colorScheme=1;
		public static final int SignInButton_scopeUris=2;
	}
}
