package kr.co.sysavan.ikoo1_base_en;

/**
 * Product types from 1000 on are not sold as store cells.
 */
public class ProductTypes {
	// the package shown on the store's banner
	public static final int packageItem1 = 1001;
}
