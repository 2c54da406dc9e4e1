/*
 * Maps the pager's many positions onto a short list of real pages, using position modulo
 * getRealCount. getRealCount takes the longest of imageResIds, imageUrls and banners, and getCount
 * reports LOOP_COUNT when that is above 1, so LoopViewPager can start in the middle.
 * instantiateItem inflates and adds a page, picks its picture and binds a click that reports the
 * real index; destroyItem removes the view, which is itself the page key.
 */
package com.calvinia.cartoon.view.loopscrollviewpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;

import app.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages for LoopViewPager. Each page inflates layoutRes and shows imageUrls[i], with
 * imageResIds[i] as the picture until the url loads (or alone when there is no url). banners holds
 * titles and may be empty. Taps report the real index (0 .. count-1) to clickListener.
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * 循环时报给 ViewPager 的页数
     */
    private static final int LOOP_COUNT = 3000;

    public List<String> banners;
    /**
     * Inflated for every page; an ImageView with id iv_banner in it gets the picture, and the page
     * is still built without one.
     */
    public int layoutRes;
    /**
     * Lists matched by index; a shorter list just leaves the later pages without that source.
     */
    public List<Integer> imageResIds = new ArrayList<>();
    public List<String> imageUrls = new ArrayList<>();
    public ResultCallback<Integer> clickListener;

    public ViewPagerAdapter(List<String> banners) {
        this.banners = banners;
    }

    public int getRealCount() {
        // Null lists count as empty, e.g. 3 resource ids, 5 urls and no banners give 5 real pages.
        int count = Math.max(imageResIds == null ? 0 : imageResIds.size(),
                imageUrls == null ? 0 : imageUrls.size());
        return Math.max(count, banners == null ? 0 : banners.size());
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // Zero or one real page is reported as it is, so a single banner does not loop.
        return realCount > 1 ? LOOP_COUNT : realCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Folds the position onto a real page, e.g. 1502 with 5 real pages is index 2.
        final int index = position % getRealCount();
        View view = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
        ImageView imageView = view.findViewById(R.id.iv_banner);
        if (imageView != null) {
            // A null list or an index past its end gives null, meaning this page has no such
            // source.
            Integer resId = imageResIds != null && index < imageResIds.size() ? imageResIds.get(index) : null;
            String url = imageUrls != null && index < imageUrls.size() ? imageUrls.get(index) : null;
            if (url != null) {
                if (resId != null) {
                    // The resource shows while the url loads and stays if the load fails.
                    Glide.with(imageView).load(url).placeholder(resId).error(resId.intValue()).into(imageView);
                } else {
                    Glide.with(imageView).load(url).into(imageView);
                }
            } else if (resId != null) {
                // Without a url the resource is set directly; with neither, the image view keeps
                // what the layout gives it.
                imageView.setImageResource(resId);
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the folded index captured when the page was built, not the pager
                    // position.
                    clickListener.onResult(index);
                }
            }
        });
        // The page adds itself to the container and is returned as its own key, which
        // isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
