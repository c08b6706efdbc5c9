/*
 * Wraps bitmaps in a drawable after looking them up in an ImageCache, or decoding them into it.
 * Resources are keyed by "res:" plus the id, and files by their path. Each factory reads the cache
 * only when useCache is set, decodes on a miss and stores the new bitmap back. The constructor
 * only adds the filter flag to a plain BitmapDrawable.
 */
package kr.co.sysavan.halib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable whose bitmap comes through the ImageCache.
 */
public class CachedDrawable extends BitmapDrawable {

	CachedDrawable(Resources res, Bitmap bitmap, boolean filter) {
		super(res, bitmap);
		setFilterBitmap(filter);
	}

	public static CachedDrawable fromResource(ImageCache cache, Resources res, int resId, boolean filter, boolean useCache) {
		// The prefix keeps resource keys apart from file paths held in the same cache.
		String key = "res:" + resId;
		Bitmap bitmap = useCache ? cache.get(key) : null;
		if ( bitmap == null ) {
			bitmap = BitmapFactory.decodeResource(res, resId);
			if ( useCache ) cache.put(key, bitmap);
		}
		return new CachedDrawable(res, bitmap, filter);
	}

	/**
	 * A file that is missing or cannot be decoded gives a plain grey placeholder when placeholder
	 * is set, and null otherwise. Only decoded files are cached.
	 */
	public static CachedDrawable fromFile(ImageCache cache, String path, boolean filter, boolean useCache, int sampleSize, boolean placeholder) {
		Bitmap bitmap = useCache ? cache.get(path) : null;
		if ( bitmap == null ) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			bitmap = BitmapFactory.decodeFile(path, options);
			if ( bitmap != null && useCache ) {
				cache.put(path, bitmap);
			} else if ( bitmap == null ) {
				if ( !placeholder )
					return null;
				// A 4 by 4 light grey bitmap, stretched to the drawable's bounds, stands in for
				// the image. It is never cached, so the next call tries the file again.
				bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(Color.LTGRAY);
			}
		}
		return new CachedDrawable(null, bitmap, filter);
	}
}
