/*
 * Plain data holders that AppStore's parser and its ownership refresh fill in; their public fields
 * are read and written directly, with no checks.
 */
package kr.co.sysavan.ikoo1_base_en.store;

import java.util.ArrayList;

/**
 * The catalogue's products, which the store sells, and songs, which the album plays.
 */
public class AlbumData {

	public static class ImageInfo {
		// a path in storage
		public String imagePath = null;
	}

	public static class FileInfo {
		public String url = null;
		public long size = 0L;
		// MD5, hex
		public String checksum = null;
		// a path in storage
		public String localPath = null;
	}

	public static class ProductItem {
		public int id;
		// the store's SKU
		public String productId;
		public int type;
		// bit 0: shown in the store
		public int flags;
		// 2: hidden from the store
		public int hidden;
		// 1: song mode, 2: the other mode
		public int modeMask;
		public boolean owned = false;
		public boolean purchased = false;
		// free to take
		public boolean unlocked = false;
		public boolean invalid = false;
		// 1: error, 2: no price, 4: priced
		public int state;
		public String price;
		public String priceLabel;
		public ImageInfo image = new ImageInfo();

		/**
		 * Taken from the catalogue's "default" flag; owned is this flag or the stored purchase.
		 */
		boolean ownedByDefault = false;
		// unlocked by a Kakao gift
		boolean gift = false;
		/**
		 * Song ids that this product adds to the album once owned.
		 */
		ArrayList<Integer> songIds = new ArrayList<Integer>();
		/**
		 * Ids of the products this package includes; their songs count towards its new songs.
		 */
		ArrayList<Integer> includedIds = new ArrayList<Integer>();
	}

	public static class AlbumItem {
		public int id;
		/**
		 * Set when the stored file's byte count equals file.size.
		 */
		public boolean downloaded = false;
		public ImageInfo product = new ImageInfo();
		public FileInfo file = new FileInfo();

		// the title song, which play-title plays
		public boolean title = false;
	}
}
