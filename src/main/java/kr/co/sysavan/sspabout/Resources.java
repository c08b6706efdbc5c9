/*
 * Mirrors the ids of the about_-prefixed layouts, views and drawables, plus shared flags and
 * strings, as int constants under this package. Each nested class holds one resource kind. A name
 * such as about_btn_back therefore resolves to a view id in Ids and to a different value in
 * Drawables. The Flags class and the sspatcher_ strings repeat values declared in both ssiap
 * Resources classes, and every copy must match the generated ids.
 */
package kr.co.sysavan.sspabout;

// [Sync] Android.R.java
public final class Resources
{
	/**
	 * Layouts
	 */
	public static final class Layouts
	{
		/**
		 * These are four consecutive layout ids, 2130903040 to 2130903043, in name order.
		 */
		public static final int about						= 2130903040;
		public static final int about_bottom				= 2130903041;
		public static final int about_bottom_port			= 2130903042;
		public static final int about_parent				= 2130903043;
	}


	/**
	 * Ids
	 */
	public static final class Ids
	{
		/**
		 * The 13 view ids cover 2131492873 to 2131492885 with each value used once, but they are
		 * not listed in value order. about_root_layout holds the lowest, 2131492873, and
		 * about_title_bar the highest, 2131492885.
		 */
		public static final int about_bottom_layout			= 2131492877;

		/**
		 * This name is shared with Drawables.about_btn_back (2130837506). The nested class used
		 * decides whether a caller gets the view id or the image id.
		 */
		public static final int about_btn_back				= 2131492875;

		public static final int about_btn_notice			= 2131492882;

		public static final int about_btn_smartbooks		= 2131492881;
		public static final int about_btn_ssbooks			= 2131492884;
		public static final int about_btn_staff				= 2131492883;
		public static final int about_inc_bottom_layout		= 2131492879;
		/**
		 * The _port id, 2131492878, is one below about_inc_bottom_layout at 2131492879, the
		 * reverse of their order in this list.
		 */
		public static final int about_inc_bottom_layout_port= 2131492878;
		public static final int about_root_layout			= 2131492873;
		public static final int about_title					= 2131492876;
		public static final int about_title_bar				= 2131492885;
		public static final int about_top_layout			= 2131492874;

		public static final int about_web					= 2131492880;
	}


	/**
	 * Drawables
	 */
	public static final class Drawables
	{
		/**
		 * These are 55 drawable ids in name order, consecutive from 2130837504 to 2130837558, so
		 * each value is one above the line before it.
		 */
		public static final int about_bottom_bar			= 2130837504;
		public static final int about_bottom_bar_port		= 2130837505;
		public static final int about_btn_back				= 2130837506;
		public static final int about_btn_back_normal		= 2130837507;
		public static final int about_btn_close				= 2130837508;
		public static final int about_btn_close_new			= 2130837509;
		public static final int about_btn_faq_normal		= 2130837510;
		public static final int about_btn_faq_port_normal	= 2130837511;
		public static final int about_btn_faq_port_press	= 2130837512;
		public static final int about_btn_faq_press			= 2130837513;
		public static final int about_btn_notice			= 2130837514;
		public static final int about_btn_notice_normal		= 2130837515;
		public static final int about_btn_notice_port		= 2130837516;
		public static final int about_btn_notice_port_normal= 2130837517;
		public static final int about_btn_notice_port_press	= 2130837518;
		/**
		 * Button images come in several ids each: a plain one plus _normal, _press and, for some,
		 * _port variants. Each variant is a separate resource with its own value.
		 */
		public static final int about_btn_notice_press		= 2130837519;
		public static final int about_btn_recommend			= 2130837520;
		public static final int about_btn_recommend_normal	= 2130837521;
		public static final int about_btn_recommend_port	= 2130837522;
		public static final int about_btn_recommend_port_normal=2130837523;
		public static final int about_btn_recommend_port_press=2130837524;
		public static final int about_btn_recommend_press	= 2130837525;
		public static final int about_btn_smartbooks		= 2130837526;
		public static final int about_btn_smartbooks_normal	= 2130837527;
		public static final int about_btn_smartbooks_port	= 2130837528;
		public static final int about_btn_smartbooks_port_normal=2130837529;
		public static final int about_btn_smartbooks_port_press=2130837530;
		public static final int about_btn_smartbooks_press	= 2130837531;
		public static final int about_btn_ssbooks			= 2130837532;
		public static final int about_btn_ssbooks_normal	= 2130837533;
		public static final int about_btn_ssbooks_port		= 2130837534;
		public static final int about_btn_ssbooks_port_normal= 2130837535;
		public static final int about_btn_ssbooks_port_press=2130837536;
		public static final int about_btn_ssbooks_press		= 2130837537;
		public static final int about_btn_staff				= 2130837538;
		public static final int about_btn_staff_normal		= 2130837539;
		public static final int about_btn_staff_port		= 2130837540;
		public static final int about_btn_staff_port_normal	= 2130837541;
		public static final int about_btn_staff_port_press	= 2130837542;
		public static final int about_btn_staff_press		= 2130837543;
		public static final int about_title_bar				= 2130837544;
		public static final int about_title_bar_new			= 2130837545;
		public static final int about_title_help			= 2130837546;
		public static final int about_title_notice			= 2130837547;
		/**
		 * Language variants such as about_title_notice_en and about_title_notice_ko are separate
		 * ids. This class only holds them and does not choose between them.
		 */
		public static final int about_title_notice_en		= 2130837548;
		public static final int about_title_notice_ko		= 2130837549;
		public static final int about_title_privacy_en		= 2130837550;
		public static final int about_title_privacy_ko		= 2130837551;
		public static final int about_title_recommend		= 2130837552;
		public static final int about_title_smartbooks		= 2130837553;
		public static final int about_title_ssbooks			= 2130837554;
		public static final int about_title_staff			= 2130837555;
		public static final int about_title_terms_en		= 2130837556;
		public static final int about_title_terms_ko		= 2130837557;
		public static final int about_title_to_parent		= 2130837558;
	}


	/**
	 * Flags
	 */
	public final static class Flags
	{
		/**
		 * These are the same three flag values as in both ssiap Resources classes. A change to one
		 * copy needs the same change in the others.
		 */
		public final static int sspatcher_ssipdp_use_check_signature		= 2131165184;
		public final static int sspatcher_ssudid_use_external_force			= 2131165185;
		public final static int sspatcher_ssudid_use_external_under_android_m=2131165186;
	}

	/**
	 * Strings
	 */
	public final static class Strings
	{
		/**
		 * connection_failed, at 2131099709, is declared only in this class. It sits two above
		 * sspatcher_patcher_updating_now (2131099707), outside the block of sspatcher_ values.
		 */
		public final static int connection_failed							= 2131099709;

		/**
		 * These 15 sspatcher_ ids equal the ones in both ssiap Resources classes and run
		 * consecutively from 2131099693 to 2131099707.
		 */
		public final static int sspatcher_check_update						= 2131099693;
		public final static int sspatcher_dlg_cancel						= 2131099694;
		public final static int sspatcher_dlg_confirm						= 2131099695;
		public final static int sspatcher_dlg_exit							= 2131099696;
		public final static int sspatcher_dlg_retry							= 2131099697;
		public final static int sspatcher_dlg_update						= 2131099698;
		public final static int sspatcher_fatal_dlg_title					= 2131099699;
		public final static int sspatcher_fatal_failed_to_connect_to_server	= 2131099700;
		public final static int sspatcher_network_airplane					= 2131099701;
		public final static int sspatcher_network_file_invalid				= 2131099702;
		public final static int sspatcher_network_file_not_downloaded		= 2131099703;
		public final static int sspatcher_network_not_available				= 2131099704;
		public final static int sspatcher_network_timeout					= 2131099705;
		public final static int sspatcher_notice_dlg_title					= 2131099706;
		public final static int sspatcher_patcher_updating_now				= 2131099707;
	}
}
