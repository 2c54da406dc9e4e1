/*
 * Keeps typed references to eleven views of a layout rooted at a ConstraintLayout, out of
 * twenty-four passed to the constructor, and returns that root from getRoot. No inflate or bind
 * method is declared, so whoever constructs it must look up every view first. The binding does no
 * lookups of its own.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout languageLayout;

  /**
   * The four option rows are LinearLayouts, unlike the RelativeLayout rows for language, privacy
   * and share.
   */
  @NonNull
  public final LinearLayout firstOptionLayout;

  @NonNull
  public final LinearLayout secondOptionLayout;

  @NonNull
  public final LinearLayout thirdOptionLayout;

  @NonNull
  public final LinearLayout fourthOptionLayout;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView versionText;

  /**
   * The RoundedImageView comes from the com.makeramen roundedimageview library. It, the VIP icon,
   * the four option logos, the arrow, the four option titles, languageText and nameText are
   * accepted but not stored. Only the back image, the seven row layouts and the user ID and
   * version texts remain as fields.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView vipIcon, @NonNull RoundedImageView userAvatarImage,
      @NonNull ImageView firstOptionLogo, @NonNull ImageView secondOptionLogo,
      @NonNull ImageView thirdOptionLogo, @NonNull ImageView fourthOptionLogo,
      @NonNull ImageView fourthOptionArrow, @NonNull RelativeLayout languageLayout,
      @NonNull LinearLayout firstOptionLayout, @NonNull LinearLayout secondOptionLayout,
      @NonNull LinearLayout thirdOptionLayout, @NonNull LinearLayout fourthOptionLayout,
      @NonNull RelativeLayout privacyLayout, @NonNull RelativeLayout shareLayout,
      @NonNull TextView firstOptionTitle, @NonNull TextView secondOptionTitle,
      @NonNull TextView thirdOptionTitle, @NonNull TextView fourthOptionTitle,
      @NonNull TextView languageText, @NonNull TextView userIdText, @NonNull TextView nameText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.languageLayout = languageLayout;
    this.firstOptionLayout = firstOptionLayout;
    this.secondOptionLayout = secondOptionLayout;
    this.thirdOptionLayout = thirdOptionLayout;
    this.fourthOptionLayout = fourthOptionLayout;
    this.privacyLayout = privacyLayout;
    this.shareLayout = shareLayout;
    this.userIdText = userIdText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
