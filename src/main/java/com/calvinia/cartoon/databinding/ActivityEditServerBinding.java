package com.calvinia.cartoon.databinding;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundPanel;
import com.calvinia.cartoon.feature.editserve.render.ServerRenderView;

/**
 * Binding for the server edit screen, rooted in a ConstraintLayout. Each field is final, so one
 * instance always points at the same views of one inflated tree.
 */
public final class ActivityEditServerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final EditServerBackgroundPanel backgroundPanel;

  /**
   * The eight preview images are separate fields rather than an array. Code that loops over them
   * has to list all eight by hand.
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

  @NonNull
  public final ServerRenderView renderView;

  /**
   * The option layouts are numbered 1 to 13 with no gaps. Callers that pick one by index must map
   * the number to the field themselves.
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

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  /**
   * The eight divider views are numbered 1 to 8, in the same order as their constructor arguments.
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
   * The constructor takes more views than it stores. The header, toolbar icon, footer, side panel,
   * scroll view and tab texts are passed in but not kept. Almost every argument shares a type with
   * its neighbours, so a misplaced argument compiles and binds the wrong view.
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
    // Only the views exposed as fields are assigned, in parameter order.
    this.rootView = rootView;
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

  /**
   * Returns the same ConstraintLayout root on every call. This is the view to attach to a window
   * or parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
