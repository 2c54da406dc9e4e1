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
    View root = inflater.inflate(R.layout.item_face_breeder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenmeTiaListBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = (ImageView) root.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.tvId;
      TextView tvId = (TextView) root.findViewById(id);
      if (tvId == null) {
        break missingId;
      }
      id = R.id.ivSelect;
      ImageView ivSelect = (ImageView) root.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }
      id = R.id.ivLike;
      ImageView ivLike = (ImageView) root.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }
      id = R.id.ivEdit;
      ImageView ivEdit = (ImageView) root.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }
      id = R.id.ivShare;
      ImageView ivShare = (ImageView) root.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }
      return new ItemRenmeTiaListBinding((RelativeLayout) root, ivImage, tvId, ivSelect, ivLike,
          ivEdit, ivShare);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
