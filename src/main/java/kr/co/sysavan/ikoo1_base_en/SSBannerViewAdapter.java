/*
 * Builds one full-bleed ImageView per banner when the pager asks for a page, and removes it when
 * the page is discarded; the view itself serves as the page key. The banner list is held by
 * reference, so changes to it reach the pager only after notifyDataSetChanged.
 */
package kr.co.sysavan.ikoo1_base_en;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import kr.co.sysavan.halib.CachedDrawable;
import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.sspatcher.StorageChecker;

/**
 * One page per banner image; a tap on any page goes to the one click listener.
 */
public class SSBannerViewAdapter extends PagerAdapter {
	private final Context context;
	private final ArrayList<BannerManager.BannerItem> banners;
	private View.OnClickListener clickListener = null;

	public SSBannerViewAdapter(Context context, ViewPager pager, ArrayList<BannerManager.BannerItem> banners) {
		this.context = context;
		this.banners = banners;
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		// A filtered, cached, full-size decode; a missing or broken image shows the grey
		// placeholder instead of an empty page.
		view.setImageDrawable(CachedDrawable.fromFile(ImageCache.getInstance(), StorageChecker.getInstance().getLocalPath(banners.get(position).imagePath), true, true, 1, true));
		// All pages share one listener, which must tell banners apart by the view it receives. A
		// listener set after a page is built does not reach that page.
		view.setOnClickListener(clickListener);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
