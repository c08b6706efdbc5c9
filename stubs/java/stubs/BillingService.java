/*
 * One static SKU set, kept until reset, decides purchases and restores.
 */
package stubs;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Play billing service, a host that cannot be had here. It answers unpaid: a
 * purchase ends cancelled and a restore finds nothing. Only a test's own call to setPaid makes an
 * SKU paid; then its purchase succeeds and restores find it.
 */
public class BillingService {
	private static final Set<String> paidSkus = new HashSet<String>();

	public static void setPaid(String sku) {
		paidSkus.add(sku);
	}

	public static void reset() {
		paidSkus.clear();
	}

	/**
	 * true when the user paid for the SKU, false when the purchase was cancelled.
	 */
	public static boolean purchase(String sku) {
		return paidSkus.contains(sku);
	}

	public static Set<String> restore() {
		return new HashSet<String>(paidSkus);
	}
}
