/*
 * Holds typed references to the views of the multi-face selection screen. It has no inflate or
 * bind of its own, so a caller builds it through the constructor with views already found. getRoot
 * returns the first of those views.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.zendara.doubletemplate.FaceRecognitionSelectRectView;
import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.TouchMatrixView;

public final class ActivityFaceRecognitionMultiSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FaceRecognitionSelectRectView selectRectView;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final MyImageView mainImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout toolbarLayout1;

  @NonNull
  public final LinearLayout toolbarLayout2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final TouchMatrixView touchMatrixView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  /**
   * Arguments are positional, and of the six TextView parameters only the fourth and fifth are
   * kept. titleText takes the fourth, after titleText1, hintText1 and titleText2, and hintText
   * takes the fifth. titleText1, hintText1, titleText2 and hintText2 are not stored, so those
   * views are reachable only through the view tree.
   */
  public ActivityFaceRecognitionMultiSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull FaceRecognitionSelectRectView selectRectView,
      @NonNull RelativeLayout imageContainer, @NonNull MyImageView mainImage,
      @NonNull ImageView iconImage, @NonNull LinearLayout toolbarLayout1,
      @NonNull LinearLayout toolbarLayout2, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout3, @NonNull TouchMatrixView touchMatrixView,
      @NonNull TextView titleText1, @NonNull TextView hintText1, @NonNull TextView titleText2,
      @NonNull TextView titleText, @NonNull TextView hintText, @NonNull TextView hintText2) {
    this.rootView = rootView;
    this.selectRectView = selectRectView;
    this.imageContainer = imageContainer;
    this.mainImage = mainImage;
    this.iconImage = iconImage;
    this.toolbarLayout1 = toolbarLayout1;
    this.toolbarLayout2 = toolbarLayout2;
    this.progressBar = progressBar;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.touchMatrixView = touchMatrixView;
    // The values come from the parameters named titleText and hintText, not from titleText1 or
    // hintText1.
    this.titleText = titleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
