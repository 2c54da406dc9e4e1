package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Binding of layout_edit_local_menu_canvas (画布尺寸菜单): cancel, title, done and the size list.
 */
public final class LayoutEditLocalMenuCanvasBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView done;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final RecyclerView rvCanvasSize;

  public LayoutEditLocalMenuCanvasBinding(@NonNull RelativeLayout root, @NonNull ImageView cancel,
      @NonNull ImageView done, @NonNull TextView tvMenuTitle, @NonNull RecyclerView rvCanvasSize) {
    this.root = root;
    this.cancel = cancel;
    this.done = done;
    this.tvMenuTitle = tvMenuTitle;
    this.rvCanvasSize = rvCanvasSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEditLocalMenuCanvasBinding bind(@NonNull View rootView) {
    return new LayoutEditLocalMenuCanvasBinding((RelativeLayout) rootView,
        requireView(rootView, R.id.cancel),
        requireView(rootView, R.id.done),
        requireView(rootView, R.id.tv_menu_title),
        requireView(rootView, R.id.rv_canvas_size));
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
