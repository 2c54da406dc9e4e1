/*
 * Holds the five views of activity_personality_gender. inflate builds the layout without a parent
 * and finds the four controls by id. It passes them, with the root cast to RelativeLayout, to the
 * constructor, which just stores them.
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
 * Binding for activity_personality_gender.xml.
 */
public final class ActivityPersonalityGenderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final TextView maleButton;
  @NonNull
  public final TextView femaleButton;
  @NonNull
  public final TextView continueButton;

  public ActivityPersonalityGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView maleButton,
      @NonNull TextView femaleButton, @NonNull TextView continueButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.maleButton = maleButton;
    this.femaleButton = femaleButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalityGenderBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_personality_gender, null, false);
    // Three of the four children are TextViews passed by position, so the findViewById order must
    // match the constructor's; a missing id passes null, and a root that is not a RelativeLayout
    // throws ClassCastException.
    return new ActivityPersonalityGenderBinding((RelativeLayout) root,
        root.findViewById(R.id.close_button), root.findViewById(R.id.male_button),
        root.findViewById(R.id.female_button), root.findViewById(R.id.continue_button));
  }
}
