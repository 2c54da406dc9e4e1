/*
 * Binds the dialog_exit_ads layout, whose root is a ConstraintLayout. inflate inflates it with no
 * parent and looks up five child views in a fixed order inside a labelled block. It then either
 * builds the binding or, on the first null lookup, throws a NullPointerException that names that
 * view's resource. Only the root and three TextViews are kept as fields; the CardView and the
 * Space reach the constructor but are not stored.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.calvinia.cartoon.R;

public final class DialogExitAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public DialogExitAdsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView contentCard,
      @NonNull Space space, @NonNull TextView confirmText, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAdsBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_exit_ads, null, false);
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves id holding the lookup that failed; the block ends in a return, so the lines
    // after it run only on failure.
    missingId: {
      // The CardView comes from R.id.cancel_text and the Space from R.id.sub_text. The three
      // TextViews come from tv_exit, tv_hint and tv_message, matched in that order to confirmText,
      // messageText and titleText.
      id = R.id.cancel_text;
      CardView contentCard = rootView.findViewById(id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.sub_text;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogExitAdsBinding((ConstraintLayout) rootView, contentCard, space,
          confirmText, messageText, titleText);
    }
    // For example, if tv_hint is absent, id equals R.id.tv_hint here, and the exception message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
