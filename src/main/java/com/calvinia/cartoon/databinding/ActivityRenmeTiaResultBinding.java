/*
 * Holds typed references to the result screen's views, supplied through the constructor, which
 * takes many more views than it keeps. No inflate or bind is defined here. The kept fields form
 * two matching groups. The top one holds topContainer with its child layouts, titleTextView1 and
 * loadingLayout1. The bottom one holds bottomContainer with its bottom layouts, titleTextView2 and
 * loadingLayout2. The remaining fields are the ImageViews, further loading layouts, the render
 * view and the hint texts, and getRoot returns the first argument.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.PersonalResultTopTextView;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final class ActivityRenmeTiaResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final FrameLayout templateLayout;

  @NonNull
  public final FrameLayout bottomNavigationView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView homeImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView customizeImage;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final RelativeLayout childOriginalLayout;

  @NonNull
  public final RelativeLayout childSingleLayoutLeft;

  @NonNull
  public final RelativeLayout childSingleLayoutTop;

  @NonNull
  public final RelativeLayout childSingleLayoutBottom;

  @NonNull
  public final RelativeLayout childMultiLayout;

  @NonNull
  public final PersonalResultTopTextView titleTextView1;

  @NonNull
  public final RelativeLayout loadingLayout1;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final RelativeLayout bottomOriginalLayout;

  @NonNull
  public final RelativeLayout bottomSingleLayoutLeft;

  @NonNull
  public final RelativeLayout bottomSingleLayoutTop;

  @NonNull
  public final RelativeLayout bottomSingleLayoutBottom;

  @NonNull
  public final RelativeLayout bottomMultiLayout;

  @NonNull
  public final PersonalResultTopTextView titleTextView2;

  @NonNull
  public final RelativeLayout loadingLayout2;

  @NonNull
  public final RelativeLayout loadingLayout3;

  @NonNull
  public final RelativeLayout loadingLayout4;

  @NonNull
  public final RelativeLayout loadingLayout5;

  @NonNull
  public final RenderSurfaceView renderView;

  @NonNull
  public final TextView hintText2;

  @NonNull
  public final TextView hintText3;

  /**
   * Every argument binds by position. Of the nineteen ImageView parameters, only six are kept:
   * backImage is the third, homeImage the fourth, shareImage the fifth, deleteImage the seventh,
   * customizeImage the eighth and saveImage the thirteenth. Inserting or moving a parameter shifts
   * every later view into the wrong field.
   */
  public ActivityRenmeTiaResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull TextView titleText,
      @NonNull CheckBox selectCheckBox, @NonNull FrameLayout templateLayout,
      @NonNull FrameLayout bottomNavigationView, @NonNull ImageView iconImage1,
      @NonNull ImageView iconImage2, @NonNull ImageView backImage, @NonNull ImageView homeImage,
      @NonNull ImageView shareImage, @NonNull ImageView iconImage3, @NonNull ImageView deleteImage,
      @NonNull ImageView customizeImage, @NonNull ImageView iconImage4,
      @NonNull ImageView iconImage5, @NonNull ImageView iconImage6, @NonNull ImageView iconImage7,
      @NonNull ImageView saveImage, @NonNull ImageView iconImage8, @NonNull ImageView iconImage9,
      @NonNull ImageView iconImage10, @NonNull ImageView iconImage11,
      @NonNull ImageView iconImage12, @NonNull ImageView iconImage13,
      @NonNull LinearLayout resultContainer, @NonNull LinearLayout hintLayout,
      @NonNull LinearLayout topContainer, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout childOriginalLayout, @NonNull RelativeLayout childSingleLayoutLeft,
      @NonNull RelativeLayout childSingleLayoutTop, @NonNull RelativeLayout childSingleLayoutBottom,
      @NonNull RelativeLayout childExtraLayout, @NonNull RelativeLayout childMultiLayout,
      @NonNull PersonalResultTopTextView titleTextView1, @NonNull RelativeLayout topExtraLayout,
      @NonNull RelativeLayout loadingLayout1, @NonNull LinearLayout bottomWrapper,
      @NonNull LinearLayout bottomContainer, @NonNull RelativeLayout bottomOriginalLayout,
      @NonNull RelativeLayout bottomSingleLayoutLeft, @NonNull RelativeLayout bottomSingleLayoutTop,
      @NonNull RelativeLayout bottomSingleLayoutBottom, @NonNull RelativeLayout bottomMultiLayout,
      @NonNull PersonalResultTopTextView titleTextView2, @NonNull RelativeLayout loadingLayout2,
      @NonNull RelativeLayout extraLoadingLayout, @NonNull RelativeLayout loadingLayout3,
      @NonNull RelativeLayout loadingLayout4, @NonNull RelativeLayout loadingLayout5,
      @NonNull RelativeLayout overlayLayout, @NonNull RenderSurfaceView renderView,
      @NonNull TextView labelText1, @NonNull TextView hintText2, @NonNull TextView hintText3,
      @NonNull TextView labelText2, @NonNull TextView labelText3, @NonNull TextView labelText4,
      @NonNull TextView labelText5, @NonNull TextView labelText6, @NonNull TextView labelText7,
      @NonNull TextView labelText8, @NonNull TextView labelText9, @NonNull TextView labelText10,
      @NonNull TextView labelText11, @NonNull ViewStub viewStub1, @NonNull ViewStub viewStub2) {
    // The following are kept in no field: mainLayout, resultContainer, topLayout,
    // childExtraLayout, topExtraLayout, bottomWrapper, extraLoadingLayout, overlayLayout, the
    // labelText views and both ViewStubs. Those views, the stubs included, can be reached only
    // through the view tree, not through this binding.
    this.rootView = rootView;
    this.titleText = titleText;
    // selectCheckBox is the fourth argument. templateLayout and bottomNavigationView are the two
    // FrameLayouts that follow it, in that order.
    this.selectCheckBox = selectCheckBox;
    this.templateLayout = templateLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.backImage = backImage;
    this.homeImage = homeImage;
    this.shareImage = shareImage;
    this.deleteImage = deleteImage;
    this.customizeImage = customizeImage;
    this.saveImage = saveImage;
    this.hintLayout = hintLayout;
    this.topContainer = topContainer;
    this.childOriginalLayout = childOriginalLayout;
    this.childSingleLayoutLeft = childSingleLayoutLeft;
    this.childSingleLayoutTop = childSingleLayoutTop;
    this.childSingleLayoutBottom = childSingleLayoutBottom;
    this.childMultiLayout = childMultiLayout;
    this.titleTextView1 = titleTextView1;
    this.loadingLayout1 = loadingLayout1;
    this.bottomContainer = bottomContainer;
    this.bottomOriginalLayout = bottomOriginalLayout;
    this.bottomSingleLayoutLeft = bottomSingleLayoutLeft;
    this.bottomSingleLayoutTop = bottomSingleLayoutTop;
    this.bottomSingleLayoutBottom = bottomSingleLayoutBottom;
    this.bottomMultiLayout = bottomMultiLayout;
    this.titleTextView2 = titleTextView2;
    // loadingLayout2 and loadingLayout3 come from arguments that are not adjacent.
    // extraLoadingLayout sits between them and is dropped, so loadingLayout3 is the second
    // RelativeLayout after loadingLayout2.
    this.loadingLayout2 = loadingLayout2;
    this.loadingLayout3 = loadingLayout3;
    this.loadingLayout4 = loadingLayout4;
    this.loadingLayout5 = loadingLayout5;
    this.renderView = renderView;
    // titleText is the first TextView argument. hintText2 and hintText3 are the third and fourth,
    // right after labelText1, and the labelText2 through labelText11 that follow are not kept.
    this.hintText2 = hintText2;
    this.hintText3 = hintText3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
