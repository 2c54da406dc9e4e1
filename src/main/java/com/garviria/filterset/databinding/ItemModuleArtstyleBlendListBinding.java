/*
 * Binds the item_module_artstyle_blend_list row, a RelativeLayout holding an image, a progress bar
 * and a label, to typed fields. The adapter for blend rows creates one per row through inflate and
 * reads image and textView from it when binding a Blend. inflate hands the new root to bind, which
 * either returns the holder or throws an exception naming the missing id.
 */
package com.garviria.filterset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

public final class ItemModuleArtstyleBlendListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  public ItemModuleArtstyleBlendListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull ProgressBar progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.image = image;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleArtstyleBlendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater always gets false, parent only supplies layout parameters here;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_module_artstyle_blend_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleArtstyleBlendListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null result breaks out here with id pointing at the absent view, so later lookups are
    // skipped; when item_image is missing, neither progress_bar nor item_text is searched.
    missingId: {
      // The field names differ from the ids: image comes from item_image and textView from
      // item_text.
      id = R.id.item_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ItemModuleArtstyleBlendListBinding((RelativeLayout) rootView, image, progressBar,
          textView);
    }
    // The missing id is resolved to its resource name, which the exception then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
