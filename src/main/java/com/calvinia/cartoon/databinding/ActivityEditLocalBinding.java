package com.calvinia.cartoon.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.editlocal.eraser.view.CircleColorView;
import com.calvinia.cartoon.feature.editlocal.eraser.view.MagnifierView;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;
import com.calvinia.cartoon.view.DoubleMixFrameLayout;
import com.calvinia.cartoon.view.FreeCanvasSizeView;
import com.calvinia.cartoon.view.MosaicBackgroundView;

/**
 * Final references into one inflated local-edit layout. A new inflation needs a new binding.
 */
public final class ActivityEditLocalBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final DoubleMixFrameLayout mixFrameLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FeatureRenderView renderView;
    @NonNull
    public final FrameLayout maskFrame;
    @NonNull
    public final FrameLayout previewFrame;
    @NonNull
    public final FreeCanvasSizeView canvasSizeView;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView undoImage;
    @NonNull
    public final ImageView redoImage;
    @NonNull
    public final MagnifierView magnifierView;
    @NonNull
    public final MosaicBackgroundView mosaicView;
    @NonNull
    public final CircleColorView primaryColorView;
    @NonNull
    public final CircleColorView secondaryColorView;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView titleText;

    /**
     * Twenty-four positional arguments. The FrameLayouts, ImageViews, CircleColorViews and
     * RelativeLayouts each appear in runs, and a swap inside a run compiles yet binds the wrong
     * view.
     */
    public ActivityEditLocalBinding(@NonNull RelativeLayout rootView,
                                     @NonNull RelativeLayout topLayout,
                                     @NonNull DoubleMixFrameLayout mixFrameLayout,
                                     @NonNull ConstraintLayout contentLayout,
                                     @NonNull FeatureRenderView renderView,
                                     @NonNull FrameLayout maskFrame,
                                     @NonNull FrameLayout previewFrame,
                                     @NonNull FreeCanvasSizeView canvasSizeView,
                                     @NonNull ImageView firstImage,
                                     @NonNull ImageView secondImage,
                                     @NonNull ImageView backImage,
                                     @NonNull ImageView undoImage,
                                     @NonNull ImageView redoImage,
                                     @NonNull MagnifierView magnifierView,
                                     @NonNull MosaicBackgroundView mosaicView,
                                     @NonNull CircleColorView primaryColorView,
                                     @NonNull CircleColorView secondaryColorView,
                                     @NonNull RelativeLayout mosaicWaitLayout,
                                     @NonNull RelativeLayout toolbarLayout,
                                     @NonNull RelativeLayout bottomLayout,
                                     @NonNull Space spacer,
                                     @NonNull TextView titleText,
                                     @NonNull ViewStub vsTab,
                                     @NonNull ViewStub vsColor) {
        this.rootLayout = rootView;
        this.mixFrameLayout = mixFrameLayout;
        this.contentLayout = contentLayout;
        this.renderView = renderView;
        // maskFrame and previewFrame are adjacent FrameLayout arguments. Only their order tells
        // them apart.
        this.maskFrame = maskFrame;
        this.previewFrame = previewFrame;
        this.canvasSizeView = canvasSizeView;
        // backImage is the third ImageView argument, after firstImage and secondImage. undoImage
        // and redoImage follow it in that order.
        this.backImage = backImage;
        this.undoImage = undoImage;
        this.redoImage = redoImage;
        this.magnifierView = magnifierView;
        this.mosaicView = mosaicView;
        // primaryColorView and secondaryColorView share a type, so argument order alone decides
        // which is which.
        this.primaryColorView = primaryColorView;
        this.secondaryColorView = secondaryColorView;
        // toolbarLayout and bottomLayout come after mosaicWaitLayout among the RelativeLayout
        // arguments.
        this.toolbarLayout = toolbarLayout;
        this.bottomLayout = bottomLayout;
        this.spacer = spacer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the rootView argument.
        return rootLayout;
    }
}
