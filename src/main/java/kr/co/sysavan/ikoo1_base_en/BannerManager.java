/*
 * Holds the process-wide list of banners parsed from a JSON array. setBanners replaces the whole
 * list, and getBanners hands out the live list.
 */
package kr.co.sysavan.ikoo1_base_en;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The main menu's banners, as the server's appinfo.json lists them: an image in storage and what a
 * tap does.
 */
public class BannerManager {
	public enum BannerActionType {
		// actionValue: the store id to buy
		SSBannerActionBuy,
		// opens the camera
		SSBannerActionCustom,
		// actionValue: "package,storeId" of the app to launch or install
		SSBannerActionLink
	}

	public static class BannerItem {
		public String imagePath;
		public BannerActionType actionType;
		public String actionValue;
	}

	private static BannerManager instance = null;

	private ArrayList<BannerItem> banners = new ArrayList<BannerItem>();

	public static BannerManager getInstance() {
		if ( instance == null ) instance = new BannerManager();
		return instance;
	}

	/**
	 * Each entry holds "image", "action" (a BannerActionType name) and "value".
	 */
	public void setBanners(JSONArray list) {
		// A fresh list rather than clear(), so a list already handed out keeps its old entries.
		banners = new ArrayList<BannerItem>();
		for ( int i = 0; i < list.length(); i++ ) {
			JSONObject json = list.optJSONObject(i);
			BannerItem item = new BannerItem();
			item.imagePath = json.optString("image");
			// optString gives "" for a missing action, and valueOf throws IllegalArgumentException
			// on that or on any unknown name, leaving the entries added so far in place.
			item.actionType = BannerActionType.valueOf(json.optString("action"));
			item.actionValue = json.optString("value");
			banners.add(item);
		}
	}

	public ArrayList<BannerItem> getBanners() {
		return banners;
	}

	public BannerItem getBanner(int position) {
		// Throws IndexOutOfBoundsException outside 0 to size - 1.
		return banners.get(position);
	}
}
