/*
 * Holds the shared store behaviour for screens that list products: subclasses supply loadItems,
 * inflateBanner, inflateItems and purchase, and onShow just calls loadItems. The confirm methods
 * put up dialogs. confirmFree logs the user's answer and calls purchase on yes. confirmPurchase
 * warns when a package includes other items and then goes through buy, which checks the network
 * before asking IapManager for the purchase. setFormattedText turns a small markup subset into
 * styled text on a TextView.
 */
package kr.co.sysavan.ikoo1_base_en.inflater;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.co.sysavan.ikoo1_base_en.ActivityHelper;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds.IdRes;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds.StringRes;
import kr.co.sysavan.ikoo1_base_en.Moviemenu;
import kr.co.sysavan.ikoo1_base_en.store.AlbumData;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;
import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspatcher.AppManager;
import kr.co.sysavan.ssiap.IapManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ItemInflater extends BaseView {
	public ItemInflater(Application application, RelativeLayout layout, Moviemenu menu) {
		super(application, layout, menu);
	}
	
	/**
	 * The view must contain a TextView with id tv_price.
	 */
	public static void setPrice(View theView, String priceText) {
		((TextView)theView.findViewById(IdRes.tv_price)).setText(priceText);
	}
	
	/**
	 * Both dialog buttons log an analytics event carrying the product type, and only yes reaches
	 * purchase. show returns without waiting for an answer, so refresh below runs while the dialog
	 * is still open.
	 */
	public void confirmFree(View clickedView, final AlbumData.ProductItem item) {
		DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					JSONObject eventJson = new JSONObject();
					eventJson.put("event", "free_btn_ok");
					eventJson.put("item_name", item.type);
					eventJson.put("time", Analytics.getTimestamp());
					Analytics.getInstance().logJson(eventJson.toString());
				} catch (JSONException e) {}
				
				purchase(item);
			}
		};
		
		DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					JSONObject eventJson = new JSONObject();
					eventJson.put("event", "free_btn_cancel");
					eventJson.put("item_name", item.type);
					eventJson.put("time", Analytics.getTimestamp());
					Analytics.getInstance().logJson(eventJson.toString());
				} catch (JSONException e) {}
			}
		};
		
		String message = application.getString(StringRes.store_buy_freeitem);
		
		String okText = application.getString(StringRes.yes);
		String cancelText = application.getString(StringRes.no);
		
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(menu);
		
		alertBuilder.setMessage(message).
		setPositiveButton(okText, okListener).
		setNegativeButton(cancelText, cancelListener).
		show();
		
		refresh();
	}
	
	public abstract void purchase(AlbumData.ProductItem item);
	
	@Override
	public void onShow() {
		loadItems();
	}
	
	abstract void loadItems();
	
	abstract void inflateBanner(LayoutInflater layoutInflater,  RelativeLayout layout, ArrayList<AlbumData.ProductItem> items);
	
	abstract void inflateItems(LayoutInflater layoutInflater,  RelativeLayout layout, ArrayList<AlbumData.ProductItem> items);
	
	/**
	 * When the item includes no other items, the purchase starts right away. Otherwise a warning
	 * with only a yes button is shown, and dismissing it starts nothing. As in confirmFree,
	 * refresh runs before the user answers.
	 */
	public void confirmPurchase(View clickedView, final AlbumData.ProductItem item) {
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
	
	/**
	 * In airplane mode or with no network, a message is shown and no request is made. An
	 * IllegalStateException from requestPurchase is caught and ignored, so the tap then ends with
	 * no feedback.
	 */
	protected void buy(AlbumData.ProductItem item) {
		AppManager.NetworkType networkType = AppManager.getInstance().getNetworkType();
		
		if ( networkType == AppManager.NetworkType.Airplane || networkType == AppManager.NetworkType.None) {
			ActivityHelper.showMessage(StringRes.network_not_connected);
		} else {
			try {
				IapManager.getInstance().requestPurchase(item.productId);
			} catch (IllegalStateException e) {}
		}
	}
	
	/**
	 * Called after each confirm dialog is shown; it is empty here.
	 */
	protected void refresh() {}
	
	/**
	 * Replaces each <br> with a newline, then strips <s>...</s> and makes the text between them
	 * smaller, struck through and grey. For 'a<s>bc</s>d', the open tag is at 1 and the close tag
	 * at 6. After stripping, the text is 'abcd' and the span runs from 1 to 6 minus 3, covering
	 * 'bc'.
	 */
	public void setFormattedText(TextView textView, String src) {
		if ( null == textView )
			return;
		
		class SpanTag {
			int id;
			String openTag, closeTag;
			
			public SpanTag(int id, String openTag, String closeTag) {
				this.id = id;
				this.openTag = openTag;
				this.closeTag = closeTag;
			}
		}
		
		Hashtable<Integer, Point> tagPositions = new Hashtable<Integer, Point>();
		
		ArrayList<SpanTag> tags = new ArrayList<SpanTag>();
		tags.add(new SpanTag(1, "<s>", "</s>"));
		
		String finalText = src.replace("<br>", "\n");
		for ( SpanTag tag : tags ) {
			// A tag pair is handled only when both the open and close markers are found; otherwise
			// the markers stay in the text.
			int openTagPos = finalText.indexOf(tag.openTag);
			
			if ( openTagPos < 0 )
				continue;
			
			int closeTagPos = finalText.indexOf(tag.closeTag);
			
			if ( closeTagPos < 0 )
				continue;
			
			// replace removes every occurrence of the markers, but only the first pair's positions
			// are recorded, so any later pair loses its markers without being styled.
			finalText = finalText.replace(tag.openTag, "");
			finalText = finalText.replace(tag.closeTag, "");
			
			// The open tag's length is subtracted from the end index because removing the open tag
			// shifted the close tag left by that much.
			tagPositions.put(tag.id, new Point(openTagPos, closeTagPos - tag.openTag.length()));
		}
		
		SpannableStringBuilder builder = new SpannableStringBuilder(finalText);
		
		// Keys are the tag ids, and only id 1 has styling; the spans are set with flags 0.
		for ( int key : tagPositions.keySet() ) {
			Point startEndPos = tagPositions.get(key);
			
			if ( null == startEndPos )
	    		   continue;
			
			switch (key) {
	    	   case 1:
	    		   builder.setSpan(new RelativeSizeSpan(0.85f), startEndPos.x, startEndPos.y, 0);
	    		   builder.setSpan(new StrikethroughSpan(), startEndPos.x, startEndPos.y, 0);
	    		   builder.setSpan(new ForegroundColorSpan(Color.rgb(0x86, 0x7f, 0x7f)), startEndPos.x, startEndPos.y, 0);
	    		   break;
	    	   default:
	    		   break;
			}
		}
		
		textView.setText(builder);
	}
}
