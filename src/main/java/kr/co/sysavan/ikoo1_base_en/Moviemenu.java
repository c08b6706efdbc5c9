/*
 * The movie menu builds album and store views over the layout and registers itself with IapManager
 * as the activity and the inventory listener. After the window first gains focus, it acts on the
 * "BUY_STORE_ID" extra: a positive id confirms the purchase of that product, and a negative value
 * restores purchases. onInventoryLoaded hands to storeView.purchase the products the store
 * inventory owns but that are not marked purchased locally and that fit the current play mode.
 * onResume resumes background music and the album view, and may show a review prompt depending on
 * a stored view count. onDestroy unregisters from IapManager.
 */
package kr.co.sysavan.ikoo1_base_en;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Set;

import kr.co.sysavan.ikoo1_base_en.inflater.AboutPopup;
import kr.co.sysavan.ikoo1_base_en.inflater.AlbumInflater;
import kr.co.sysavan.ikoo1_base_en.inflater.BaseView;
import kr.co.sysavan.ikoo1_base_en.inflater.ItemInflater;
import kr.co.sysavan.ikoo1_base_en.inflater.StoreInflater;
import kr.co.sysavan.ikoo1_base_en.store.AlbumData.ProductItem;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;
import kr.co.sysavan.ssiap.IapManager;
import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspatcher.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class Moviemenu extends TransitionActivity implements IapManager.InventoryListener {
	/**
	 * The intent is handled only on the first focus gain after onCreate, because onCreate resets
	 * this flag.
	 */
	boolean handledFocus = false;
	Handler handler = null;
	private LinearLayout itemTable = null;
	
	BaseView albumView = null;
	ItemInflater storeView = null;
	AboutPopup parentPopup = null;
	
	private AlertDialog reviewDialog;
	/**
	 * This is read from the item_table tag. A value of 1 selects the larger bottom-bar sizes.
	 */
	private int layoutType;
	
	/**
	 * A positive id selects the first product with that id that is not yet purchased. A negative
	 * id restores purchases, and 0 (no extra) does nothing. If the product is already purchased or
	 * absent, nothing happens and the extra stays as it was.
	 */
	private void handleReceivedIntent() {
		Intent intent = getIntent();
		int buyStoreId = intent.getIntExtra("BUY_STORE_ID",0);
		
		if( buyStoreId > 0 ) {
			Logger.debug("checkReceiveIntent", "Buy ID : " + buyStoreId);
			
			ProductItem confirmPurchaseItem = null;
			
			for ( ProductItem item : AppStore.getInstance().getProducts() ) {
				if( item.id==buyStoreId && !item.purchased ) {
					confirmPurchaseItem = item;
					break;
				}
			}
			
			if ( confirmPurchaseItem != null) {
				// The extra is reset to 0 so that reading this intent again does not confirm the
				// same purchase twice.
				intent.putExtra("BUY_STORE_ID", 0);
				storeView.confirmPurchase(null, confirmPurchaseItem);
			}
		}else if( buyStoreId < 0) {
			restorePurchases();
		}
	}
	
	private void restorePurchases() {
		try {
			// A restore_btn event is logged first. A JSONException is ignored and the restore
			// still proceeds.
			JSONObject eventJson = new JSONObject();
			eventJson.put("event", "restore_btn");
			eventJson.put("time", Analytics.getTimestamp());
			Analytics.getInstance().logJson(eventJson.toString());
		} catch(JSONException ex){}
		
		IapManager.getInstance().restore(new IapManager.RestoreCallback() {
			@Override
			public boolean onRestoreFinished(IapManager.Result r) {
				// The callback returns false only for SUCCESS or SUCCESS_BUT_NO_PURCHASED_ITEM,
				// after queuing a message. Every other result returns true without a message.
				boolean notHandled = true;
				if (r == IapManager.Result.SUCCESS || r == IapManager.Result.SUCCESS_BUT_NO_PURCHASED_ITEM) {
					Set<String> restoredSet=IapManager.getInstance().getRestoredItems();
					Runnable onConfirmed = new Runnable() {
						@Override public void run() {
							IapManager.getInstance().finishRestore();
						}
					};
					
					String msg;
					// A null or empty restored set picks the "no history" message.
					if( restoredSet != null && restoredSet.size() > 0 )
						msg = getString(R.string.restore_all_success);
					else
						msg = getString(R.string.restore_all_success_but_nohistory);
					// finishRestore runs only when the user confirms the message.
					IapManager.getInstance().showMessage(msg, onConfirmed);
					notHandled = false;
				}
				return notHandled;
			}
		});
	}
	/**
	 * AboutPopup gets this listener for its restore action; it starts the restore and then hides
	 * the popup.
	 */
	View.OnClickListener restoreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			restorePurchases();
			if (parentPopup != null)
				parentPopup.hide();
		}
	};
	
	private void registerPurchaseListener() {
		IapManager.getInstance().setActivity(this);
		IapManager.getInstance().setInventoryListener(this);
	}
	
	private void addBottomBar(){
		// With layoutType 1 the bar is 75 high and the logo 386 wide; otherwise they are 38 and
		// 193. Both go through ActivityHelper.scaleSize.
		float bottomHeight = ActivityHelper.scaleSize(layoutType==1 ? 75 : 38);
        float bottomWidth = ActivityHelper.scaleSize(layoutType==1 ? 386 : 193);
        
		RelativeLayout rl= new RelativeLayout(this);
		rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)bottomHeight));
		
		ImageView logo = new ImageView(this);
		logo.setImageResource(R.drawable.album_bottom_ci);
		
		RelativeLayout.LayoutParams logoparams = new RelativeLayout.LayoutParams((int)bottomWidth, (int)bottomHeight);
		logoparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		logo.setLayoutParams(logoparams);
		
		rl.addView(logo);
		itemTable.addView(rl);
	}
	
	private void initMenuView() {
		RelativeLayout rlroot = (RelativeLayout)findViewById(R.id.rl_moviemenu);
		parentPopup = new AboutPopup( getApplication(), this, rlroot,null,restoreClickListener);
	}
	
	
	/**
	 * The prompt shows at most twice. The first call sets GO_REVIEW_FIRST and shows it. Later
	 * calls show it once more only while GO_REVIEW_LAST is unset. Accepting the first prompt sets
	 * GO_REVIEW_LAST, so there is no second prompt.
	 */
	private void showReviewDialog() {
		boolean isGoReviewFirst = ActivityHelper.getBoolean("GO_REVIEW_FIRST", false);
		boolean isGoReviewLast =  ActivityHelper.getBoolean("GO_REVIEW_LAST", false);
		
		// Any open prompt is dismissed before the reference is replaced, so two prompts never
		// stack.
		if (reviewDialog != null && reviewDialog.isShowing()) {
			reviewDialog.dismiss();
		}
		
		if ( !isGoReviewFirst) {
			ActivityHelper.putBoolean("GO_REVIEW_FIRST", true);
			
			reviewDialog = new AlertDialog.Builder(Moviemenu.this)
				.setMessage(getString(R.string.go_review))
				.setPositiveButton(getString(R.string.go_review_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// NStore opens the market with nStoreAppId. Every other store type uses
						// storeAppId.
						if ( IapManager.getInstance().getStoreType() == IapManager.StoreType.NStore)
							ActivityHelper.ReviewLauncher.openMarket(Moviemenu.this, AppConfig.nStoreAppId, getPackageName());
						else
							ActivityHelper.ReviewLauncher.openMarket(Moviemenu.this, AppConfig.storeAppId, getPackageName());
						
						ActivityHelper.putBoolean("GO_REVIEW_LAST", true);
					}
				})
				.setNegativeButton(getString(R.string.go_review_cancel), null)
				.show();
			
		} else {
			
			if ( !isGoReviewLast) {
				ActivityHelper.putBoolean("GO_REVIEW_LAST", true);
				
				reviewDialog = new AlertDialog.Builder(Moviemenu.this)
					.setMessage(getString(R.string.go_review))
					.setPositiveButton(getString(R.string.go_review_ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if ( IapManager.getInstance().getStoreType() == IapManager.StoreType.NStore)
								ActivityHelper.ReviewLauncher.openMarket(Moviemenu.this, AppConfig.nStoreAppId, getPackageName());
							else
								ActivityHelper.ReviewLauncher.openMarket(Moviemenu.this, AppConfig.storeAppId, getPackageName());
							
							ActivityHelper.putBoolean("GO_REVIEW_LAST", true);
						}
					})
					.setNegativeButton(getString(R.string.go_review_cancel), null)
					.show();
			}
		}
	}
	
	/**
	 * Products with id 1 or 2 that are flagged invalid are reset, and the store is refreshed once
	 * after the loop.
	 */
	private void removeInvalidItems() {
		for ( ProductItem item : AppStore.getInstance().productList) {
			if ((item.id == 1 || item.id == 2) && item.invalid) {
				AppStore.getInstance().resetItem(item);
			}
		}
		AppStore.getInstance().refresh();
	}
	
	public void refreshViews() {
		if( albumView != null ) {
			albumView.onShow();
			// storeView is refreshed only when albumView exists.
			if( storeView != null )
				storeView.onShow();
		}
	}
	
	@Override
	public void onInventoryLoaded() {
		Set<String> productSkuSet = IapManager.getInstance().getPurchasedItems();
	
		ArrayList<ProductItem> products = AppStore.getInstance().getProducts();
		
		ArrayList<ProductItem> notPaidItems = new ArrayList<ProductItem>();
		// Each SKU the inventory reports is compared case-insensitively with each product's SKU,
		// collecting matches the app has not yet marked as purchased.
		for ( String sku : productSkuSet) {
			for ( ProductItem item: products) {
				String itemSku = AppStore.getSku(item);
				if ( sku.equalsIgnoreCase(itemSku) ) {
					if ( !item.purchased)
						notPaidItems.add(item);
				}
			}
		}
		
		for ( ProductItem item: notPaidItems) {
			// the mode mask selects items for the current play mode
			if (((AppConfig.playMode==AppConfig.PlayMode.SongMode?1:2) & item.modeMask) > 0) {
				storeView.purchase(item);
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moviemenu);
		
		try {
			RelativeLayout rl = (RelativeLayout)findViewById(R.id.rl_moviemenu);
			
			AppStore.getInstance().refresh();
			
			
			itemTable = (LinearLayout) findViewById(R.id.item_table);
			// The tag must be a numeric string. A missing or non-numeric tag throws, which lands
			// in the catch, logs the error and finishes the activity.
			layoutType = Integer.parseInt((String)itemTable.getTag());
			registerPurchaseListener();
			removeInvalidItems();
			addBottomBar();
			initMenuView();
			
			// storeView has to exist before handleReceivedIntent and onInventoryLoaded call
			// into it.
			albumView = new AlbumInflater(getApplication(), rl, this);
			storeView = new StoreInflater(getApplication(), rl, this);
			
			// Both views exist at this point, so albumView and storeView are both refreshed.
			refreshViews();
			
			handledFocus = false;
			handler = new Handler();
		} catch( Exception ex ) {
			Logger.error("Moviemenu onCreate", "", ex);
			finish();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug("Moviemenu", "onDestroy()");
		if (reviewDialog != null && reviewDialog.isShowing())
			reviewDialog.dismiss();
		// The activity and listener are cleared so that IapManager no longer calls back into this
		// destroyed activity.
		IapManager.getInstance().setActivity(null);
		IapManager.getInstance().setInventoryListener(null);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Background music is paused or stopped while the menu is hidden and resumed in onResume.
		BgmPlayer.getInstance().pauseOrStop();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		BgmPlayer.getInstance().resume();
		// restarts a download that openMovie cancelled for playback
		if( albumView != null )
			albumView.onResume();
		boolean isGoReviewFirst = ActivityHelper.getBoolean("GO_REVIEW_FIRST", false);
		boolean isGoReviewLast =  ActivityHelper.getBoolean("GO_REVIEW_LAST", false);
		// For example, with a count of 5 and GO_REVIEW_FIRST unset, the first prompt shows. With a
		// count of 25, GO_REVIEW_FIRST is set here, so showReviewDialog takes its second branch
		// and shows the last prompt if it has not run yet. A count of 0 shows nothing.
		int viewCount = ActivityHelper.getInt("VIEW_COUNT", 0);
		
		if ( viewCount > 0 && viewCount < 20 ) {
			if ( !isGoReviewFirst)
				showReviewDialog();
		
		} else if (viewCount >= 20 ) { 
			if (!isGoReviewFirst)
				ActivityHelper.putBoolean("GO_REVIEW_FIRST", true);
			
			if (!isGoReviewLast)
				showReviewDialog();
		}

		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if( hasFocus && handledFocus == false ) {
			handledFocus = true;
			// The work is posted so that it runs after this focus callback returns, once the
			// window is showing.
			handler.post(new Runnable() {
				@Override
				public void run() {
					handleReceivedIntent();
				}
			});
		}
		
		super.onWindowFocusChanged(hasFocus);
	}
}
