/*
 * Holds one process-wide LruCache of bitmaps. init must run before get or put, because the cache
 * field stays null until then.
 */
package kr.co.sysavan.halib;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded bitmaps by key, up to an eighth of the heap.
 */
public class ImageCache {
	private static ImageCache instance = null;

	private LruCache<String, Bitmap> cache = null;

	public static ImageCache getInstance() {
		if ( instance == null ) instance = new ImageCache();
		return instance;
	}

	public void init() {
		// sizeOf returns byte counts, so the limit is in bytes: a 512 MiB heap gives a 64 MiB
		// budget, and least recently used bitmaps are evicted past it.
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	Bitmap get(String key) {
		return cache.get(key);
	}

	void put(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}
}
