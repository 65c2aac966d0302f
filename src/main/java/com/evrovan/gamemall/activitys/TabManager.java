/*
 * Keeps one fragment per TabHost tab and swaps them in the given container when the tab changes.
 * addTab records a TabInfo under the tab's tag, and onTabChanged finds it again by that tag. On
 * each change it sets the three bottom-bar icons, hides the old fragment and shows or creates the
 * new one. currentTab is the only state carried from one change to the next.
 */
package com.evrovan.gamemall.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.kuku.youxizx.R;

import java.util.HashMap;

class TabManager implements TabHost.OnTabChangeListener {
  private final FragmentActivity activity;
  private final TabHost tabHost;
  private final int containerId;
  /**
   * Maps each tab tag to its TabInfo.
   */
  private final HashMap tabs = new HashMap();
  TabInfo currentTab;
  
  public TabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
    this.activity = activity;
    this.tabHost = tabHost;
    this.containerId = containerId;
    tabHost.setOnTabChangedListener(this);
  }

  public void addTab(TabHost.TabSpec tabSpec, Class clss, Bundle args) {
    // The host's own tab content is a placeholder; the visible content is the fragment added to
    // containerId.
    tabSpec.setContent(new DummyTabContentFactory(activity));
    String tag = tabSpec.getTag();

    TabInfo info = new TabInfo(tag, clss, args);

    // Check to see if we already have a fragment for this tab, probably
    // from a previously saved state.  If so, deactivate it, because our
    // initial state is that a tab isn't shown.
    info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
    if (info.fragment != null && !info.fragment.isDetached()) {
      FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
      ft.hide(info.fragment);
      ft.commit();
    }

    // Stored before tabHost.addTab, because the host can report a change while a tab is being
    // added and onTabChanged looks the tag up in this map.
    tabs.put(tag, info);
    tabHost.addTab(tabSpec);
  }

  @Override
  public void onTabChanged(String tag) {
    TabInfo newTab = (TabInfo)tabs.get(tag);
    ImageView tabImg = (ImageView) tabHost.getCurrentTabView().findViewById( R.id.tab_img );
    // Each of tab0, tab1 and tab2 sets its own icon to the selected drawable and the other two to
    // the plain ones. For tab1 the icons become 1_d, 2_s and 3_d.
    if ("tab0".equals(newTab.tag)){
   	 // getChildAt returns null for a tab that has not been added yet, so each neighbour is checked
   	 // before its icon is set.
   	 View tabImgOne = tabHost.getTabWidget().getChildAt( 1 );
   	 if(tabImgOne!=null){
   		tabImgOne = (ImageView)tabImgOne.findViewById( R.id.tab_img );
		tabImgOne.setBackgroundResource( R.drawable.bottombar_icon_2_d );
   	 }
   	 View tabImgTwo = tabHost.getTabWidget().getChildAt( 2 );
   	 if(tabImgTwo!=null){
   		tabImgTwo = (ImageView)tabImgTwo.findViewById( R.id.tab_img );
		tabImgTwo.setBackgroundResource( R.drawable.bottombar_icon_3_d );
   	 }
   	tabImg.setBackgroundResource( R.drawable.bottombar_icon_1_s );
    }
    if ("tab1".equals(newTab.tag)){
      	 View tabImgOne = tabHost.getTabWidget().getChildAt( 0 );
      	if(tabImgOne!=null){
      		tabImgOne = (ImageView)tabImgOne.findViewById( R.id.tab_img );
   		tabImgOne.setBackgroundResource( R.drawable.bottombar_icon_1_d );
      	}
      	View tabImgTwo = tabHost.getTabWidget().getChildAt( 2 );
      	if(tabImgTwo!=null){
      		tabImgTwo = (ImageView)tabImgTwo.findViewById( R.id.tab_img );
   		tabImgTwo.setBackgroundResource( R.drawable.bottombar_icon_3_d );
      	}
   	  tabImg.setBackgroundResource( R.drawable.bottombar_icon_2_s );
    }
    if ("tab2".equals(newTab.tag)){
   	 View tabImgOne = tabHost.getTabWidget().getChildAt( 0 );
   	 if(tabImgOne!=null){
   		tabImgOne = (ImageView)tabImgOne.findViewById( R.id.tab_img );
		tabImgOne.setBackgroundResource( R.drawable.bottombar_icon_1_d );
   	 }
   	 View tabImgTwo = tabHost.getTabWidget().getChildAt( 1 );
   	 if(tabImgTwo!=null){
   		tabImgTwo = (ImageView)tabImgTwo.findViewById( R.id.tab_img );
		tabImgTwo.setBackgroundResource( R.drawable.bottombar_icon_2_d );
   	 }
   	tabImg.setBackgroundResource( R.drawable.bottombar_icon_3_s );
    }
    
    // Selecting the tab that is already shown changes no fragments.
    if (currentTab != newTab) {
      FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
      if (currentTab != null&&currentTab.fragment!=null) {
    	    ft.hide(currentTab.fragment);
      }
      if (newTab != null) {
        // A fragment is built from clazz and args only on its first selection. It is added under
        // the tab tag, which lets findFragmentByTag in addTab find it later.
        if (newTab.fragment == null) {
          newTab.fragment = Fragment.instantiate(activity,
        		  newTab.clazz.getName(), newTab.args);
          ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
          ft.show(newTab.fragment);
        }
      }

      currentTab = newTab;
      ft.commit();
     // Applies the transaction at once, so the new fragment is in place when this method returns.
     activity.getSupportFragmentManager().executePendingTransactions();
    }
  }
}
