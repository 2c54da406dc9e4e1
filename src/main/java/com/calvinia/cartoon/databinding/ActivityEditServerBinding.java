/*
 * Gives the edit-server screen typed access to its views. inflate creates the activity_edit_server
 * tree with no parent, and bind looks up each view by id with findViewById. bind casts each view
 * to its widget class and feeds the results, in one fixed order, to the constructor. The
 * constructor keeps some of these views in public final fields and drops the rest, and it stores
 * the root under both rootView and rootLayout. Every lookup runs once, at bind time, so views
 * added to the tree later are not reflected in the fields.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundPanel;
import com.calvinia.cartoon.feature.editserve.render.ServerRenderView;

public final class ActivityEditServerBinding implements ViewBinding {
  /**
   * Holds the view with id root_layout found under the inflated view, which need not be the
   * inflated view itself. View.findViewById also matches the view it is called on, so if the top
   * of the layout carries that id, both are the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /** The root again, under the name the screen reads it by. */
  @NonNull
  public final ConstraintLayout rootLayout;

  /** The header (top bar) the screen pads below the status bar. */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final EditServerBackgroundPanel backgroundPanel;

  /**
   * First of eight preview images, filled in order from preview_image_1 through preview_image_8,
   * so previewImageN holds the view with id preview_image_N.
   */
  @NonNull
  public final RoundedImageView previewImage1;

  @NonNull
  public final RoundedImageView previewImage2;

  @NonNull
  public final RoundedImageView previewImage3;

  @NonNull
  public final RoundedImageView previewImage4;

  @NonNull
  public final RoundedImageView previewImage5;

  @NonNull
  public final RoundedImageView previewImage6;

  @NonNull
  public final RoundedImageView previewImage7;

  @NonNull
  public final RoundedImageView previewImage8;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView undoIcon;

  @NonNull
  public final ImageView redoIcon;

  /**
   * Bound from render_view. The cast in bind throws ClassCastException if the layout puts another
   * class under that id.
   */
  @NonNull
  public final ServerRenderView renderView;

  /**
   * First of thirteen option rows, bound from option_layout_1 through option_layout_13 with the
   * same numbering.
   */
  @NonNull
  public final RelativeLayout optionLayout1;

  @NonNull
  public final RelativeLayout optionLayout2;

  @NonNull
  public final RelativeLayout optionLayout3;

  @NonNull
  public final RelativeLayout optionLayout4;

  @NonNull
  public final RelativeLayout optionLayout5;

  @NonNull
  public final RelativeLayout optionLayout6;

  @NonNull
  public final RelativeLayout optionLayout7;

  @NonNull
  public final RelativeLayout optionLayout8;

  @NonNull
  public final RelativeLayout optionLayout9;

  @NonNull
  public final RelativeLayout optionLayout10;

  @NonNull
  public final RelativeLayout optionLayout11;

  @NonNull
  public final RelativeLayout optionLayout12;

  @NonNull
  public final RelativeLayout optionLayout13;

  /**
   * Bound from label_text_1 and label_text_2. In the argument list these sit between the eighth
   * and ninth tab texts, so any new parameter near them must keep that position.
   */
  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  /**
   * First of eight dividers, bound from divider_view_1 through divider_view_8 with no cast,
   * because they are stored as plain View.
   */
  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final View dividerView3;

  @NonNull
  public final View dividerView4;

  @NonNull
  public final View dividerView5;

  @NonNull
  public final View dividerView6;

  @NonNull
  public final View dividerView7;

  @NonNull
  public final View dividerView8;

  /**
   * Parameters bind by position. toolbarIcon, footerLayout, sidePanelLayout, scrollView and the
   * nine tabText views are accepted but kept in no field, so they cannot be reached through this
   * binding. To keep one, add a field and assign it below, leaving the order of this list
   * unchanged.
   */
  public ActivityEditServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull LottieAnimationView animationView,
      @NonNull EditServerBackgroundPanel backgroundPanel,
      @NonNull ImageView toolbarIcon, @NonNull RoundedImageView previewImage1,
      @NonNull RoundedImageView previewImage2, @NonNull RoundedImageView previewImage3,
      @NonNull RoundedImageView previewImage4, @NonNull RoundedImageView previewImage5,
      @NonNull RoundedImageView previewImage6, @NonNull RoundedImageView previewImage7,
      @NonNull RoundedImageView previewImage8, @NonNull ImageView backIcon,
      @NonNull ImageView undoIcon, @NonNull ImageView redoIcon,
      @NonNull LinearLayout footerLayout, @NonNull ServerRenderView renderView,
      @NonNull RelativeLayout sidePanelLayout, @NonNull RelativeLayout optionLayout1,
      @NonNull RelativeLayout optionLayout2, @NonNull RelativeLayout optionLayout3,
      @NonNull RelativeLayout optionLayout4, @NonNull RelativeLayout optionLayout5,
      @NonNull RelativeLayout optionLayout6, @NonNull RelativeLayout optionLayout7,
      @NonNull RelativeLayout optionLayout8, @NonNull RelativeLayout optionLayout9,
      @NonNull RelativeLayout optionLayout10, @NonNull RelativeLayout optionLayout11,
      @NonNull RelativeLayout optionLayout12, @NonNull RelativeLayout optionLayout13,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView tabText1,
      @NonNull TextView tabText2, @NonNull TextView tabText3, @NonNull TextView tabText4,
      @NonNull TextView tabText5, @NonNull TextView tabText6, @NonNull TextView tabText7,
      @NonNull TextView tabText8, @NonNull TextView labelText1, @NonNull TextView labelText2,
      @NonNull TextView tabText9, @NonNull View dividerView1, @NonNull View dividerView2,
      @NonNull View dividerView3, @NonNull View dividerView4, @NonNull View dividerView5,
      @NonNull View dividerView6, @NonNull View dividerView7, @NonNull View dividerView8) {
    this.rootView = rootView;
    // Assigned from the same argument as rootView rather than from a second lookup, so both fields
    // always name one object.
    this.rootLayout = rootView;
    this.topLayout = headerLayout;
    this.animationView = animationView;
    this.backgroundPanel = backgroundPanel;
    this.previewImage1 = previewImage1;
    this.previewImage2 = previewImage2;
    this.previewImage3 = previewImage3;
    this.previewImage4 = previewImage4;
    this.previewImage5 = previewImage5;
    this.previewImage6 = previewImage6;
    this.previewImage7 = previewImage7;
    this.previewImage8 = previewImage8;
    this.backIcon = backIcon;
    this.undoIcon = undoIcon;
    this.redoIcon = redoIcon;
    this.renderView = renderView;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.optionLayout3 = optionLayout3;
    this.optionLayout4 = optionLayout4;
    this.optionLayout5 = optionLayout5;
    this.optionLayout6 = optionLayout6;
    this.optionLayout7 = optionLayout7;
    this.optionLayout8 = optionLayout8;
    this.optionLayout9 = optionLayout9;
    this.optionLayout10 = optionLayout10;
    this.optionLayout11 = optionLayout11;
    this.optionLayout12 = optionLayout12;
    this.optionLayout13 = optionLayout13;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.dividerView3 = dividerView3;
    this.dividerView4 = dividerView4;
    this.dividerView5 = dividerView5;
    this.dividerView6 = dividerView6;
    this.dividerView7 = dividerView7;
    this.dividerView8 = dividerView8;
  }

  @NonNull
  public static ActivityEditServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params until it is
    // placed in a container. The new tree goes straight to bind.
    return bind(inflater.inflate(R.layout.activity_edit_server, null, false));
  }

  @NonNull
  public static ActivityEditServerBinding bind(@NonNull View root) {
    return new ActivityEditServerBinding(
        (ConstraintLayout) root.findViewById(R.id.root_layout),
        (RelativeLayout) root.findViewById(R.id.top_layout),
        (LottieAnimationView) root.findViewById(R.id.animation_view),
        (EditServerBackgroundPanel) root.findViewById(R.id.background_panel),
        (ImageView) root.findViewById(R.id.iv_back),
        (RoundedImageView) root.findViewById(R.id.preview_image_1),
        (RoundedImageView) root.findViewById(R.id.preview_image_2),
        (RoundedImageView) root.findViewById(R.id.preview_image_3),
        (RoundedImageView) root.findViewById(R.id.preview_image_4),
        (RoundedImageView) root.findViewById(R.id.preview_image_5),
        (RoundedImageView) root.findViewById(R.id.preview_image_6),
        (RoundedImageView) root.findViewById(R.id.preview_image_7),
        (RoundedImageView) root.findViewById(R.id.preview_image_8),
        (ImageView) root.findViewById(R.id.iv_guide),
        (ImageView) root.findViewById(R.id.iv_save),
        (ImageView) root.findViewById(R.id.iv_vip),
        (LinearLayout) root.findViewById(R.id.footer_layout),
        (ServerRenderView) root.findViewById(R.id.render_view),
        (RelativeLayout) root.findViewById(R.id.side_panel_layout),
        (RelativeLayout) root.findViewById(R.id.option_layout_1),
        (RelativeLayout) root.findViewById(R.id.option_layout_2),
        (RelativeLayout) root.findViewById(R.id.option_layout_3),
        (RelativeLayout) root.findViewById(R.id.option_layout_4),
        (RelativeLayout) root.findViewById(R.id.option_layout_5),
        (RelativeLayout) root.findViewById(R.id.option_layout_6),
        (RelativeLayout) root.findViewById(R.id.option_layout_7),
        (RelativeLayout) root.findViewById(R.id.option_layout_8),
        (RelativeLayout) root.findViewById(R.id.option_layout_9),
        (RelativeLayout) root.findViewById(R.id.option_layout_10),
        (RelativeLayout) root.findViewById(R.id.option_layout_11),
        (RelativeLayout) root.findViewById(R.id.option_layout_12),
        (RelativeLayout) root.findViewById(R.id.option_layout_13),
        (HorizontalScrollView) root.findViewById(R.id.scroll_view),
        (TextView) root.findViewById(R.id.tab_text_1),
        (TextView) root.findViewById(R.id.tab_text_2),
        (TextView) root.findViewById(R.id.tab_text_3),
        (TextView) root.findViewById(R.id.tab_text_4),
        (TextView) root.findViewById(R.id.tab_text_5),
        (TextView) root.findViewById(R.id.tab_text_6),
        (TextView) root.findViewById(R.id.tab_text_7),
        (TextView) root.findViewById(R.id.tab_text_8),
        (TextView) root.findViewById(R.id.label_text_1),
        (TextView) root.findViewById(R.id.label_text_2),
        (TextView) root.findViewById(R.id.tab_text_9),
        root.findViewById(R.id.divider_view_1),
        root.findViewById(R.id.divider_view_2),
        root.findViewById(R.id.divider_view_3),
        root.findViewById(R.id.divider_view_4),
        root.findViewById(R.id.divider_view_5),
        root.findViewById(R.id.divider_view_6),
        root.findViewById(R.id.divider_view_7),
        root.findViewById(R.id.divider_view_8));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root_layout view, which differs from the inflated view whenever root_layout is
    // not the top of the layout.
    return rootView;
  }
}
