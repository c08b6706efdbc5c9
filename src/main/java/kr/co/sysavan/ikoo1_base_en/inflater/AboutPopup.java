/*
 * Inflates a popup into the given RelativeLayout and wires its two buttons, either to listeners
 * the caller passes or to handlers that finish the activity with a result code. The about_main
 * section starts hidden (GONE). show makes it visible, and hide makes it invisible, so it still
 * takes up its space in the layout.
 */
package kr.co.sysavan.ikoo1_base_en.inflater;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.sysavan.ikoo1_base_en.AppResourceIds;

public class AboutPopup {
	
	/**
	 * Result codes handed to setResult, for the activity that started the hosting one to read.
	 */
	public static final int RESULT_OPEN_ABOUT = 10001;
	public static final int RESULT_OPEN_STORE = 10002;
	
	RelativeLayout parentLayout;
	Application application;
	
	RelativeLayout aboutLayout;
	
	Activity activity;
	
	/**
	 * The setters run before addView, since parentLayout must hold layout by then. The view is
	 * inflated with attach set to false and then added once by addView.
	 */
	public AboutPopup(Application application, Activity activity, RelativeLayout layout, View.OnClickListener noticeClick, View.OnClickListener restoreClick)
	{
		
		this.parentLayout = null;
		this.application = null;
		this.aboutLayout = null;
		this.activity = null;
		
		setApplication(application);
		setParentLayout(layout);
		setActivity(activity);
		
		LayoutInflater inflater = (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout parentView = (RelativeLayout) inflater.inflate(AppResourceIds.LayoutRes.forparent_popupview, layout, false);
		parentLayout.addView(parentView);
		
		
		// Without a restoreClick, the button finishes the hosting activity with RESULT_OPEN_STORE.
		if (restoreClick != null)
			parentView.findViewById(AppResourceIds.IdRes.btn_about).setOnClickListener(restoreClick);
		else
		{
			parentView.findViewById(AppResourceIds.IdRes.btn_about).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					AboutPopup.this.activity.setResult(RESULT_OPEN_STORE, null);
					AboutPopup.this.activity.finish();
				}
			});	
		}
		
		// Without a noticeClick, the button finishes the hosting activity with RESULT_OPEN_ABOUT.
		if (noticeClick != null)
			parentView.findViewById(AppResourceIds.IdRes.btn_noti).setOnClickListener(noticeClick);
		else
		{
			parentView.findViewById(AppResourceIds.IdRes.btn_noti).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					AboutPopup.this.activity.setResult(RESULT_OPEN_ABOUT, null);
					AboutPopup.this.activity.finish();
				}
			});	
		}
		
		// about_main must exist in the inflated layout, because show and hide use it without a
		// null check.
		aboutLayout = (RelativeLayout) parentView.findViewById(AppResourceIds.IdRes.about_main);
		aboutLayout.setVisibility(View.GONE);
	}
	
	public void show() 
	{
		aboutLayout.setVisibility(View.VISIBLE);
	}
	
	
	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}
	
	public void setApplication(Application application)
	{
		this.application = application;
	}
	
	public void setParentLayout(RelativeLayout layout)
	{
		this.parentLayout = layout;
	}
	
	public void hide() 
	{
		// INVISIBLE keeps the section's space in the layout, unlike the GONE set in the
		// constructor.
		aboutLayout.setVisibility(View.INVISIBLE);
	}

}
