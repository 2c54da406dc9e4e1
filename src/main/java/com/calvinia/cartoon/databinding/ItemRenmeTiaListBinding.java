/*
 * Holds one work of the face breeder grid. inflate loads item_face_breeder_list, attaches it to
 * parent when asked, and passes the root to bind. bind resolves the six child views with
 * requireView before building the binding, so a missing id throws NullPointerException naming it
 * instead of leaving a field null.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

import static com.calvinia.cartoon.databinding.LayoutBinding.requireView;

/**
 * Binding for one work in the face breeder grid (item_face_breeder_list): the picture, its id
 * text and the select, like, edit and share icons.
 */
public final class ItemRenmeTiaListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final ImageView ivImage;
  @NonNull
  public final TextView tvId;
  @NonNull
  public final ImageView ivSelect;
  @NonNull
  public final ImageView ivLike;
  @NonNull
  public final ImageView ivEdit;
  @NonNull
  public final ImageView ivShare;

  public ItemRenmeTiaListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvId, @NonNull ImageView ivSelect, @NonNull ImageView ivLike,
      @NonNull ImageView ivEdit, @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvId = tvId;
    this.ivSelect = ivSelect;
    this.ivLike = ivLike;
    this.ivEdit = ivEdit;
    this.ivShare = ivShare;
  }

  @NonNull
  public static ItemRenmeTiaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the cell itself; parent, when given,
    // only lends it layout params.
    View root = inflater.inflate(R.layout.item_face_breeder_list, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and then parent must be non-null; the cell becomes
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenmeTiaListBinding bind(@NonNull View root) {
    // Each requireView call takes its type from the constructor slot it fills, so an id whose view
    // has another class throws ClassCastException. The root must be a RelativeLayout or its cast
    // throws.
    return new ItemRenmeTiaListBinding((RelativeLayout) root,
        requireView(root, R.id.ivImage),
        requireView(root, R.id.tvId),
        requireView(root, R.id.ivSelect),
        requireView(root, R.id.ivLike),
        requireView(root, R.id.ivEdit),
        requireView(root, R.id.ivShare));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
