/*
 * Builds the my-games tab: a ViewPager of two pages from MyGamePagerAdapter, two tab labels, and a
 * cursor image that slides under the selected tab. onViewCreated measures the cursor bitmap and
 * the screen width, offsets the cursor under the first tab, and wires the tab clicks and the
 * search button before it attaches the page-change listener. That listener computes its step once
 * when it is created, so it must be made after cursorWidth and cursorOffset are set. Each page
 * change animates the cursor from the old tab's spot to the new one and records currentTab.
 */
package com.evrovan.gamemall.activity.fragments;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.kuku.youxizx.R;
import com.evrovan.gamemall.common.Logger;

/**
 * The my-games tab: the head's search button and two tabs, my games and updates, over a pager.
 */
public class MyGameMainFragment extends Fragment {

    public static final String TAG = MyGameMainFragment.class.getSimpleName();

    int cursorWidth;
    float cursorOffset = 0.0F;
    ImageView cursorImage;

    /**
     * The page the cursor rests under; onPageSelected reads it as the animation's start before it
     * overwrites it.
     */
    int currentTab = 0;
    private TextView tabMyGames, tabUpdates;
    /**
     * The number of tabs the screen width is split into when the cursor is centered.
     */
    private int tabCount = 2;

    ViewPager pager;

    /**
     * Moves the tab cursor under the selected page's tab.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Captured at construction, so this listener is made after the cursor values are set.
         */
        float step = (cursorOffset * 2 + cursorWidth);

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The x values count from the matrix offset. With a 1080-pixel screen and a 100-pixel
            // cursor, cursorOffset is (540 - 100) / 2 = 220 and step is 540, so moving from tab 0
            // to tab 1 slides the cursor from 0 to 540.
            Animation animation = new TranslateAnimation(step * currentTab, step * position, 0, 0);
            currentTab = position;
            // Keeps the cursor at its end position after the 80 ms animation instead of letting it
            // snap back to the start.
            animation.setFillAfter(true);
            animation.setDuration(80);
            cursorImage.startAnimation(animation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        return inflater.inflate(R.layout.tab1_fragment, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        rootView.findViewById(R.id.head_search).setOnClickListener(new MyGameMainSearchClickListener(this));
        cursorImage = (ImageView) rootView.findViewById(R.id.tab_img_cursor);
        // The drawable is decoded only to read its pixel width; the bitmap is not kept.
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.header_tab_cursor).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Centers the cursor under the first of the two tabs.
        cursorOffset = (dm.widthPixels / tabCount - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        // The right-hand side is all integer arithmetic before it is assigned to the float, so an
        // odd half pixel is dropped. The offset is applied through the image matrix, which is the
        // origin the animations translate from.
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);
        tabMyGames = (TextView) rootView.findViewById(R.id.tab1_tv_mygame);
        tabUpdates = (TextView) rootView.findViewById(R.id.tab1_tv_update);
        tabMyGames.setOnClickListener(new MyGameMainTabClickListener(this, 0));
        tabUpdates.setOnClickListener(new MyGameMainTabClickListener(this, 1));
        pager = (ViewPager) rootView.findViewById(R.id.vPager);
        pager.setAdapter(new MyGamePagerAdapter(getActivity(), getChildFragmentManager()));
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Starts on the my-games page, which matches currentTab 0 and the cursor's initial matrix
        // position.
        pager.setCurrentItem(0);
    }
}
