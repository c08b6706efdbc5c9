/*
 * Holds a second copy of the ssiap string, style and flag resource ids as int literals under its
 * own package name. Code that imports this class gets the same numbers as code importing
 * kr.co.sysavan.ssiap.Resources. The one exception is sspatcher_server_url, which only that class
 * declares. Because the values are literals, nothing links them to the generated ids but manual
 * editing.
 */
package kr.co.sysavan.ssiap.res;

/**
 * Sync from R.java
 */
public final class Resources
{
	/**
	 * Strings
	 */
	public final static class Strings
	{
		/**
		 * These are the same ids as kr.co.sysavan.ssiap.Resources, listed here in value order
		 * from 0x7F06001B to 0x7F06003B. Both copies have to be updated together when R.java is
		 * regenerated.
		 */
		public final static int ssiap_alert_title_info						= 2131099675;
		/**
		 * Each line is exactly one above the line before it. For example, already_purchased
		 * 2131099676 follows alert_title_info 2131099675. A gap or a repeated number while editing
		 * therefore shows a value out of step.
		 */
		public final static int ssiap_already_purchased						= 2131099676;
		public final static int ssiap_btn_cancel							= 2131099677;
		public final static int ssiap_btn_confirm							= 2131099678;
		public final static int ssiap_btn_no								= 2131099679;
		public final static int ssiap_btn_yes								= 2131099680;
		public final static int ssiap_canceled_purchase						= 2131099681;
		public final static int ssiap_check_bought_history					= 2131099682;
		public final static int ssiap_complete_purchase						= 2131099683;
		public final static int ssiap_confirm_purchase						= 2131099684;
		public final static int ssiap_fail_etc								= 2131099685;
		public final static int ssiap_fail_maintenance						= 2131099686;
		public final static int ssiap_fail_network							= 2131099687;
		public final static int ssiap_fail_restore							= 2131099688;
		public final static int ssiap_popup_title_confirm					= 2131099689;
		public final static int ssiap_processing_consume					= 2131099690;
		public final static int ssiap_processing_purchase					= 2131099691;
		public final static int ssiap_succ_restore							= 2131099692;
		/**
		 * The sspatcher_ entries from here on also appear, with equal values, in
		 * kr.co.sysavan.sspabout.Resources.Strings. That makes three places to update for each of
		 * them.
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
		/**
		 * This is the highest string value in this class, 2131099707, the end of the 33-id block.
		 */
		public final static int sspatcher_patcher_updating_now				= 2131099707;
	}


	/**
	 * Styles
	 */
	public final static class Styles
	{
		/**
		 * Equal to Styles.Theme_Transparent in kr.co.sysavan.ssiap.Resources, so the two must
		 * change together.
		 */
		public final static int Theme_Transparent							= 2131361795;
	}


	/**
	 * Flags
	 */
	public final static class Flags
	{
		/**
		 * These are flag ids 2131165184 to 2131165186, shared with equal values by both other
		 * Resources classes.
		 */
		public final static int sspatcher_ssipdp_use_check_signature		= 2131165184;
		public final static int sspatcher_ssudid_use_external_force			= 2131165185;
		public final static int sspatcher_ssudid_use_external_under_android_m=2131165186;
	}

}
