/*
 * Builds one tab per adapter page each time setViewPager runs, and keeps tab and page in step both
 * ways: a tab click sets the pager's current item, and the pager's page listener marks the
 * matching tab. setTabViewId and setTextColorResource must be called before setViewPager, because
 * tabViewId and textColor are read only while the tabs are built.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs over a ViewPager, one per page: the page title (and icon, from an IconTabProvider
 * adapter) in a TextView inflated from the tab layout. The current page's tab is selected, and a
 * tap on a tab turns to its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public interface IconTabProvider {
        int getPageIcon(int position);
    }

    public LinearLayout tabsContainer;
    public int tabViewId;
    public ColorStateList textColor;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the weighted tabs stretch across the whole width when they
        // would fit in less.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextColorResource(int resId) {
        textColor = ContextCompat.getColorStateList(getContext(), resId);
    }

    public void setTabViewId(int layoutId) {
        tabViewId = layoutId;
    }

    public void setViewPager(ViewPager pager) {
        // Each call adds one more listener to the pager, and earlier ones stay registered.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Clearing first means a second call rebuilds the tabs instead of appending to them.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The layout's root must be a TextView, or this cast throws.
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(tabViewId, tabsContainer, false);
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(textColor);
            if (adapter instanceof IconTabProvider) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, ((IconTabProvider) adapter).getPageIcon(i), 0, 0);
            }
            // Each lambda gets its own copy of the index.
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // onPageSelected does not fire for the page already showing, so the first tab is marked
        // here.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The selected state drives textColor's selector. For example, position 2 of four tabs
            // selects only the third tab; a position outside the range selects none.
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }
}
