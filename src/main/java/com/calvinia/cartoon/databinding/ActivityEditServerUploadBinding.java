/*
 * Binds the activity_edit_server_upload layout. inflate creates the view tree and looks up each
 * required child by id in a fixed order. It stops at the first child not found and throws a
 * NullPointerException that names it. When all ten are found, the constructor stores them under
 * their own names and again under the names the upload page reads, so several fields point at the
 * same view.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

public final class ActivityEditServerUploadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final NativeAdTemplateView adView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  // Other names the renmetia upload page uses for the same views.
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView statusText;

  /**
   * Holds the overlayLayout view, the same object as the overlayLayout field. The view with id
   * footerLayout is looked up and passed in but not kept in any field.
   */
  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final NativeAdTemplateView templateView;

  /**
   * Arguments are positional and arrive in the order inflate looks them up. So the view found
   * under footerLayout is the sixth argument and the one under overlayLayout the seventh.
   */
  public ActivityEditServerUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout footerLayout, @NonNull RelativeLayout overlayLayout,
      @NonNull RelativeLayout panelLayout, @NonNull NativeAdTemplateView adView,
      @NonNull TextView titleText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.overlayLayout = overlayLayout;
    this.panelLayout = panelLayout;
    this.adView = adView;
    this.titleText = titleText;
    this.hintText = hintText;
    this.rootLayout = rootView;
    this.root = rootView;
    this.titleBar = headerLayout;
    this.progressView = progressBar;
    this.statusText = titleText;
    this.adLayout = overlayLayout;
    this.templateView = adView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditServerUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root carries no layout params. This class has no bind
    // method, so a binding comes only from this call or the constructor.
    View rootView = inflater.inflate(R.layout.activity_edit_server_upload, null, false);
    // id is set just before each lookup, so after a break it still names the view that failed. For
    // example, if panelLayout is absent, id is R.id.panelLayout and the lookups of adView,
    // titleText and hintText never run.
    int id;
    missingId: {
      id = R.id.headerLayout;
      RelativeLayout headerLayout = rootView.findViewById(R.id.headerLayout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = rootView.findViewById(R.id.footerLayout);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      RelativeLayout overlayLayout = rootView.findViewById(R.id.overlayLayout);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      RelativeLayout panelLayout = rootView.findViewById(R.id.panelLayout);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.adView;
      NativeAdTemplateView adView = rootView.findViewById(R.id.adView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = rootView.findViewById(R.id.hintText);
      if (hintText == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout; otherwise ClassCastException
      // is thrown even though every child was found.
      return new ActivityEditServerUploadBinding((RelativeLayout) rootView, headerLayout,
          contentLayout, imageView, progressBar, footerLayout, overlayLayout, panelLayout, adView,
          titleText, hintText);
    }
    // Reached only after a break. The message carries the full resource name, such as
    // com.calvinia.cartoon:id/hintText, naming the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
