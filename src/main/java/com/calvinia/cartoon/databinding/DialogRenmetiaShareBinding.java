/*
 * Keeps typed references to a close image, a preview image, six share option layouts and a share
 * TextView, all under a root RelativeLayout that getRoot returns. The constructor takes
 * twenty-four views but stores ten. The share icons, divider lines, spacer layouts, bar layout and
 * label text are not stored.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogRenmetiaShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final RelativeLayout firstShareLayout;

  @NonNull
  public final RelativeLayout secondShareLayout;

  @NonNull
  public final RelativeLayout thirdShareLayout;

  @NonNull
  public final RelativeLayout fourthShareLayout;

  @NonNull
  public final RelativeLayout fifthShareLayout;

  @NonNull
  public final RelativeLayout sixthShareLayout;

  @NonNull
  public final TextView shareText;

  /**
   * The parameter order interleaves views: previewImage sits between the second and third share
   * icons, and a spacer follows most share layouts. Callers must pass arguments in exactly this
   * sequence. There are five icon parameters for six share layouts.
   */
  public DialogRenmetiaShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView firstShareIcon,
      @NonNull ImageView secondShareIcon, @NonNull ImageView previewImage,
      @NonNull ImageView thirdShareIcon, @NonNull ImageView fourthShareIcon,
      @NonNull ImageView fifthShareIcon, @NonNull LinearLayout firstDividerLine,
      @NonNull LinearLayout secondDividerLine, @NonNull RelativeLayout firstShareLayout,
      @NonNull RelativeLayout firstSpaceLayout, @NonNull RelativeLayout shareBarLayout,
      @NonNull RelativeLayout secondShareLayout, @NonNull RelativeLayout thirdShareLayout,
      @NonNull RelativeLayout secondSpaceLayout, @NonNull RelativeLayout fourthShareLayout,
      @NonNull RelativeLayout thirdSpaceLayout, @NonNull RelativeLayout fifthShareLayout,
      @NonNull RelativeLayout fourthSpaceLayout, @NonNull RelativeLayout sixthShareLayout,
      @NonNull RelativeLayout fifthSpaceLayout, @NonNull TextView shareText,
      @NonNull TextView shareLabelText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.previewImage = previewImage;
    this.firstShareLayout = firstShareLayout;
    this.secondShareLayout = secondShareLayout;
    this.thirdShareLayout = thirdShareLayout;
    this.fourthShareLayout = fourthShareLayout;
    this.fifthShareLayout = fifthShareLayout;
    this.sixthShareLayout = sixthShareLayout;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
