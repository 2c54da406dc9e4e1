/*
 * Wires clicks on the back icon to onClickIvBack through a debouncing listener. unbind removes
 * that listener and the target reference.
 */
package com.calvinia.cartoon.feature.evvito;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvinia.cartoon.R;

public class EvviToUploadActivity_ViewBinding implements Unbinder {
    public EvviToUploadActivity target;
    public View sourceView;

    @UiThread
    public EvviToUploadActivity_ViewBinding(EvviToUploadActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with the given description if iv_back is absent.
        sourceView = view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvviToUploadActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        
        this.target = null;
        sourceView.setOnClickListener(null);
        sourceView = null;
        
    }
}
