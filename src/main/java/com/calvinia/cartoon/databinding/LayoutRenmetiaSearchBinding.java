/*
 * Binds a search screen made of an EditText for the query, two RenmeTiaSearchLabelView rows, and a
 * results area whose RecyclerView sits with a SmartRefreshLayout. It also holds empty-state views
 * and an outer ScrollView. The constructor takes twenty-one views in layout order and keeps
 * fourteen; icon1, tvSearch, tvHot, tvTag, errorLayout, loadingLayout and searchLayout are
 * dropped.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.RenmeTiaSearchLabelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutRenmetiaSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView errorIcon;

  /**
   * labelView2 and labelView3 share a type and sit next to each other in the constructor. Swapping
   * them still compiles but binds each field to the other view.
   */
  @NonNull
  public final RenmeTiaSearchLabelView labelView2;

  @NonNull
  public final RenmeTiaSearchLabelView labelView3;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final RelativeLayout resultsLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScrollView parentScrollView;

  @NonNull
  public final TextView textView;

  /**
   * errorLayout, loadingLayout and searchLayout are not kept. Switching between states through
   * this binding is therefore limited to emptyLayout, listLayout, resultsLayout and errorIcon.
   */
  public LayoutRenmetiaSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView icon1, @NonNull TextView tvSearch,
      @NonNull ImageView icon2, @NonNull TextView tvHot, @NonNull ImageView icon3,
      @NonNull TextView tvTag, @NonNull ImageView errorIcon,
      @NonNull RenmeTiaSearchLabelView labelView2,
      @NonNull RenmeTiaSearchLabelView labelView3, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout emptyLayout, @NonNull RelativeLayout errorLayout,
      @NonNull RelativeLayout listLayout, @NonNull RelativeLayout loadingLayout,
      @NonNull RelativeLayout resultsLayout, @NonNull RelativeLayout searchLayout,
      @NonNull RecyclerView list, @NonNull ScrollView parentScrollView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.errorIcon = errorIcon;
    this.labelView2 = labelView2;
    this.labelView3 = labelView3;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.listLayout = listLayout;
    this.resultsLayout = resultsLayout;
    this.list = list;
    this.parentScrollView = parentScrollView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
