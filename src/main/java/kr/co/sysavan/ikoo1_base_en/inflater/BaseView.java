/*
 * Holds the application, layout and Moviemenu that screen views share, set through the setters
 * during construction. The lifecycle hooks onShow, onHide, onResume and onDestroy do nothing here,
 * and subclasses override them as needed.
 */
package kr.co.sysavan.ikoo1_base_en.inflater;

import android.app.Application;
import android.widget.RelativeLayout;

import kr.co.sysavan.ikoo1_base_en.Moviemenu;

public class BaseView {

	Moviemenu menu;
	
	RelativeLayout layout;
	Application application;	
	
	
	public BaseView(Application application, RelativeLayout layout, Moviemenu menu)
	{
		this.menu = null;
		this.layout = null;
		this.application = null;
		
		setApplication(application);
		setLayout(layout);
		setMenu(menu);
	}
	
	public Moviemenu getMenu()
	{
		return menu;
	}
	
	public void setApplication(Application application)
	{
		this.application = application;
	}
	
	public void setLayout(RelativeLayout layout)
	{
		this.layout = layout;
	}
	
	public void setMenu(Moviemenu menu)
	{
		this.menu = menu;
	}
	
	
	public void onShow() { }
	public void onHide() { }
	public void onResume() { }
	public void onDestroy() { }
}
