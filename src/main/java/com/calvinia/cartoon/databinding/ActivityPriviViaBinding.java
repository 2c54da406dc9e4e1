/*
 * Gives typed access to an editing screen's views without inflating anything. bind takes an
 * already inflated view, finds every view by id with findViewById, and passes them to the
 * constructor in its parameter order; the constructor stores the ones exposed as fields. getRoot
 * returns the view found under root_layout, which is not necessarily the view handed to bind.
 * Nothing is configured on the views, so listeners, adapters and ranges all come from the
 * binding's holder.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.privivia.dispersion.view.CircleView;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final class ActivityPriviViaBinding implements ViewBinding {

    /**
     * Filled from the root_layout lookup in bind and returned by getRoot.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ConstraintLayout previewLayout;
    @NonNull
    public final CircleView circleView;
    @NonNull
    public final TouchEventTranView touchView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView saveImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final RelativeLayout effectLayout;
    @NonNull
    public final RelativeLayout loadingLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    /**
     * No adapter or layout manager is set here, and a RecyclerView lays out nothing until its
     * holder supplies both.
     */
    @NonNull
    public final RecyclerView effectRecycler;
    /**
     * Range, progress and listener are left at the layout's values, because this class configures
     * none.
     */
    @NonNull
    public final SeekBar progressSeekBar;
    @NonNull
    public final RenderSurfaceView renderView;

    /**
     * The tab labels are numbered one to six in field order. The constructor receives them in that
     * order, with progressText between the fourth and fifth.
     */
    @NonNull
    public final TextView tabOneText;
    @NonNull
    public final TextView tabTwoText;
    @NonNull
    public final TextView tabThreeText;
    @NonNull
    public final TextView tabFourText;
    @NonNull
    public final TextView tabFiveText;
    @NonNull
    public final TextView tabSixText;
    /**
     * The dividers are plain Views, which is why bind passes their lookups without a cast.
     */
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerFour;

    /**
     * Thirty-nine positional arguments with long same-typed runs: ten RelativeLayouts counting
     * rootView, eight TextViews, four ConstraintLayouts and four plain Views. The compiler cannot
     * catch an argument shifted within a run, so keep the call site in exactly this order.
     */
    public ActivityPriviViaBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RelativeLayout editLayout,
                                    @NonNull ConstraintLayout topLayout,
                                    @NonNull ConstraintLayout visibleLayout,
                                    @NonNull ConstraintLayout bottomLayout,
                                    @NonNull ConstraintLayout previewLayout,
                                    @NonNull CircleView circleView,
                                    @NonNull CircleView tCircleView,
                                    @NonNull TouchEventTranView touchView,
                                    @NonNull FrameLayout frameLayout,
                                    @NonNull ImageView progressImage,
                                    @NonNull TextView titleText,
                                    @NonNull ImageView backImage,
                                    @NonNull ImageView saveImage,
                                    @NonNull ImageView shareImage,
                                    @NonNull ImageView compareImage,
                                    @NonNull ViewStub vsBottom,
                                    @NonNull RelativeLayout rlTab,
                                    @NonNull RelativeLayout rlTabOne,
                                    @NonNull RelativeLayout rlTabTwo,
                                    @NonNull RelativeLayout toolbarLayout,
                                    @NonNull RelativeLayout effectLayout,
                                    @NonNull RelativeLayout loadingLayout,
                                    @NonNull RelativeLayout contentLayout,
                                    @NonNull RelativeLayout emptyLayout,
                                    @NonNull RecyclerView effectRecycler,
                                    @NonNull SeekBar progressSeekBar,
                                    @NonNull RenderSurfaceView renderView,
                                    @NonNull TextView tabOneText,
                                    @NonNull TextView tabTwoText,
                                    @NonNull TextView tabThreeText,
                                    @NonNull TextView tabFourText,
                                    @NonNull TextView progressText,
                                    @NonNull TextView tabFiveText,
                                    @NonNull TextView tabSixText,
                                    @NonNull View dividerOne,
                                    @NonNull View dividerTwo,
                                    @NonNull View dividerThree,
                                    @NonNull View dividerFour) {
        // Each field receives the argument of the same name. The constructor creates no views and
        // performs no lookups, so it also accepts views found by any other means.
        this.rootLayout = rootView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.previewLayout = previewLayout;
        this.circleView = circleView;
        this.touchView = touchView;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.backImage = backImage;
        this.saveImage = saveImage;
        this.shareImage = shareImage;
        this.toolbarLayout = toolbarLayout;
        this.effectLayout = effectLayout;
        this.loadingLayout = loadingLayout;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.effectRecycler = effectRecycler;
        this.progressSeekBar = progressSeekBar;
        this.renderView = renderView;

        this.tabOneText = tabOneText;
        this.tabTwoText = tabTwoText;
        this.tabThreeText = tabThreeText;
        this.tabFourText = tabFourText;
        this.tabFiveText = tabFiveText;
        this.tabSixText = tabSixText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }

    /**
     * root must already hold the layout. findViewById checks root itself before its descendants,
     * so if root carries the root_layout id it becomes rootLayout; otherwise the matching
     * descendant does.
     */
    @NonNull
  public static ActivityPriviViaBinding bind(@NonNull View root) {
    // Lookups follow the constructor's parameter order, which is why progress_text comes between
    // tab_four_text and tab_five_text. Moving it would still compile, since its neighbours are
    // also TextViews, but it would push labels into the wrong slots. Each cast throws
    // ClassCastException if the view under an id has another type, while an id that is not found
    // yields null, which the cast passes through.
    return new ActivityPriviViaBinding(
        (RelativeLayout) root.findViewById(com.calvinia.cartoon.R.id.root_layout),
        (RelativeLayout) root.findViewById(com.calvinia.cartoon.R.id.edit_layout),
        (ConstraintLayout) root.findViewById(com.calvinia.cartoon.R.id.top_layout),
        (ConstraintLayout) root.findViewById(com.calvinia.cartoon.R.id.visible_layout),
        (ConstraintLayout) root.findViewById(com.calvinia.cartoon.R.id.bottom_layout),
        (ConstraintLayout) root.findViewById(com.calvinia.cartoon.R.id.preview_layout),
        (CircleView) root.findViewById(com.calvinia.cartoon.R.id.circle_view),
        (CircleView) root.findViewById(com.calvinia.cartoon.R.id.t_circle_view),
        (TouchEventTranView) root.findViewById(com.calvinia.cartoon.R.id.touch_view),
        (FrameLayout) root.findViewById(com.calvinia.cartoon.R.id.frame_layout),
        (ImageView) root.findViewById(com.calvinia.cartoon.R.id.progress_image),
        (TextView) root.findViewById(com.calvinia.cartoon.R.id.title_text),
        (ImageView) root.findViewById(com.calvinia.cartoon.R.id.back_image),
        (ImageView) root.findViewById(com.calvinia.cartoon.R.id.save_image),
        (ImageView) root.findViewById(com.calvinia.cartoon.R.id.share_image),
        (ImageView) root.findViewById(com.calvinia.cartoon.R.id.compare_image),
        (ViewStub) root.findViewById(com.calvinia.cartoon.R.id.vs_bottom),
        (RelativeLayout) root.findViewById(com.calvinia.cartoon.R.id.rl_tab),
        (RelativeLayout) root.findViewById(com.calvinia.cartoon.R.id.rl_tab_one),
        (RelativeLayout) root.findViewById(com.calvinia.cartoon.R.id.rl_tab_two),
        (RelativeLayout) root.findViewById(com.calvinia.cartoon.R.id.toolbar_layout),
        (RelativeLayout) root.findViewById(com.calvinia.cartoon.R.id.effect_layout),
        (RelativeLayout) root.findViewById(com.calvinia.cartoon.R.id.loading_layout),
        (RelativeLayout) root.findViewById(com.calvinia.cartoon.R.id.content_layout),
        (RelativeLayout) root.findViewById(com.calvinia.cartoon.R.id.empty_layout),
        (RecyclerView) root.findViewById(com.calvinia.cartoon.R.id.effect_recycler),
        (SeekBar) root.findViewById(com.calvinia.cartoon.R.id.progress_seek_bar),
        (RenderSurfaceView) root.findViewById(com.calvinia.cartoon.R.id.render_view),
        (TextView) root.findViewById(com.calvinia.cartoon.R.id.tab_one_text),
        (TextView) root.findViewById(com.calvinia.cartoon.R.id.tab_two_text),
        (TextView) root.findViewById(com.calvinia.cartoon.R.id.tab_three_text),
        (TextView) root.findViewById(com.calvinia.cartoon.R.id.tab_four_text),
        (TextView) root.findViewById(com.calvinia.cartoon.R.id.progress_text),
        (TextView) root.findViewById(com.calvinia.cartoon.R.id.tab_five_text),
        (TextView) root.findViewById(com.calvinia.cartoon.R.id.tab_six_text),
        root.findViewById(com.calvinia.cartoon.R.id.divider_one),
        root.findViewById(com.calvinia.cartoon.R.id.divider_two),
        root.findViewById(com.calvinia.cartoon.R.id.divider_three),
        root.findViewById(com.calvinia.cartoon.R.id.divider_four));
  }

  /**
   * Returns rootLayout, the view bind found under root_layout, which need not be the same view
   * that was passed to bind.
   */
  @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
