/*
 * Fills the store screen. loadItems sorts the listed products into owned and unowned. inflateItems
 * adds a tile for each unowned product, or fills the album banner for packageItem1, and
 * inflateBanner turns the banner into a camera shortcut once that package is owned. Taps lead to
 * confirmFree or confirmPurchase, and an unlock comes back through purchase, which updates
 * AppStore and asks the menu to refresh its views. scrollOffset moves banner cells in
 * layoutPosition, and popupView holds the package popup that addPopup puts on screen.
 */
package kr.co.sysavan.ikoo1_base_en.inflater;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import kr.co.sysavan.halib.CachedDrawable;
import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.ikoo1_base_en.ActivityHelper;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds.IdRes;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds.LayoutRes;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds.StringRes;
import kr.co.sysavan.ikoo1_base_en.FeatureFlags;
import kr.co.sysavan.ikoo1_base_en.Moviemenu;
import kr.co.sysavan.ikoo1_base_en.ProductTypes;
import kr.co.sysavan.ikoo1_base_en.store.AlbumData;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;
import kr.co.sysavan.sspatcher.StorageChecker;

public class StoreInflater extends ItemInflater {
	private int scrollOffset = 0;
	
	private View popupView = null;
	
	public StoreInflater(Application application, RelativeLayout layout,  Moviemenu menu) {
		super(application, layout, menu);
	}

	/**
	 * Returns the top-left pixel of a grid cell. Cells are 366 by 270 before scaling, halved for
	 * banners and 1.5 times larger in debug mode; the gaps and border are zero, so they change
	 * nothing. For a non-banner, non-debug cell at row 1, col 2, x is twice the scaled 366 and y
	 * is the scaled 270. A banner cell also adds scrollOffset to y.
	 */
	private Point layoutPosition(int row, int col, boolean isBanner, boolean isEvenOnly) {
		int horizontalBorderSize = 0;
		int yOffset = isBanner ? scrollOffset : 0;
		int xGap = 0;
		int yGap = 0;
		int itemWidth = 366;
		int itemHeight = 270;
		
		if (isBanner) {
			itemWidth /= 2;
			itemHeight /= 2;
		}
		
		if ( FeatureFlags.debugMode) {
			// The cast truncates, so a debug banner becomes 274 by 202 instead of 183 by 135.
			itemWidth = (int) (1.5f * itemWidth);
			itemHeight = (int) (1.5f * itemHeight);
		}
		
		itemWidth -= xGap;
		itemWidth += horizontalBorderSize;
		
		itemWidth = Math.round(ActivityHelper.scaleSize(itemWidth));
		
		itemHeight -= yGap;
		itemHeight += horizontalBorderSize;
		
		itemHeight = Math.round(ActivityHelper.scaleSize(itemHeight));
		
		Point pt = new Point();
		pt.x = itemWidth * col;
		pt.y = itemHeight * row + yOffset;
		
		return pt;
	}
	
	/**
	 * Puts the package popup over the layout. Its empty click listener takes taps so they don't
	 * reach the views beneath.
	 */
	private void addPopup() {
		LayoutInflater layoutInflater = (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = layoutInflater.inflate(LayoutRes.pkg3checkpopup, this.layout, false);
		
		popupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {}
		});
		
		popupView.findViewById(IdRes.pkg3_btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layout.removeView(popupView);
			}
		});
		
		popupView.findViewById(IdRes.pkg3_btn_buy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlbumData.ProductItem item = null;
				// Buys the first unowned product of type 3. When every such product is owned
				// nothing is bought, and the popup closes either way.
				for ( AlbumData.ProductItem i : AppStore.getInstance().getProducts() ) {
					if ( i.type == 3 ) {
						if ( !i.owned ) {
							item = i;
							break;
						}
					}
				}
				
				if ( null != item )
					confirmPurchase(null, item);
				
				layout.removeView(popupView);
			}
		});
		
		popupView.findViewById(IdRes.pkg1001_btn_buy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlbumData.ProductItem item = null;
				// Same search as above, but for packageItem1.
				for ( AlbumData.ProductItem i : AppStore.getInstance().getProducts() ) {
					if ( i.type == ProductTypes.packageItem1 ) {
						if ( !i.owned ) {
							item = i;
							break;
						}
					}
				}
				
				if ( null != item )
					confirmPurchase(null, item);
				
				layout.removeView(popupView);
			}
		});
		

		this.layout.addView(popupView);
	}
	
	@Override
	public void inflateItems(LayoutInflater inflater,  RelativeLayout layout, java.util.ArrayList<AlbumData.ProductItem> items) {
		// Tiles are added to sub_row_area; this method does not clear it first.
		LinearLayout subLayout = (LinearLayout)layout.findViewById(IdRes.sub_row_area);
		
		for ( final AlbumData.ProductItem item : items ) {
			View inner = null;
			
			// packageItem1 is checked first, so it fills the banner even though other types from
			// 1000 up are skipped. Here the banner gets the product image and the purchase click
			// below, while inflateBanner handles the owned case.
			if (item.type == ProductTypes.packageItem1) {
				inner = (ImageView)layout.findViewById(IdRes.album_banner);
				
				CachedDrawable icon = CachedDrawable.fromFile(ImageCache.getInstance(), StorageChecker.getInstance().getLocalPath(item.image.imagePath), true, true, 1, true);
				((ImageView)inner).setImageDrawable(icon);
			} else if ( item.type >= 1000 ) {
				continue;
			} else {
				inner = inflater.inflate(LayoutRes.store_item_song_pkg, layout, false);
				
				ImageView img = (ImageView)inner.findViewById(IdRes.iv_storeitem);
				
				CachedDrawable d = CachedDrawable.fromFile(ImageCache.getInstance(), StorageChecker.getInstance().getLocalPath(item.image.imagePath), true, true, 1, true);
				img.setImageDrawable(d);
				
				if ( !item.unlocked ) {
					// The price label depends on state: 1 shows Error!, 4 shows the label and the
					// price, and 2 clears it. Other states, and unlocked items, keep the layout's
					// own text.
					if ( item.state == 1) {
						setPrice(inner, "Error!");
					} else if ( item.state == 4) {
						setPrice(inner, item.priceLabel + " : " + item.price);
					} else if ( item.state == 2) {
						setPrice(inner, "");
					}
				}
				
				inner.setTag(item);
				subLayout.addView(inner);
			}
			
			inner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unlocked products go through the free confirm dialog and the rest through
					// the paid path.
					if ( item.unlocked ) {
						confirmFree(v, item);
					} else {
						confirmPurchase(v, item);
					}
				}
			});
		}
	}

	@Override
	public void purchase(AlbumData.ProductItem item) {
		// Adds the number of new songs this item brings to a running float counter before
		// unlocking.
		float added = ActivityHelper.getFloat("album_add_cnt", 0.0f);
		
		ActivityHelper.putFloat("album_add_cnt", added + AppStore.getInstance().countNewSongs(item));
		
		AppStore.getInstance().unlock(item);
		AppStore.getInstance().refreshOwnedItems();

		// Products included in the package are unlocked too, and ownership is refreshed again
		// before the menu refresh.
		for ( AlbumData.ProductItem i : AppStore.getInstance().getIncludedProducts() ) {
			AppStore.getInstance().unlock(i);
		}
		
		AppStore.getInstance().refreshOwnedItems();
		
		menu.refreshViews();
	}
	
	@Override
	public void inflateBanner(LayoutInflater layoutInflater,  RelativeLayout layout, ArrayList<AlbumData.ProductItem> items) {
		for ( AlbumData.ProductItem i : items ) {
			if ( i.type == ProductTypes.packageItem1 ) {
				ImageView imageView = (ImageView)layout.findViewById(IdRes.album_banner);
				// Only an owned packageItem1 reaches this point. The banner switches to the
				// default image, and a tap finishes the menu with RESULT_OPEN_CAMERA.
				imageView.setImageDrawable(CachedDrawable.fromResource(ImageCache.getInstance(), application.getResources(), AppResourceIds.DrawableRes.album_banner_default, false, true));
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						menu.setResult(FeatureFlags.RESULT_OPEN_CAMERA, null);
						menu.finish();
					}
				});
			}
		}
	}
	
	@Override
	public void confirmPurchase(View clickedView, final AlbumData.ProductItem item) {
		// Same flow as the base version: a warning for packages that include other items, buy only
		// on yes, and refresh, which is empty in ItemInflater, runs right after the dialog
		// appears.
		if ( AppStore.getInstance().includesOtherItems(item) ) {
			DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					buy(item);
				}
			};
			
			String message = application.getString(StringRes.package_item_include_other_item_warning);
			String okText = application.getString(StringRes.yes);
			
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(menu);
			
			alertBuilder.setMessage(message).
			setPositiveButton(okText, okListener).
			show();
		} else {
			buy(item);
		}
		
		refresh();
	}
	
	@Override
	public void loadItems() {
		LayoutInflater layoutInflater = (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The vertical scroll is restored after the rebuild so the list does not jump.
		int scrollY = layout.getScrollY();
		
		ArrayList<AlbumData.ProductItem> notOwned = new ArrayList<AlbumData.ProductItem>();
		ArrayList<AlbumData.ProductItem> owned = new ArrayList<AlbumData.ProductItem>();
		
		for ( AlbumData.ProductItem item : AppStore.getInstance().getProducts() ) {
			// A product is listed only if bit 0 of flags is set and hidden is not 2. For example,
			// flags 3 with hidden 0 is listed, while flags 2 is skipped.
			if ( 0 == (item.flags & 1) )
				continue;
			else if ( 2 == item.hidden )
				continue;
			
			if ( item.owned ) 
				owned.add(item);
			else 
				notOwned.add(item);
		}
		
		// Unowned products become tiles or the purchase banner; owned products only affect the
		// banner.
		inflateItems(layoutInflater, layout, notOwned);
		inflateBanner(layoutInflater, layout, owned);
		
		layout.scrollTo(0, scrollY);
	}
}
