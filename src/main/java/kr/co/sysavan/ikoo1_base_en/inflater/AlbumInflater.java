/*
 * Builds the album screen as a grid of the user's owned songs, four cells to a row, and keeps a
 * set of selected song ids in shared preferences. loadItems fills selectedIds from the stored JSON
 * array and bindViews writes it back. reloadItems throws away the old rows, asks AppStore to
 * refresh ownership, and lays out one tile per owned song after two play buttons. viewsById is
 * rebuilt on every reload and maps each song id to its tile, so other code can reach a tile by id.
 */
package kr.co.sysavan.ikoo1_base_en.inflater;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

import kr.co.sysavan.halib.CachedDrawable;
import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.halib.SSImageView;
import kr.co.sysavan.ikoo1_base_en.ActivityHelper;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds.IdRes;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds.LayoutRes;
import kr.co.sysavan.ikoo1_base_en.Moviemenu;
import kr.co.sysavan.ikoo1_base_en.store.AlbumData;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;
import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspatcher.Logger;
import kr.co.sysavan.sspatcher.StorageChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumInflater extends AlbumView {
	ArrayList<View> views = new ArrayList<View>();
	
	public AlbumInflater(Application application, RelativeLayout layout, Moviemenu menu) {
		super(application, layout, menu);
	}

	@Override
	void loadItems() {
		try {
			// A missing key reads as an empty array, so nothing is added. If an element cannot be
			// read as an int, the exception ends the loop and the ids read before it stay in
			// selectedIds.
			String selectedJsonString = prefs.getString("selected_song", "[]");
			JSONArray selectedJson = new JSONArray(selectedJsonString);
			
			int length = selectedJson.length();
			for ( int i = 0 ; i < length; i++ )
				selectedIds.add(selectedJson.getInt(i));
	    }catch (Exception e) {
	    	Logger.error("MyAlbumInflater", "", e);
	    }
	}

	@Override
	void bindViews() {
		try {
			// Writes selectedIds back under the same key that loadItems reads, so the selection
			// survives a reload.
			JSONArray selectedJson = new JSONArray();
			
			for ( Integer id : selectedIds ) {
				selectedJson.put((int)id);
			}
			
			String selectedJsonString = selectedJson.toString();
				
			SharedPreferences.Editor editor = prefs.edit();
	            
	        editor.putString("selected_song", selectedJsonString);
	            
	        editor.commit();
	    }catch (Exception e) {
	    	Logger.error("MyAlbumInflater", "", e);
	    }
	}

	@Override
	void reloadItems() {
		// A fresh map is made on each reload, so tiles from an earlier build can no longer be
		// reached by id.
		viewsById = new Hashtable<>();
		
		LayoutInflater inflater = (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout sub_area = (LinearLayout)layout.findViewById(IdRes.sub_row_area);
		
		// Old rows are cleared first; without this, each reload would stack another copy of the
		// grid.
		sub_area.removeAllViews();
		
		LinearLayout added = (LinearLayout)inflater.inflate(LayoutRes.album_first_row, layout, false);
		
		added.findViewById(IdRes.btn_play_all).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					JSONObject eventJson = new JSONObject();
					eventJson.put("event", "play_all_btn");
					eventJson.put("time", Analytics.getTimestamp());
					Analytics.getInstance().logJson(eventJson.toString());
				} catch (JSONException e) {}
				
				// The tap is logged first and then -1 is passed to openMovie; the title button
				// below does the same with -2.
				openMovie(-1);
			}
		});
		
		added.findViewById(IdRes.btn_play_title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					JSONObject eventJson = new JSONObject();
					eventJson.put("event", "play_Title_btn");
					eventJson.put("time", Analytics.getTimestamp());
					Analytics.getInstance().logJson(eventJson.toString());
				} catch (JSONException e) {}
				
				openMovie(-2);
			}
		});
	
		// The first row already holds the two play buttons.
		int col = 2;
		
		AppStore.getInstance().refreshOwnedItems();
		
		ArrayList<Integer> items = AppStore.getInstance().getOwnedSongIds();
		
		// Tiles appear in ascending id order.
		Collections.sort(items);
		
		ActivityHelper.getBoolean("EP2UNLOCK", false).booleanValue();
		
		for ( Integer itemId : items ) {
			AlbumData.AlbumItem item = AppStore.getInstance().getAlbumItems().get(itemId);
			
			// An owned id with no album entry is skipped without using a grid cell.
			if (item == null) 
				continue;
				
			View inner = inflater.inflate(LayoutRes.album_item_song, layout, false);
			ImageView img = (ImageView)inner.findViewById(IdRes.iv_albumitem);
			
			CachedDrawable d = CachedDrawable.fromFile(ImageCache.getInstance(), StorageChecker.getInstance().getLocalPath(item.product.imagePath), true, true, 1, true);
			img.setImageDrawable(d);
			
			this.updateDownloadView(inner, item);
			
			SSImageView v = (SSImageView)inner.findViewById(IdRes.iv_select_mark);
			v.setVisibility(View.GONE);
			
			inner.setTag(item);
			added.addView(inner);
			
			inner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClick(item);
				}
			});
			
			viewsById.put(item.id, inner);
			col++;
			
			// A row is flushed at four cells. With five songs, the first row takes songs one and
			// two (col goes from 2 to 4 and the row is flushed). The next row holds songs three to
			// five, with col ending at 3, and the check after the loop adds that partial row.
			if (col >= 4) {
				sub_area.addView(added);
				col = 0;
				// Rows after the first are inflated from album_item_board_song rather than the
				// first-row layout.
				added = (LinearLayout)inflater.inflate(LayoutRes.album_item_board_song, layout, false);
			}
		}
		
		// With no songs col stays at 2, so the button row is still added. When the last row fills
		// exactly, col is 0 and the fresh empty row is not added.
		if (col != 0) {
			sub_area.addView(added);
		}
	}
	
	@Override
	protected void refreshSelectionViews() {
		super.refreshSelectionViews();
		
		// Each view in the list is disabled while selection mode is on and enabled otherwise.
		for ( View v : views ) 
			v.setEnabled(!selectMode);
	}
}
