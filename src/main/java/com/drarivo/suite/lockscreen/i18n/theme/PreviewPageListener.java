package com.drarivo.suite.lockscreen.i18n.theme;

import android.support.v4.view.ViewPager;

/**
 * Redraws the root view while pages scroll, so the side cards drawn outside the pager follow.
 */
class PreviewPageListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PreviewPageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.rootView.invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
