/*
 * Keeps the root RelativeLayout and three format row layouts out of the eight views given to the
 * constructor, and returns the root from getRoot. The two tag images and two title texts are
 * accepted but not stored, so code that changes them must find them through rootView.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogExportFormatArBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout firstFormatLayout;

  @NonNull
  public final RelativeLayout secondFormatLayout;

  @NonNull
  public final RelativeLayout thirdFormatLayout;

  /**
   * There are two tag images and two titles but three format layouts, so the third row has no
   * matching image or title parameter.
   */
  public DialogExportFormatArBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstRightTagImage, @NonNull ImageView secondRightTagImage,
      @NonNull RelativeLayout firstFormatLayout, @NonNull RelativeLayout secondFormatLayout,
      @NonNull RelativeLayout thirdFormatLayout, @NonNull TextView firstTitleText,
      @NonNull TextView secondTitleText) {
    this.rootView = rootView;
    this.firstFormatLayout = firstFormatLayout;
    this.secondFormatLayout = secondFormatLayout;
    this.thirdFormatLayout = thirdFormatLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
