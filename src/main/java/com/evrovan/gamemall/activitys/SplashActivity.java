/*
 * Launch screen that either shows a three-page guide or waits for preloading before opening
 * MainActivity. onCreate reads a stored first-launch flag and posts a message to SplashHandler.
 * The handler calls back into showGuide or showLoadingAndPreload. showLoadingAndPreload starts
 * SplashWaitTask, whose message 1 leads to gotoMain. On the guide, scroll events are collected to
 * detect a drag on the last page.
 */
package com.evrovan.gamemall.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fp.AppInitializer;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.activity.view.adpater.SplashGuideAdapter;
import com.evrovan.gamemall.common.Logger;
import com.umeng.example.analytics.MyUm;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends FragmentActivity implements OnPageChangeListener {

	private static final String LOG_TAG = SplashActivity.class.getSimpleName();
	private ViewPager viewPager;
	private SplashGuideAdapter guideAdapter;
	private List guidePages;

	private int currentIndex;
	private ImageView[] indicators;
	/**
	 * Read from the first_pref preferences; a missing value counts as a first launch.
	 */
	boolean firstIn = false;

    /**
     * Built with the activity, so its messages run on the activity's thread even when
     * SplashWaitTask posts them from a background thread.
     */
    Handler handler = new SplashHandler(this);

	private void checkFirstLaunch() {
		Logger.debug(LOG_TAG, "init");
		SharedPreferences preferences = getSharedPreferences("first_pref",
				MODE_PRIVATE);
		firstIn = preferences.getBoolean("isFirstIn", true);
		// The work is posted rather than done here, so it runs after onCreate has returned and the
		// layout is set.
		if (!firstIn) {
			this.handler.sendEmptyMessage(3);
		} else {
			this.handler.sendEmptyMessage(2);
		}
	}

	private void updateIndicator(int position) {
		// Ignores positions outside the page list and the page that is already marked.
		if (position < 0 || position > this.guidePages.size() - 1
				|| this.currentIndex == position) {
			return;
		}
		// A disabled indicator marks the current page. Moving from 0 to 1 disables indicator 1,
		// re-enables indicator 0 and stores 1.
		this.indicators[position].setEnabled(false);
		this.indicators[currentIndex].setEnabled(true);

		this.currentIndex = position;
	}

	final void showLoadingAndPreload() {
		ViewStub stub = (ViewStub) findViewById(R.id.splash_loading);
		stub.inflate();
		new Thread(new SplashWaitTask(this)).start();
	}

	final void gotoMain() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	private void initGuidePages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		guidePages = new ArrayList();
		guidePages.add(inflater.inflate(R.layout.splash_guide_page1, null));
		guidePages.add(inflater.inflate(R.layout.splash_guide_page2, null));
		guidePages.add(inflater.inflate(R.layout.splash_guide_page3, null));
		guideAdapter = new SplashGuideAdapter(guidePages, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(guideAdapter);
		viewPager.setOnPageChangeListener(this);

	}

	private void initIndicators() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
		// Takes one ImageView child of the ll layout per guide page, so that layout needs at least
		// three. guidePages must already be filled by initGuidePages.
		indicators = new ImageView[guidePages.size()];
		for (int i = 0; i < guidePages.size(); i++) {
			indicators[i] = (ImageView) linearLayout.getChildAt(i);
			indicators[i].setEnabled(true);
		}
		currentIndex = 0;
		indicators[currentIndex].setEnabled(false);
	}

	final void showGuide() {
		ViewStub stub = (ViewStub) findViewById(R.id.splash_guide);
		stub.inflate();
		initGuidePages();
		initIndicators();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        MyUm.ac(this);
        AppInitializer.m4(this);
        AppInitializer.m3(this);
        AppInitializer.m1(this);
		setContentView(R.layout.splash);
		checkFirstLaunch();
	}

	boolean autoJumpEnabled = true;
	List pageOffsets = new ArrayList<Float>();

	// A drag on the last guide page that does not move it opens the main page once
	@Override
	public void onPageScrollStateChanged(int state) {
		// currentIndex 2 is the last of the three pages, and a single distinct offset means the
		// pager did not move during that scroll. autoJumpEnabled keeps this from running twice.
		if (this.currentIndex == 2 && this.pageOffsets.size() == 1
				&& autoJumpEnabled) {
			SplashGuideAdapter.onGuideFinished();
			Intent intent = new Intent(SplashActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			Logger.debug(LOG_TAG, "go main page..");
			autoJumpEnabled = false;
		}
		// Cleared on every state change, so the next count covers only the following scroll.
		this.pageOffsets.clear();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Only distinct offsets are kept, so a drag that never leaves the page records just one
		// value.
		if (!this.pageOffsets.contains(positionOffset)) {
			this.pageOffsets.add(positionOffset);
		}
	}

	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);
	}
}
