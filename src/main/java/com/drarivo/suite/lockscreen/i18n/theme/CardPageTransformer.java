/*
 * Scales the card image inside each ViewPager page by its offset from the centre. The scale
 * shrinks linearly from 1 at the centre to SCALE_MIN one page away, and stays at SCALE_MIN beyond
 * that.
 */
package com.drarivo.suite.lockscreen.i18n.theme;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarivo.suite.lockscreen.i18n.theme.light_of_hope.R;

public class CardPageTransformer implements ViewPager.PageTransformer{
    final MainActivity activity;

    public CardPageTransformer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1.0F) {
            view.findViewById(R.id.img_cardView).setScaleX(MainActivity.SCALE_MIN);
            view.findViewById(R.id.img_cardView).setScaleY(MainActivity.SCALE_MIN);
        } else if (position <= 0.0F) {
            // Offsets in [-1, 0] give 1 + position/15, so -0.5 gives about 0.967 and -1 gives
            // 14/15; that matches SCALE_MIN, so the scale has no jump at the edge.
            view.findViewById(R.id.img_cardView).setScaleX(position / 15.0F + 1.0F);
            view.findViewById(R.id.img_cardView).setScaleY(position / 15.0F + 1.0F);
        } else if (position <= 1.0F) {
            view.findViewById(R.id.img_cardView).setScaleX(1.0F - position / 15.0F);
            view.findViewById(R.id.img_cardView).setScaleY(1.0F - position / 15.0F);
        } else {
            view.findViewById(R.id.img_cardView).setScaleX(MainActivity.SCALE_MIN);
            view.findViewById(R.id.img_cardView).setScaleY(MainActivity.SCALE_MIN);
        }
    }
}
