/*
 * Feeds the preview pager one inflated card per string in the list, passing each string to the
 * shared ImageLoader to fill the card's image view. The card view itself is the page key:
 * isViewFromObject compares identity and destroyItem removes that same view. setPreviews swaps the
 * list and makes the pager rebuild its pages.
 */
package com.drarivo.suite.lockscreen.i18n.theme.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.i18n.theme.light_of_hope.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One card a preview; the list may be null until the previews are read.
 */
public class PreviewAdapter extends PagerAdapter {
    private final Context context;
    private List<String> previews;

    public PreviewAdapter(Context context, List<String> previews) {
        this.context = context;
        this.previews = previews;
    }

    public void setPreviews(List<String> previews) {
        this.previews = previews;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks instantiateItem for nothing until
        // setPreviews supplies one.
        return previews == null ? 0 : previews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.preview_card, container, false);
        ImageLoader.getInstance().displayImage(previews.get(position), (ImageView) view.findViewById(R.id.img_cardView));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
