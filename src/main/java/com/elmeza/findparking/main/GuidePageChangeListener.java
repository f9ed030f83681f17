/*
 * Listener for the guide ViewPager in which only page selection acts; the scroll callbacks are
 * empty. pageList is read only for its size, to find the last index.
 */
package com.elmeza.findparking.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * On-page-change listener for the guide ViewPager. Shows the skip
 * button only on the last page and updates the indicator.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity guideActivity;
    private final List pageList;

    GuidePageChangeListener(final GuideActivity guideActivity, final List pageList) {
        this.guideActivity = guideActivity;
        this.pageList = pageList;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // empty
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels) {
        // empty
    }

    @Override
    public void onPageSelected(final int position) {
        // With four pages, position 3 shows the skip button and positions 0 to 2 hide it; an empty
        // list gives -1, which no position matches.
        if (position == pageList.size() - 1) {
            guideActivity.skipButton.setVisibility(View.VISIBLE);
        } else {
            guideActivity.skipButton.setVisibility(View.GONE);
        }
        // The indicator is updated on every selection, whichever visibility branch ran.
        guideActivity.updateIndicator(position);
    }
}
