/*
 * Inflates a card item that shows an album image and a native ad template, and checks that both
 * views exist before building the binding. inflate first inflates without attaching and adds the
 * root to parent only when asked. It then looks up each required id in order and throws on the
 * first one it cannot find.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

public final class ItemFeatureAdListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView album;

  @NonNull
  public final NativeAdTemplateView templateView;

  public ItemFeatureAdListBinding(@NonNull CardView rootView, @NonNull ImageView album,
      @NonNull NativeAdTemplateView templateView) {
    this.rootView = rootView;
    this.album = album;
    this.templateView = templateView;
  }

  @NonNull
  public static ItemFeatureAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately gives the root the parent's layout params
    // while leaving attachment to the attachToParent flag.
    View root = inflater.inflate(R.layout.item_feature_ad_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The id of the first missing view is kept for the error message.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception. For
    // example, if album is found but templateView is not, id equals R.id.templateView at the
    // break.
    missingId: {
      id = R.id.album;
      ImageView album = (ImageView) root.findViewById(id);
      if (album == null) {
        break missingId;
      }

      id = R.id.templateView;
      NativeAdTemplateView templateView = (NativeAdTemplateView) root.findViewById(id);
      if (templateView == null) {
        break missingId;
      }

      return new ItemFeatureAdListBinding((CardView) root, album, templateView);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable error
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
