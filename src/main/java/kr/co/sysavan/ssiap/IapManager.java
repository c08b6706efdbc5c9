/*
 * Keeps one process-wide purchase manager, which initialize creates and release drops; getInstance
 * returns null before the first initialize and after release. A purchase or a restore asks
 * BillingService synchronously, records product ids, notifies the InventoryListener and shows the
 * result's message in an AlertDialog built on the activity from setActivity. Restoring takes two
 * steps: restore only fills restoredItems and reports the outcome, and the ids become purchased
 * only when finishRestore moves them into purchasedItems and notifies the listener. Until
 * finishRestore runs, restored items do not count.
 */
package kr.co.sysavan.ssiap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashSet;
import java.util.Set;

import stubs.BillingService;

/**
 * In-app purchases through the store's billing service. Results are told in a message on the
 * activity that setActivity gave, and a paid purchase reaches the InventoryListener.
 */
public class IapManager {

	public static class Config {
		public static String appId = null;
		public static String storeAppId = null;
		public static boolean testMode = false;
		public static String publicKey = null;
		public static boolean logEnabled = false;
	}

	public enum StoreType {
		GoogleStoreV3,
		NStore
	}

	/**
	 * Each result carries the string resource id of its message, which requestPurchase and restore
	 * turn into text with context.getString.
	 */
	public enum Result {
		SUCCESS(Resources.Strings.ssiap_complete_purchase),
		SUCCESS_BUT_NO_PURCHASED_ITEM(Resources.Strings.ssiap_check_bought_history),
		CANCELED(Resources.Strings.ssiap_canceled_purchase);

		final int message;

		Result(int message) {
			this.message = message;
		}
	}

	public interface InventoryListener {
		void onInventoryLoaded();
	}

	public interface RestoreCallback {
		/**
		 * Returns true when IapManager is to show its own message for the result.
		 */
		boolean onRestoreFinished(Result result);
	}

	private static IapManager instance = null;

	private final Context context;
	private final StoreType storeType;
	private Activity activity = null;
	private InventoryListener inventoryListener = null;
	/**
	 * Only ever grows: ids are added here and never removed, and a repeat purchase of the same id
	 * leaves one entry.
	 */
	private final Set<String> purchasedItems = new HashSet<String>();
	/**
	 * Replaced as a whole by each restore and reset to an empty set by finishRestore, so it holds
	 * only the latest restore's ids that have not been committed yet.
	 */
	private Set<String> restoredItems = new HashSet<String>();

	private IapManager(Context context, StoreType storeType) {
		this.context = context;
		this.storeType = storeType;
	}

	/**
	 * Every call builds a new manager, so the earlier one's activity, listener and purchased ids
	 * are no longer reachable through getInstance.
	 */
	public static void initialize(Context context, StoreType storeType) {
		instance = new IapManager(context, storeType);
	}

	public static void release() {
		instance = null;
	}

	public static IapManager getInstance() {
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setInventoryListener(InventoryListener listener) {
		this.inventoryListener = listener;
	}

	public StoreType getStoreType() {
		return storeType;
	}

	/**
	 * @throws IllegalStateException without an activity to buy on
	 */
	public void requestPurchase(String productId) {
		// Checked before billing, because the result message needs an activity, so no purchase is
		// made that could not then be reported.
		if ( activity == null )
			throw new IllegalStateException("no activity");

		// The billing call gives only true or false, and false always maps to CANCELED; there is
		// no separate error result.
		Result result = BillingService.purchase(productId) ? Result.SUCCESS : Result.CANCELED;
		if ( result == Result.SUCCESS ) {
			// The id is added before the listener runs, so the listener already sees it in
			// getPurchasedItems.
			purchasedItems.add(productId);
			if ( inventoryListener != null )
				inventoryListener.onInventoryLoaded();
		}
		// Shown for both outcomes, with no action attached to the confirm button.
		showMessage(context.getString(result.message), null);
	}

	/**
	 * Asks the store for what was bought before. The restored items count as purchased once
	 * finishRestore is called.
	 */
	public void restore(RestoreCallback callback) {
		// The returned set is held as it is, and finishRestore later adds from it.
		restoredItems = BillingService.restore();
		// An empty restore is still reported as a success, only with the message that asks the
		// user to check the purchase history.
		Result result = restoredItems.isEmpty() ? Result.SUCCESS_BUT_NO_PURCHASED_ITEM : Result.SUCCESS;
		// The callback must not be null; it returns false when the caller shows its own message
		// instead.
		if ( callback.onRestoreFinished(result) )
			showMessage(context.getString(result.message), null);
	}

	public void finishRestore() {
		// Adding and then starting a fresh set makes a second finishRestore add nothing, and
		// getRestoredItems reads as empty afterwards.
		purchasedItems.addAll(restoredItems);
		restoredItems = new HashSet<String>();
		if ( inventoryListener != null )
			inventoryListener.onInventoryLoaded();
	}

	/**
	 * Returns the live set rather than a copy, so callers see later purchases and any change they
	 * make to it.
	 */
	public Set<String> getPurchasedItems() {
		return purchasedItems;
	}

	public Set<String> getRestoredItems() {
		return restoredItems;
	}

	/**
	 * onConfirmed, when given, runs on the confirm button.
	 */
	public void showMessage(String message, final Runnable onConfirmed) {
		// Needs the activity from setActivity for the dialog window, while the button label comes
		// from the application context.
		new AlertDialog.Builder(activity)
		.setMessage(message)
		.setPositiveButton(context.getString(Resources.Strings.ssiap_btn_confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if ( onConfirmed != null )
					onConfirmed.run();
			}
		})
		.show();
	}
}
