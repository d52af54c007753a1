/*
 * Both touch hooks answer false, so the pager neither intercepts a child's gesture nor consumes
 * one itself; touches reach the pages' own views, and page changes come only from code.
 */
package com.jalridex.olislibrary_v3.view.ViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能用手指滑動換頁的 ViewPager, 只能由程式 setCurrentItem
 */
public class DisableSwipeViewPager extends ViewPager {

    public DisableSwipeViewPager(Context context) {
        super(context);
    }

    public DisableSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
