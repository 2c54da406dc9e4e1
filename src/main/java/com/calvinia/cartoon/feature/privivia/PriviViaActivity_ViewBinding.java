/*
 * Finds four image views in the given source view and attaches a click handler to each one that
 * calls the matching method on the activity. It keeps each view so that unbind can later detach
 * the handlers. The constructor binds everything, and unbind releases the target, listeners and
 * views exactly once.
 */
package com.calvinia.cartoon.feature.privivia;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.calvinia.cartoon.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PriviViaActivity_ViewBinding implements Unbinder {
    public PriviViaActivity target;

    public View viewIvVip;

    public View viewIvSave;

    public View viewIvPlay;

    public View viewIvBack;

    @UiThread
    public PriviViaActivity_ViewBinding(final PriviViaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the text passed here names
        // the handler in that error. Each listener is a DebouncingOnClickListener, which filters
        // out rapid repeat clicks before calling doClick.
        view = Utils.findRequiredView(source, R.id.iv_vip, "method 'onClickIvVip'");
        viewIvVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvVip();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClickIvSave'");
        viewIvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClickIvPlay'");
        viewIvPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvPlay();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onCLickIvBack'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLickIvBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener removes the anonymous handler, which captures the activity, so
        // the views no longer reach it.
        viewIvVip.setOnClickListener(null);
        viewIvVip = null;
        viewIvSave.setOnClickListener(null);
        viewIvSave = null;
        viewIvPlay.setOnClickListener(null);
        viewIvPlay = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
