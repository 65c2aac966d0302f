/*
 * ViewPager gated by one static flag shared by every instance; each touch event reads the flag, so
 * flipping it takes effect at once.
 */
package com.evrovan.gamemall.activity.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the find-games tab. While scrollEnabled is false (a finger is on the banner, see
 * BannerTouchListener) it neither intercepts nor handles touches, so the pages stay put.
 */
public class SoViewPager extends ViewPager {

    public static boolean scrollEnabled = true;

    public SoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            // Returning false lets the child, such as the banner, keep the gesture.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
