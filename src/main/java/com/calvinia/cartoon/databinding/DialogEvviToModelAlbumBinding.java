/*
 * Binds the dialog_evvito_model_album layout. inflate inflates it with no parent and passes the
 * root to bind. bind looks up thirteen child views by ID and gives them, with the root, to the
 * constructor. The constructor keeps seven distinct views in eight public fields, one view stored
 * under two names, and getRoot returns the root RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

public final class DialogEvviToModelAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView firstImage;

  /** Same view as firstImage: the user's own photo. */
  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RecyclerView modelRecyclerView;

  public DialogEvviToModelAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView iconCard, @NonNull ImageView closeImage, @NonNull ImageView firstImage,
      @NonNull View dividerView, @NonNull ImageView secondImage, @NonNull ImageView zoomImage,
      @NonNull RelativeLayout actionLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView modelRecyclerView,
      @NonNull TextView actionText, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.firstImage = firstImage;
    // Both final fields hold one reference, so changes made to the view through either field show
    // up through the other.
    this.ivUserPhoto = firstImage;
    this.dividerView = dividerView;
    this.secondImage = secondImage;
    this.actionLayout = actionLayout;
    this.modelRecyclerView = modelRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvviToModelAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Routing through bind keeps all ID lookups in one method, so a view tree inflated elsewhere
    // can be bound the same way.
    return bind(inflater.inflate(R.layout.dialog_evvito_model_album, null, false));
  }

  @NonNull
  public static DialogEvviToModelAlbumBinding bind(@NonNull View root) {
    // The root must be a RelativeLayout, or the cast throws ClassCastException. Arguments are
    // evaluated left to right in constructor order, so the ID order here must match the parameter
    // list; for example, the third lookup, R.id.iv_user_photo, becomes firstImage. Each argument
    // is the direct findViewById result for its ID, with no check here.
    return new DialogEvviToModelAlbumBinding((RelativeLayout) root,
        root.findViewById(R.id.cv_user), root.findViewById(R.id.iv_close),
        root.findViewById(R.id.iv_user_photo), root.findViewById(R.id.view_user_select),
        root.findViewById(R.id.iv_add), root.findViewById(R.id.iv_zoom),
        root.findViewById(R.id.rl_action), root.findViewById(R.id.rl_content),
        root.findViewById(R.id.rl_header), root.findViewById(R.id.rv_photos),
        root.findViewById(R.id.tv_action), root.findViewById(R.id.tv_title),
        root.findViewById(R.id.tv_subtitle));
  }
}
