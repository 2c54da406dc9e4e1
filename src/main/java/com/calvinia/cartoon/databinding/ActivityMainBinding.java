/*
 * Wraps activity_main's inflated RelativeLayout root and groups its views into two nested holders,
 * BottomBar and GuideLayout, which the constructor builds from that same root. Every lookup calls
 * findViewById on the whole tree, so each id must be unique across the layout, and a missing one
 * gives null.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Binding for the main screen: the page container, the bottom tab bar and the first-start guide.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final GuideLayout guideLayout;

  /**
   * Public and takes an already inflated root, so any RelativeLayout whose tree has these ids can
   * be bound.
   */
  public ActivityMainBinding(@NonNull RelativeLayout root) {
    this.root = root;
    this.pageContainer = root.findViewById(R.id.page_container);
    this.bottomBar = new BottomBar(root);
    this.guideLayout = new GuideLayout(root);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast throws ClassCastException unless activity_main's root is a RelativeLayout.
    return new ActivityMainBinding((RelativeLayout) inflater.inflate(R.layout.activity_main, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  public static final class BottomBar {
    @NonNull
    public final View homeTab;

    @NonNull
    public final View recentTab;

    @NonNull
    public final View renmeTiaTab;

    @NonNull
    public final View arTab;

    /**
     * Package-private, so only classes in this package can build one; it searches the full root
     * passed in, not a bar container.
     */
    BottomBar(View root) {
      this.homeTab = root.findViewById(R.id.tab_home);
      this.recentTab = root.findViewById(R.id.tab_recent);
      this.renmeTiaTab = root.findViewById(R.id.tab_renmetia);
      this.arTab = root.findViewById(R.id.tab_ar);
    }
  }

  public static final class GuideLayout {
    @NonNull
    public final TextView guideText;

    /**
     * Also receives the full root, so guide_text is looked up anywhere in the tree.
     */
    GuideLayout(View root) {
      this.guideText = root.findViewById(R.id.guide_text);
    }
  }
}
