/*
 * Holds the root, close button and start button of activity_personality_start, so an activity can
 * reach them without doing its own lookups; inflate builds the binding from the layout, and
 * getRoot hands back the root for setContentView.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Binding for activity_personality_start.xml.
 */
public final class ActivityPersonalityStartBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final TextView startButton;

  public ActivityPersonalityStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView startButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller decides where the
    // root goes.
    View root = inflater.inflate(R.layout.activity_personality_start, null, false);
    // The two buttons are found with plain findViewById rather than requireView, so a missing id
    // is not reported by name here; the layout's root must be a RelativeLayout or the cast throws
    // ClassCastException.
    return new ActivityPersonalityStartBinding((RelativeLayout) root,
        root.findViewById(R.id.close_button), root.findViewById(R.id.start_button));
  }
}
