/*
 * Wraps one inflated item_module_art_list row: a RelativeLayout root with an image, a progress bar
 * and a text view. inflate attaches to a parent only on request and passes the new root to bind.
 * bind looks up the three children in order and either returns the holder or throws with the first
 * missing id.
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

public final class ItemModuleArtListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  public ItemModuleArtListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ProgressBar progressBar, @NonNull TextView textView) {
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
  public static ItemModuleArtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false so parent only supplies layout parameters; a manual add follows
    // when attaching is requested.
    View root = inflater.inflate(R.layout.item_module_art_list, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleArtListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A missing child exits this block early with id set to it, for example progress_bar, and the
    // item_text lookup is then skipped.
    missingId: {
      // The image field is filled from the item_image id, and textView below is filled from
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

      // The root view must be a RelativeLayout for this cast to succeed.
      return new ItemModuleArtListBinding((RelativeLayout) rootView, image, progressBar, textView);
    }
    // The message gives the resource name of the failed id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
