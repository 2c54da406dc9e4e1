/*
 * Inflates a layout holding a text view and a mark view, and keeps references to both together
 * with a root chosen by whether the inflate attached to a parent.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Binding for layout_personalty_result_text_view.xml (a merge layout: the parent is the root).
 */
public final class LayoutPersonaltyResultTextViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final TextView textView;
  @NonNull
  public final View markView;

  public LayoutPersonaltyResultTextViewBinding(@NonNull View rootView, @NonNull TextView textView,
      @NonNull View markView) {
    this.rootView = rootView;
    this.textView = textView;
    this.markView = markView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonaltyResultTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, the inflater returns the parent. Otherwise it returns the inflated view.
    View root = inflater.inflate(R.layout.layout_personalty_result_text_view, parent, attachToParent);
    // The children are looked up under the parent when attached, otherwise under the returned
    // view. A findViewById that finds no match for an id returns null.
    View holder = attachToParent ? parent : root;
    return new LayoutPersonaltyResultTextViewBinding(holder,
        holder.findViewById(R.id.text_view), holder.findViewById(R.id.mark_view));
  }
}
