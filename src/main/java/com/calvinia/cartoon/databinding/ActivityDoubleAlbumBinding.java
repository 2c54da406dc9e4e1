/*
 * Holds typed references to an album screen's views: three AlbumButtonLayout buttons, a top area
 * with a card and left and right images, a Lottie animation, a SmartRefreshLayout, empty, list and
 * tips layouts, a RecyclerView and three text lines. Nothing here inflates or finds views. A
 * caller looks them up, passes them in constructor order, and then uses getRoot as the screen's
 * top-level RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.view.AlbumButtonLayout;
import com.calvinia.cartoon.view.AlbumTipsRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDoubleAlbumBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AlbumButtonLayout firstButton;
    @NonNull
    public final AlbumButtonLayout secondButton;
    @NonNull
    public final AlbumButtonLayout thirdButton;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RelativeLayout listLayout;
    @NonNull
    public final AlbumTipsRelativeLayout tipsLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RecyclerView albumRecycler;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;

    /**
     * Twenty-four positional arguments. Same-typed views sit side by side (firstButton,
     * secondButton, thirdButton; mixedFaceImage, leftImage, rightImage; dividerOne to
     * dividerThree), so a transposition compiles silently and wires the wrong view.
     */
    public ActivityDoubleAlbumBinding(@NonNull RelativeLayout rootView,
                                       @NonNull AlbumButtonLayout firstButton, @NonNull AlbumButtonLayout secondButton,
                                       @NonNull AlbumButtonLayout thirdButton, @NonNull ConstraintLayout topLayout,
                                       @NonNull CardView cardView, @NonNull ImageView mixedFaceImage,
                                       @NonNull ImageView leftImage, @NonNull ImageView rightImage,
                                       @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout tabLayout,
                                       @NonNull LottieAnimationView animationView, @NonNull SmartRefreshLayout refreshLayout,
                                       @NonNull RelativeLayout emptyLayout, @NonNull RelativeLayout listLayout,
                                       @NonNull AlbumTipsRelativeLayout tipsLayout, @NonNull RelativeLayout bottomLayout,
                                       @NonNull RecyclerView albumRecycler, @NonNull TextView titleText,
                                       @NonNull TextView subtitleText, @NonNull TextView actionText,
                                       @NonNull View dividerOne, @NonNull View dividerTwo,
                                       @NonNull View dividerThree) {
        this.rootLayout = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.topLayout = topLayout;
        this.cardView = cardView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.animationView = animationView;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.listLayout = listLayout;
        this.tipsLayout = tipsLayout;
        this.bottomLayout = bottomLayout;
        this.albumRecycler = albumRecycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    /**
     * Returns the rootView passed in, so a caller showing this screen uses it as the content view.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
