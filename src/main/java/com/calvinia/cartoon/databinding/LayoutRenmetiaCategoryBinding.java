/*
 * Binds a category screen with a title, an icon, two tab layouts and a RecyclerView plus a
 * SmartRefreshLayout for pull-to-refresh. errorIcon is the only constructor argument that is not
 * stored, so it cannot be shown or hidden through this binding.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutRenmetiaCategoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * tabClothes and tabLabel are both RelativeLayouts and sit next to each other in the argument
   * list. If they are passed in the wrong order, each field points at the other tab.
   */
  @NonNull
  public final RelativeLayout tabClothes;

  @NonNull
  public final RelativeLayout tabLabel;

  @NonNull
  public final RecyclerView list;

  public LayoutRenmetiaCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView errorIcon, @NonNull TextView titleText, @NonNull ImageView icon2,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout tabClothes,
      @NonNull RelativeLayout tabLabel, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.icon2 = icon2;
    this.refreshLayout = refreshLayout;
    this.tabClothes = tabClothes;
    this.tabLabel = tabLabel;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
