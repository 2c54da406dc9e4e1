/*
 * Binds a local editing screen. inflate loads activity_edit_local and optionally adds it to a
 * parent, then bind looks up every view by id through requireView and builds the binding. The
 * constructor fills the main fields and a second set of alias fields that point at the same view
 * objects. bind then sets five more fields that are not constructor parameters, so an instance
 * built directly through the constructor leaves those five null.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editlocal.RectView;
import com.calvinia.cartoon.feature.editlocal.eraser.view.CircleColorView;
import com.calvinia.cartoon.feature.editlocal.eraser.view.MagnifierView;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;
import com.calvinia.cartoon.view.DoubleMixFrameLayout;
import com.calvinia.cartoon.view.FreeCanvasSizeView;
import com.calvinia.cartoon.view.MosaicBackgroundView;

import static com.calvinia.cartoon.databinding.LayoutBinding.requireView;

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

    // 同一控件在各处代码里的其它名字
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final FeatureRenderView featureRenderView;
    @NonNull
    public final FeatureRenderView editView;
    @NonNull
    public final FreeCanvasSizeView cropView;
    @NonNull
    public final MosaicBackgroundView canvasView;
    @NonNull
    public final TextView tvTitle;

    // 构造参数里没有的控件，由 bind 设置
    public RectView rectView;
    public View canvasSizeGroup;
    public TextView tvSave;
    public TextView tvCanvas;
    public TextView tvEraser;

    /**
     * Twenty-four positional arguments typed to match the layout, so bind must pass its lookups in
     * exactly this order. Five of them (rootView, renderView, canvasSizeView, mosaicView,
     * titleText) are also stored under alias names.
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
        this.maskFrame = maskFrame;
        this.previewFrame = previewFrame;
        this.canvasSizeView = canvasSizeView;
        this.backImage = backImage;
        this.undoImage = undoImage;
        this.redoImage = redoImage;
        this.magnifierView = magnifierView;
        this.mosaicView = mosaicView;
        this.primaryColorView = primaryColorView;
        this.secondaryColorView = secondaryColorView;
        this.toolbarLayout = toolbarLayout;
        this.bottomLayout = bottomLayout;
        this.spacer = spacer;
        this.titleText = titleText;
        // Each alias gets the same argument as its main field. root is rootLayout,
        // featureRenderView and editView are renderView, cropView is canvasSizeView, canvasView is
        // mosaicView, and tvTitle is titleText. A change made through any of these names reaches
        // the one shared view.
        this.root = rootView;
        this.featureRenderView = renderView;
        this.editView = renderView;
        this.cropView = canvasSizeView;
        this.canvasView = mosaicView;
        this.tvTitle = titleText;
    }

    /**
     * Convenience form: there is no parent and nothing is attached, so the root comes back
     * unattached.
     */
    @NonNull
    public static ActivityEditLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed so LayoutInflater can build layout params for the root from it, but
        // attachToRoot is false, so any adding happens explicitly below. With a null parent the
        // root gets no such params.
        View root = inflater.inflate(R.layout.activity_edit_local, parent, false);
        // Adding needs both conditions. attachToParent true with a null parent skips the add and
        // still returns a binding over an unattached root.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // bind searches only within root, so the result is the same whether or not root was just
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityEditLocalBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root element to be a RelativeLayout. Each requireView
        // result is accepted as the type of its constructor parameter, so the id order here must
        // match the parameter order exactly.
        ActivityEditLocalBinding binding = new ActivityEditLocalBinding((RelativeLayout) rootView,
                requireView(rootView, R.id.top_layout),
                requireView(rootView, R.id.mix_frame_layout),
                requireView(rootView, R.id.content_layout),
                requireView(rootView, R.id.render_view),
                requireView(rootView, R.id.mask_frame),
                requireView(rootView, R.id.preview_frame),
                requireView(rootView, R.id.canvas_size_view),
                requireView(rootView, R.id.first_image),
                requireView(rootView, R.id.second_image),
                requireView(rootView, R.id.back_image),
                requireView(rootView, R.id.undo_image),
                requireView(rootView, R.id.redo_image),
                requireView(rootView, R.id.magnifier_view),
                requireView(rootView, R.id.mosaic_view),
                requireView(rootView, R.id.primary_color_view),
                requireView(rootView, R.id.secondary_color_view),
                requireView(rootView, R.id.mosaic_wait_layout),
                requireView(rootView, R.id.toolbar_layout),
                requireView(rootView, R.id.bottom_layout),
                requireView(rootView, R.id.spacer),
                requireView(rootView, R.id.title_text),
                requireView(rootView, R.id.vs_tab),
                requireView(rootView, R.id.vs_color));
        // Assigned after construction because the constructor takes no such parameters; until
        // these lines run, the five fields are null.
        binding.rectView = requireView(rootView, R.id.rect_view);
        binding.canvasSizeGroup = requireView(rootView, R.id.canvas_size_group);
        binding.tvSave = requireView(rootView, R.id.tv_save);
        binding.tvCanvas = requireView(rootView, R.id.tv_canvas);
        binding.tvEraser = requireView(rootView, R.id.tv_eraser);
        return binding;
    }

    /**
     * Returns rootLayout, the same object as the root alias and the view passed to bind.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
