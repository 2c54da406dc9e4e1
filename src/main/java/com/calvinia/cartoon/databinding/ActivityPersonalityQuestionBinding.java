/*
 * Holds the views of activity_personality_question. inflate builds the layout without a parent and
 * looks up 13 child views by id. It passes them to the constructor in parameter order, with the
 * root cast to RelativeLayout. The constructor only stores them, and getRoot returns the root.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Binding for activity_personality_question.xml. firstOption/secondOption are the option rows,
 * btnOptionA/btnOptionB the texts inside them.
 */
public final class ActivityPersonalityQuestionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  /**
   * Found by id iv_background.
   */
  @NonNull
  public final ImageView ivBackground;
  @NonNull
  public final RelativeLayout topView;
  @NonNull
  public final ImageView showDialogButton;
  /**
   * Found by id progress_image; progressText is a separate TextView from progress_text.
   */
  @NonNull
  public final ImageView progressImage;
  @NonNull
  public final TextView progressText;
  @NonNull
  public final TextView questionView;
  @NonNull
  public final LinearLayout optionsView;
  /**
   * Found by id first_option; btnOptionA is looked up by its own id btn_option_a, not through this
   * row, and the same holds for secondOption and btnOptionB.
   */
  @NonNull
  public final RelativeLayout firstOption;
  @NonNull
  public final TextView btnOptionA;
  @NonNull
  public final RelativeLayout secondOption;
  @NonNull
  public final TextView btnOptionB;
  @NonNull
  public final RelativeLayout bottomView;
  @NonNull
  public final TextView skipButton;

  /**
   * Takes 14 views in fixed order and stores them without any check, so nulls from a missing id
   * are kept.
   */
  public ActivityPersonalityQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull RelativeLayout topView,
      @NonNull ImageView showDialogButton, @NonNull ImageView progressImage,
      @NonNull TextView progressText, @NonNull TextView questionView,
      @NonNull LinearLayout optionsView, @NonNull RelativeLayout firstOption,
      @NonNull TextView btnOptionA, @NonNull RelativeLayout secondOption,
      @NonNull TextView btnOptionB, @NonNull RelativeLayout bottomView,
      @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.topView = topView;
    this.showDialogButton = showDialogButton;
    this.progressImage = progressImage;
    this.progressText = progressText;
    this.questionView = questionView;
    this.optionsView = optionsView;
    this.firstOption = firstOption;
    this.btnOptionA = btnOptionA;
    this.secondOption = secondOption;
    this.btnOptionB = btnOptionB;
    this.bottomView = bottomView;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_* attributes get no LayoutParams until it is added to a
    // container.
    View root = inflater.inflate(R.layout.activity_personality_question, null, false);
    // Arguments are positional and five are TextViews (progressText, questionView, btnOptionA,
    // btnOptionB, skipButton), so reordering these lookups still compiles but binds the wrong
    // text. A root that is not a RelativeLayout throws ClassCastException here.
    return new ActivityPersonalityQuestionBinding((RelativeLayout) root,
        root.findViewById(R.id.iv_background), root.findViewById(R.id.top_view),
        root.findViewById(R.id.show_dialog_button), root.findViewById(R.id.progress_image),
        root.findViewById(R.id.progress_text), root.findViewById(R.id.question_view),
        root.findViewById(R.id.options_view), root.findViewById(R.id.first_option),
        root.findViewById(R.id.btn_option_a), root.findViewById(R.id.second_option),
        root.findViewById(R.id.btn_option_b), root.findViewById(R.id.bottom_view),
        root.findViewById(R.id.skip_button));
  }
}
