/*
 * Serves a fixed set of image pages to a ViewPager. The constructor builds one stretched ImageView
 * per resource id up front and caches it by index. instantiateItem attaches the cached view for a
 * position and returns that same view as the page key, and destroyItem detaches it.
 * isViewFromObject matches pages by identity.
 */
package com.elmeza.findparking.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private ImageView pages[];

    public BannerPagerAdapter(Context context, List<Integer> imageResIds) {
        this.context = context;
        pages = new ImageView[imageResIds.size()];
        this.imageIds = imageResIds;
        for (int i = 0; i < pages.length; i++) {
            int imageId = imageResIds.get(i);
            ImageView pic = new ImageView(this.context);
            pic.setScaleType(ImageView.ScaleType.FIT_XY);
            pages[i] = pic;
            pic.setImageResource(imageId);
        }

    }
    
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages[position]);
    }
    
    @Override
    public int getCount() {
        return pages == null ? 0 : pages.length;
    }
    
    
    @Override
    public Object instantiateItem(View container, int position) {
        ImageView pic = pages[position];

        // Any exception from addView is ignored, and the cached view is still returned.
        try {
            ((ViewPager) container).addView(pic);
        } catch (Exception e) {
        }
        return pic;
    }
    
    private List<Integer> imageIds;

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
