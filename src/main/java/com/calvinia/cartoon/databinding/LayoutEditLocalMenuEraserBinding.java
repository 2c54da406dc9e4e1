package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Binding of layout_edit_local_menu_eraser (橡皮擦菜单): cancel and done, the eraser / restore
 * switch and the brush size bar.
 */
public final class LayoutEditLocalMenuEraserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView done;

  @NonNull
  public final TextView eraserButton;

  @NonNull
  public final TextView restoreButton;

  @NonNull
  public final SeekBar sizeSeekBar;

  public LayoutEditLocalMenuEraserBinding(@NonNull RelativeLayout root, @NonNull ImageView cancel,
      @NonNull ImageView done, @NonNull TextView eraserButton, @NonNull TextView restoreButton,
      @NonNull SeekBar sizeSeekBar) {
    this.root = root;
    this.cancel = cancel;
    this.done = done;
    this.eraserButton = eraserButton;
    this.restoreButton = restoreButton;
    this.sizeSeekBar = sizeSeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEditLocalMenuEraserBinding bind(@NonNull View rootView) {
    return new LayoutEditLocalMenuEraserBinding((RelativeLayout) rootView,
        requireView(rootView, R.id.cancel),
        requireView(rootView, R.id.done),
        requireView(rootView, R.id.eraser_button),
        requireView(rootView, R.id.restore_button),
        requireView(rootView, R.id.size_seek_bar));
  }

  // 缺少必需的控件时以其 id 名报错
  private static <T extends View> T requireView(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(id));
    }
    return view;
  }
}
