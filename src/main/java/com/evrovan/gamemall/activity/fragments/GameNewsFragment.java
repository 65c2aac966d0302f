/*
 * Two-tab screen: a walkthrough tab and a news tab over a ViewPager, with a cursor image that
 * slides under the active tab. onViewCreated sizes and centres the cursor, links both tab labels
 * to page indexes, and installs the pager and its listener. It then reports the walkthrough page
 * view itself, because that page is on screen first. After that, each page selection sends the
 * report for the newly selected tab.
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
import com.evrovan.gamemall.dataprovider.transaction.PageViewTransaction;

public class GameNewsFragment extends Fragment {

    public static final String TAG = GameNewsFragment.class.getSimpleName();

    int cursorWidth;
    float cursorOffset = 0.0F;
    ImageView cursorImage;

    int currentTab = 0;
    private TextView tabWalkthrough, tabNews;
    private int tabCount = 2;

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Half the screen width: with a width of 720 and a 120-pixel cursor, cursorOffset is 120
         * and step is 360. The value is fixed at construction, so the listener must be created
         * only after onViewCreated has measured both inputs.
         */
        float step = (cursorOffset * 2 + cursorWidth);
        float doubleStep = step * 2;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // currentTab is read before it is updated, so the cursor slides from the previous tab
            // to the new one.
            Animation animation = new TranslateAnimation(step * currentTab, step * position, 0, 0);
            currentTab = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(80);
            cursorImage.startAnimation(animation);
            // Position 0 reports the walkthrough view; every other position falls through to the
            // news report.
            if(currentTab == 0){
            	PageViewTransaction t = new PageViewTransaction(null, getActivity(), "gongluexiangqing","zx_gl_uv");
            	t.load();
            }else{
            	PageViewTransaction t = new PageViewTransaction(null, getActivity(), "xinwenxiangqing","zx_new_uv");
            	t.load();
            }
        }

    }

    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug(TAG, "onCreate");
        // Retaining keeps this instance and its fields across configuration changes; only the
        // views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.tab2_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        rootView.findViewById(R.id.head_search).setOnClickListener(new GameNewsSearchClickListener(this));
        cursorImage = (ImageView) rootView.findViewById(R.id.tab_img_cursor);
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.header_tab_cursor).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer arithmetic: (720 / 2 - 120) / 2 = 120, and any odd remainder is truncated before
        // the value becomes a float.
        cursorOffset = (dm.widthPixels / tabCount - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);
        tabWalkthrough = (TextView) rootView.findViewById(R.id.tab2_tv_walkthrough);
        tabNews = (TextView) rootView.findViewById(R.id.tab2_tv_news);
        tabWalkthrough.setOnClickListener(new GameNewsTabClickListener(this, 0));
        tabNews.setOnClickListener(new GameNewsTabClickListener(this, 1));
        viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
        // With two tabs, a limit of two keeps both pages created while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new NewsPagerAdapter(getActivity(), getChildFragmentManager()));
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setCurrentItem(0);
        
        // Reports the walkthrough page that is on screen when the view is built.
        PageViewTransaction t = new PageViewTransaction(null, getActivity(), "gongluexiangqing","zx_gl_uv");
    	t.load();
    }
}
