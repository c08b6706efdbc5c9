/*
 * Mirrors generated Android resource ids as plain int constants, grouped into nested classes for
 * strings, a style and flags. The values are literals, so they are correct only while they equal
 * what the resource build assigns. A stale value makes a lookup reach a different resource or fail
 * to find one. The same numbers are repeated in kr.co.sysavan.ssiap.res.Resources and partly in
 * kr.co.sysavan.sspabout.Resources, so those copies change together with this one.
 */
package kr.co.sysavan.ssiap;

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
		 * Fields here are not in value order. btn_cancel is 2131099677, yet it comes before
		 * alert_title_info (2131099675) and already_purchased (2131099676).
		 */
		public final static int ssiap_btn_cancel							= 2131099677;
		public final static int ssiap_alert_title_info						= 2131099675;

		public final static int ssiap_already_purchased						= 2131099676;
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
		 * The ssiap_ and sspatcher_ strings above and below together run from 2131099675 to
		 * 2131099707 with no gap, 33 consecutive ids. Every one of them has an equal value in the
		 * res copy.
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
		 * The next constant, sspatcher_server_url, sits 77 above this one at 2131099784, apart
		 * from the consecutive block. It has no counterpart in kr.co.sysavan.ssiap.res.Resources.
		 */
		public final static int sspatcher_patcher_updating_now				= 2131099707;

		/**
		 * The content server's address, one past the last app string at 0x7F060087.
		 */
		public final static int sspatcher_server_url						= 2131099784;
	}


	/**
	 * Styles
	 */
	public final static class Styles
	{
		/**
		 * Equal to Styles.Theme_Transparent in the res copy, so the two change together.
		 */
		public final static int Theme_Transparent							= 2131361795;
	}


	/**
	 * Flags
	 */
	public final static class Flags
	{
		/**
		 * These three flag ids, 2131165184 to 2131165186, are repeated with equal values in
		 * res.Resources and sspabout.Resources. A regenerated value has to be changed in all
		 * three.
		 */
		public final static int sspatcher_ssipdp_use_check_signature		= 2131165184;
		public final static int sspatcher_ssudid_use_external_force			= 2131165185;
		public final static int sspatcher_ssudid_use_external_under_android_m=2131165186;
	}

}
