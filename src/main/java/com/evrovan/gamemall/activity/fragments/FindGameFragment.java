/*
 * Hosts a four-tab header over a ViewPager of child fragments, with a cursor image under the
 * active tab and a page-view report each time a page is selected. onViewCreated measures the
 * cursor and the screen, centres the cursor under the first tab, wires each tab label to its page
 * index, and installs the pager adapter and the change listener. The listener's step width is
 * fixed when the listener is built, so it must be created after cursorOffset and cursorWidth are
 * set.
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

public class FindGameFragment extends Fragment {

    public static final String TAG = FindGameFragment.class.getSimpleName();

    CharSequence title;
    int cursorWidth;
    float cursorOffset = 0.0F;
    ImageView cursorImage;

    int currentTab = 0;
    private TextView tabRecommend, tabCategory, tabTop, tabTopic;
    private int tabCount = 4;


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * One tab width: the cursor plus its margin on both sides. With cursorOffset 40 and
         * cursorWidth 100, step is 180, so selecting page 2 moves the cursor to x 360.
         */
        float step = (cursorOffset*2 + cursorWidth);
        float doubleStep = step*2;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The animation starts from the old tab's x, so currentTab must be read here before it
            // is overwritten on the next line.
            Animation animation = new TranslateAnimation(step * currentTab, step * position, 0, 0);
            currentTab = position;
            animation.setFillAfter(true);// True:设置图片停留在动画结束位置
            animation.setDuration(80);
            cursorImage.startAnimation(animation);
            String label = null;
            String action = null;

            if (position == 0) {
            	label="tuijian";
            	action="tj_uv";
            } else if (position == 1) {
            	label="fenlei";
            	action="fl_uv";
            } else if (position == 2) {
            	label="paihang";
            	action="ph_zr_uv";
            } else if (position == 3) {
            	label="zhuanti";
            	action="zt_uv";
            }
            // Positions outside 0 to 3 leave both strings null and send no report.
            if (label != null && action != null){
                Logger.debug(TAG, "onPageSelected:"+label+" "+action);
                PageViewTransaction transaction = new PageViewTransaction(null, getActivity(), label,action);
                transaction.load();
            }
        }

    }

    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        Bundle args = getArguments();
        if (args != null) {
           title = args.getString("name");
            Logger.debug(TAG, "Label:"+title);
        }
        // The fragment instance survives configuration changes, so fields such as title persist
        // while the views are rebuilt through onViewCreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.tab0_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        Logger.debug(TAG, "onViewCreated");
        rootView.findViewById(R.id.head_search).setOnClickListener(new FindGameSearchClickListener(this));
        cursorImage = (ImageView) rootView.findViewById(R.id.tab_img_cursor);
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.header_tab_cursor_1).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The division by tabCount is integer division, so the margin is truncated: a width of 720
        // and a cursor of 101 give (180 - 101) / 2 = 39.
        cursorOffset = (dm.widthPixels / tabCount - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);

        tabCategory = (TextView) rootView.findViewById(R.id.tab0_tv_category);
        tabRecommend = (TextView) rootView.findViewById(R.id.tab0_tv_recommend);
        tabTop = (TextView) rootView.findViewById(R.id.tab0_tv_top);
        tabTopic = (TextView) rootView.findViewById(R.id.tab0_tv_topic);
        // Tab indexes 0 to 3 match the page positions reported in onPageSelected.
        tabRecommend.setOnClickListener(new FindGameTabClickListener(this, 0));
        tabCategory.setOnClickListener(new FindGameTabClickListener(this, 1));
        tabTop.setOnClickListener(new FindGameTabClickListener(this, 2));
        tabTopic.setOnClickListener(new FindGameTabClickListener(this, 3));
        viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
        // Keeps up to four pages attached on either side of the current one, so none of the four
        // tab pages is torn down when switching.
        viewPager.setOffscreenPageLimit(4);
        // The child fragment manager is used because the pages are nested inside this fragment.
        FindGamePagerAdapter pagerAdapter = new FindGamePagerAdapter(getActivity(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setCurrentItem(0);
    }
    
}
