/*
 * Draws one page_indicator_circle child per page of a ViewPager and activates only the child of
 * the current page. setViewPager makes this view the pager's page listener, builds the circles and
 * marks the current one; later page events move the mark and are passed on to the listener given
 * through setOnPageChangeListener. setViewPager must come before setCurrentItem or
 * notifyDataSetChanged, which use the pager and its adapter.
 */
package com.rentavan.meishidata.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.rentavan.meishidata.R;

/**
 * One circle a page of the ViewPager; the circle of the current page is filled.
 */
public class CirclePageIndicator extends LinearLayout implements PageIndicator {

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager view) {
        mViewPager = view;
        // The pager holds one such listener, so one set on it earlier is replaced; callers hand
        // theirs to this indicator instead.
        mViewPager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Circles are rebuilt from scratch so their count follows the adapter after pages are
        // added or removed.
        removeAllViews();
        for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
            LayoutInflater.from(getContext()).inflate(R.layout.page_indicator_circle, this);
        }
        // Marks the circle of the current page and also tells the outside listener that this page
        // is selected.
        onPageSelected(mViewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Each child is set, so only the child whose index equals position is activated; a
        // position past the last child activates none.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(i == position);
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
