/*
 * Holds direct references to the views of an album screen so callers reach them without repeated
 * look-ups, and implements ViewBinding, whose getRoot hands back the top-level RelativeLayout.
 * There is no inflate or bind factory, so whoever builds it must find every view first and pass
 * them in the constructor's fixed order.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.TabBoldTextView;

public final class ActivityArAlbumBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final ImageView helpImage;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RelativeLayout albumLayout;
    @NonNull
    public final RelativeLayout tabLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RecyclerView albumRecycler;
    @NonNull
    public final RecyclerView categoryRecycler;
    @NonNull
    public final View divider;
    @NonNull
    public final TabBoldTextView tabAllText;
    @NonNull
    public final TabBoldTextView tabMineText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View bottomDivider;

    /**
     * Arguments are positional and many share a type (five ImageViews, eight RelativeLayouts
     * counting rootView). A swapped pair still compiles but wires the wrong view, so keep the call
     * site in exactly this order. The rootView argument becomes rootLayout.
     */
    public ActivityArAlbumBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ImageView backImage, @NonNull ImageView editImage,
                                   @NonNull ImageView categoryImage, @NonNull ImageView moreImage,
                                   @NonNull ImageView helpImage, @NonNull RelativeLayout emptyLayout,
                                   @NonNull RelativeLayout albumLayout, @NonNull RelativeLayout tabLayout,
                                   @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout editLayout,
                                   @NonNull RelativeLayout contentLayout, @NonNull RecyclerView albumRecycler,
                                   @NonNull RecyclerView categoryRecycler, @NonNull View divider,
                                   @NonNull TabBoldTextView tabAllText, @NonNull TabBoldTextView tabMineText,
                                   @NonNull RelativeLayout categoryLayout, @NonNull TextView titleText,
                                   @NonNull View bottomDivider) {
        this.rootLayout = rootView;
        this.backImage = backImage;
        this.moreImage = moreImage;
        this.helpImage = helpImage;
        this.emptyLayout = emptyLayout;
        this.albumLayout = albumLayout;
        this.tabLayout = tabLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.albumRecycler = albumRecycler;
        this.categoryRecycler = categoryRecycler;
        this.divider = divider;
        this.tabAllText = tabAllText;
        this.tabMineText = tabMineText;
        this.titleText = titleText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Returns the rootView given to the constructor. This is the object to pass wherever the whole
     * screen's view is wanted, for example setContentView.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
