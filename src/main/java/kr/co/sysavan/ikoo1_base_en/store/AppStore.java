/*
 * Keeps three views of the catalogue: productList and albumItems parsed from the stored file, and
 * ownedItems with ownedKeys, derived from the products marked owned. init(Application) must run
 * first to open prefs. Then init() or syncProducts parses the file, and refresh applies the
 * "owned_<id>" preferences and the download state. unlock and resetItem change only a product's
 * flags and stored value; refreshOwnedItems must follow them for the owned songs to change, as
 * handleGiftReceived does. Every list and map is replaced rather than edited, so references taken
 * earlier keep their old contents.
 */
package kr.co.sysavan.ikoo1_base_en.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import kr.co.sysavan.ikoo1_base_en.AppConfig;
import kr.co.sysavan.sspatcher.AppManager;
import kr.co.sysavan.sspatcher.Logger;
import kr.co.sysavan.sspatcher.StorageChecker;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The catalogue that the content check stores (catalogue.json), with the ownership of each
 * product kept in preferences. Owned songs are those of owned products; only they are downloaded
 * and shown in the album.
 */
public class AppStore {
	static final String CATALOGUE = "catalogue.json";

	private static AppStore instance = null;

	public ArrayList<AlbumData.ProductItem> productList = new ArrayList<AlbumData.ProductItem>();
	public RemoteConfig remoteConfig = new RemoteConfig(null);

	private HashMap<Integer, AlbumData.AlbumItem> albumItems = new HashMap<Integer, AlbumData.AlbumItem>();
	private HashMap<Integer, AlbumData.AlbumItem> ownedItems = new HashMap<Integer, AlbumData.AlbumItem>();
	private ArrayList<Integer> ownedKeys = new ArrayList<Integer>();
	private SharedPreferences prefs = null;

	public static AppStore getInstance() {
		if ( instance == null ) instance = new AppStore();
		return instance;
	}

	public static String getSku(AlbumData.ProductItem item) {
		return item.productId;
	}

	public void init(Application application) {
		prefs = application.getSharedPreferences("AppStore", Context.MODE_PRIVATE);
	}

	/**
	 * Takes the remote config and catalogue of the last content check.
	 */
	public void init() {
		AppManager.AppInfo appInfo = AppManager.getInstance().getAppInfo();
		// Without app info the remote config is built from null.
		remoteConfig = new RemoteConfig(appInfo == null ? null : appInfo.config);
		syncProducts();
	}

	/**
	 * Reads the stored catalogue; without one there are no products and no songs.
	 */
	public void syncProducts() {
		// Emptied before parsing, so a missing or unreadable file leaves no products or songs
		// instead of the previous ones.
		productList = new ArrayList<AlbumData.ProductItem>();
		albumItems = new HashMap<Integer, AlbumData.AlbumItem>();
		try {
			if ( StorageChecker.getInstance().getFile(AppConfig.patchAppId, CATALOGUE).exists() ) {
				JSONObject catalogue = new JSONObject(StorageChecker.getInstance().readText(AppConfig.patchAppId, CATALOGUE));
				// getJSONArray throws when "products" or "songs" is absent; the catch then keeps
				// whatever was parsed before the failure.
				JSONArray products = catalogue.getJSONArray("products");
				for ( int i = 0; i < products.length(); i++ )
					productList.add(parseProduct(products.getJSONObject(i)));
				JSONArray songs = catalogue.getJSONArray("songs");
				for ( int i = 0; i < songs.length(); i++ ) {
					AlbumData.AlbumItem item = parseSong(songs.getJSONObject(i));
					albumItems.put(item.id, item);
				}
			}
		} catch (Exception e) {
			Logger.error("AppStore", "catalogue", e);
		}
		// Runs even after a parse failure, so ownership is applied to whatever was read.
		refresh();
	}

	/**
	 * Applies the stored ownership and the download state.
	 */
	public void refresh() {
		for ( AlbumData.ProductItem item : productList ) {
			item.purchased = prefs.getBoolean("owned_" + item.id, false);
			// A default product stays owned without a stored purchase, while purchased reflects
			// the preference alone.
			item.owned = item.ownedByDefault || item.purchased;
		}
		for ( AlbumData.AlbumItem item : albumItems.values() )
			item.downloaded = isDownloaded(item);
		refreshOwnedItems();
	}

	public ArrayList<AlbumData.ProductItem> getProducts() {
		return productList;
	}

	public void unlock(AlbumData.ProductItem item) {
		// commit writes synchronously; the owned songs are not rebuilt here.
		prefs.edit().putBoolean("owned_" + item.id, true).commit();
		item.purchased = true;
		item.owned = true;
	}

	public void resetItem(AlbumData.ProductItem item) {
		prefs.edit().remove("owned_" + item.id).commit();
		item.purchased = false;
		// Falls back to the default ownership, so a default product stays owned after a reset.
		item.owned = item.ownedByDefault;
	}

	public void refreshOwnedItems() {
		// A set, so a song in two owned products appears once; song ids missing from albumItems
		// are dropped below.
		HashSet<Integer> songIds = new HashSet<Integer>();
		for ( AlbumData.ProductItem item : productList ) {
			if ( item.owned )
				songIds.addAll(item.songIds);
		}
		ownedItems = new HashMap<Integer, AlbumData.AlbumItem>();
		for ( Integer id : songIds ) {
			if ( albumItems.containsKey(id) )
				ownedItems.put(id, albumItems.get(id));
		}
		ownedKeys = new ArrayList<Integer>(ownedItems.keySet());
		// Sorted so that getKeys, and the play list built from it, follow ascending id.
		Collections.sort(ownedKeys);
	}

	/**
	 * The owned songs in id order.
	 */
	public ArrayList<Integer> getKeys() {
		// The live list, replaced on each rebuild; getOwnedSongIds returns a copy instead.
		return ownedKeys;
	}

	public HashMap<Integer, AlbumData.AlbumItem> getItems() {
		return ownedItems;
	}

	public ArrayList<Integer> getOwnedSongIds() {
		return new ArrayList<Integer>(ownedKeys);
	}

	/**
	 * Every song of the catalogue, owned or not.
	 */
	public HashMap<Integer, AlbumData.AlbumItem> getAlbumItems() {
		return albumItems;
	}

	public boolean isDownloaded(AlbumData.AlbumItem item) {
		// A partial or larger file counts as not downloaded: a size of 5000 with 4096 bytes on
		// storage gives false.
		return StorageChecker.getInstance().getDownloadedBytes(AppConfig.patchAppId, item.file.localPath) == item.file.size;
	}

	public boolean includesOtherItems(AlbumData.ProductItem item) {
		return !item.includedIds.isEmpty();
	}

	/**
	 * The products that owned packages include and that are not owned yet.
	 */
	public ArrayList<AlbumData.ProductItem> getIncludedProducts() {
		HashSet<Integer> includedIds = new HashSet<Integer>();
		for ( AlbumData.ProductItem item : productList ) {
			if ( item.owned )
				includedIds.addAll(item.includedIds);
		}
		ArrayList<AlbumData.ProductItem> included = new ArrayList<AlbumData.ProductItem>();
		for ( AlbumData.ProductItem item : productList ) {
			// A product is listed only when some owned product includes it and it is not owned
			// itself.
			if ( includedIds.contains(item.id) && !item.owned )
				included.add(item);
		}
		return included;
	}

	/**
	 * The songs that owning the product, with what it includes, adds to the album.
	 */
	public int countNewSongs(AlbumData.ProductItem item) {
		// Example: item songs {1, 2}, one included product with {2, 3}, and owned keys {1} give
		// {1, 2, 3} minus {1}, so 2. Only directly included products count; their own includes are
		// not followed.
		HashSet<Integer> songIds = new HashSet<Integer>(item.songIds);
		for ( AlbumData.ProductItem product : productList ) {
			if ( item.includedIds.contains(product.id) )
				songIds.addAll(product.songIds);
		}
		songIds.removeAll(ownedKeys);
		return songIds.size();
	}

	/**
	 * A Kakao gift unlocks the products that the catalogue marks as gifts.
	 */
	public void handleGiftReceived() {
		for ( AlbumData.ProductItem item : productList ) {
			// Each unlock commits one preference; the owned songs are rebuilt once, after the
			// loop.
			if ( item.gift )
				unlock(item);
		}
		refreshOwnedItems();
	}

	private AlbumData.ProductItem parseProduct(JSONObject json) throws Exception {
		AlbumData.ProductItem item = new AlbumData.ProductItem();
		item.id = json.getInt("id");
		item.productId = json.getString("productId");
		item.type = json.getInt("type");
		item.flags = json.optInt("flags");
		item.hidden = json.optInt("hidden");
		// modeMask defaults to 1, song mode, when absent.
		item.modeMask = json.optInt("modeMask", 1);
		item.ownedByDefault = json.optBoolean("default");
		item.unlocked = json.optBoolean("unlocked");
		item.invalid = json.optBoolean("invalid");
		item.gift = json.optBoolean("gift");
		// isNull is true for a missing key or a JSON null, and either gives a null price with
		// state 2; any price string gives state 4.
		item.price = json.isNull("price") ? null : json.getString("price");
		item.priceLabel = json.optString("priceLabel");
		item.state = item.price == null ? 2 : 4;
		item.image.imagePath = json.optString("image");
		readIds(json.optJSONArray("songs"), item.songIds);
		readIds(json.optJSONArray("includes"), item.includedIds);
		return item;
	}

	private AlbumData.AlbumItem parseSong(JSONObject json) throws Exception {
		AlbumData.AlbumItem item = new AlbumData.AlbumItem();
		item.id = json.getInt("id");
		item.title = json.optBoolean("title");
		item.product.imagePath = json.getString("image");
		// The "url" value serves both as the storage path and, joined to the server URL, as the
		// download address.
		item.file.localPath = json.getString("url");
		item.file.url = AppManager.getInstance().getServerUrl() + item.file.localPath;
		item.file.size = json.getLong("size");
		item.file.checksum = json.getString("md5");
		return item;
	}

	private static void readIds(JSONArray ids, ArrayList<Integer> into) throws Exception {
		// A missing array leaves the list unchanged; an entry that is not an integer throws and
		// fails the whole catalogue parse.
		for ( int i = 0; ids != null && i < ids.length(); i++ )
			into.add(ids.getInt(i));
	}
}
