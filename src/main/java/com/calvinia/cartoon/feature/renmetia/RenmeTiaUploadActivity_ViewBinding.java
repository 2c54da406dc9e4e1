/*
 * Binds the upload screen's single back view. The constructor finds the view, stores it and sets a
 * debounced listener. unbind() clears target, removes the listener and drops the view, and throws
 * if called a second time.
 */
package com.calvinia.cartoon.feature.renmetia;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvinia.cartoon.R;

/**
 * Connects the back view to RenmeTiaUploadActivity.onClickBack(). That view must exist in the
 * layout.
 */
public class RenmeTiaUploadActivity_ViewBinding implements Unbinder {
   public RenmeTiaUploadActivity target;
   public View viewBack;

   @UiThread
   public RenmeTiaUploadActivity_ViewBinding(final RenmeTiaUploadActivity target, View source) {
      this.target = target;
      View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
      this.viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickBack();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      if (this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is cleared first, so a repeat call fails at the check above.
         this.target = null;
         this.viewBack.setOnClickListener(null);
         this.viewBack = null;
      }
   }
}
