/*
 * Manages a discount overlay: the constructor inflates it into the given layout, wires the
 * caller's buy and close listeners, and leaves it invisible until show is called. hide makes it
 * invisible again and clears any stored local push times that have already passed.
 */
package kr.co.sysavan.ikoo1_base_en.inflater;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.sysavan.ikoo1_base_en.ActivityHelper;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds.IdRes;
import kr.co.sysavan.ikoo1_base_en.AppResourceIds.LayoutRes;
import kr.co.sysavan.sspatcher.Logger;

public class TodayDiscountInflater {
	
	RelativeLayout parentLayout = null;
	Application app = null;
	RelativeLayout discountView = null;
	
	/**
	 * app and parentLayout are set first because the inflation below reads both.
	 */
	public TodayDiscountInflater(Application application, RelativeLayout layout, View.OnClickListener buyClick, View.OnClickListener closeClick) {
		
		setApplication(application);
		setParentLayout(layout);
		
		LayoutInflater layoutInflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		discountView = (RelativeLayout) layoutInflater.inflate(LayoutRes.today_discount, parentLayout, false);
		parentLayout.addView(discountView);
		
		// An empty listener makes the overlay take taps so the views below it don't react.
		discountView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {}
		});
		
		discountView.findViewById(IdRes.btn_buy).setOnClickListener(buyClick);
		
		discountView.findViewById(IdRes.btn_close).setOnClickListener(closeClick);
		
		discountView.setVisibility(View.INVISIBLE);
	}
	
	public void show() {
		discountView.setVisibility(View.VISIBLE);
	}
	
	public void setApplication(Application app) {
		this.app = app;
	}
	
	public void setParentLayout(RelativeLayout parentLayout) {
		this.parentLayout = parentLayout;
	}
	
	public void hide() {
		discountView.setVisibility(View.INVISIBLE);
		
		// Checks the keys LocalPush10026 and LocalPush10027. A stored time before now, or a
		// missing key read as -1, is reset to -1.
		for( int i = 0; i< 2; i++ ) {
			long nPushTime = ActivityHelper.getLong("LocalPush" + (i + 10026), -1L);
			long nNow = System.currentTimeMillis();
			
			if( nNow > nPushTime ) {
				Logger.info("TodayDiscountInflater remove", "LocalPush" + (i + 10026) + " : " + nPushTime + " : " + nNow);
				ActivityHelper.putLong("LocalPush" + (i + 10026), -1L);
			}
		}
	}
}
