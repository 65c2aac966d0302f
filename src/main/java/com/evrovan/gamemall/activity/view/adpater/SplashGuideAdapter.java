/*
 * Pages the first-launch guide over a fixed list of prepared views. instantiateItem adds the view
 * for a position to the ViewPager and returns that view as the page key. isViewFromObject then
 * compares views by identity, and destroyItem removes the view again. onGuideFinished stores
 * isFirstIn as false in first_pref.
 */
package com.evrovan.gamemall.activity.view.adpater;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.gamemall.activitys.GameApplication;

import java.util.List;

/**
 * The first-launch guide's pages.
 */
public class SplashGuideAdapter extends PagerAdapter {

    private List views;
    private Activity activity;

    public SplashGuideAdapter(List views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    /**
     * Records that the guide was seen, so SplashActivity.checkFirstLaunch skips it next time.
     */
    public static void onGuideFinished() {
        SharedPreferences preferences = GameApplication.appContext.getSharedPreferences("first_pref",
                Context.MODE_PRIVATE);
        // commit writes before it returns, so the flag is stored even if the process ends right
        // after.
        preferences.edit().putBoolean("isFirstIn", false).commit();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) views.get(position);
        // A view can have only one parent, so a position's page must be destroyed before it is
        // instantiated again.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) views.get(position));
    }
}
