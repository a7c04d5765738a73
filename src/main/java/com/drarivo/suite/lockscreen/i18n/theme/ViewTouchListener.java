package com.drarivo.suite.lockscreen.i18n.theme;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the pager's parent: touches beside the centre card go to the pager, so a swipe there turns
 * the pages too.
 */
class ViewTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    ViewTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.viewPager.dispatchTouchEvent(event);
    }
}
