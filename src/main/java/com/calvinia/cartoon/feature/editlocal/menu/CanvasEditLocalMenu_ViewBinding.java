/*
 * Extends the base binding by wiring the cancel and done views to the menu's click handlers, on
 * top of binding the root view. Unbinding clears the listeners and views here, then hands over to
 * the base class to clear menuRootView. Unbind must run at most once, because both levels throw if
 * it runs again.
 */
package com.calvinia.cartoon.feature.editlocal.menu;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class CanvasEditLocalMenu_ViewBinding extends BaseEditLocalMenu_ViewBinding {
    /**
     * A field of its own for the subclass, so its unbind can detect a repeated call before it
     * touches the views.
     */
    public CanvasEditLocalMenu canvasTarget;

    public View cancelView;
    public View doneView;

    @UiThread
    public CanvasEditLocalMenu_ViewBinding(final CanvasEditLocalMenu target, View source) {
        super(target, source);
        this.canvasTarget = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClickIvMenuCancel'");
        cancelView = view;
        // ButterKnife's debouncing listener drops a further click that arrives before the first
        // one has been handled, so rapid taps do not run cancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickIvMenuCancel();
            }
        });
        // The done view is required in the same way; a layout without it throws during binding.
        view = Utils.findRequiredView(source, R.id.done, "method 'onClickIvMenuDone'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickIvMenuDone();
            }
        });
    }

    @Override
    public void unbind() {
        if (canvasTarget == null) throw new IllegalStateException("Bindings already cleared.");
        canvasTarget = null;

        // The listeners are removed before the view references are dropped, so the views no longer
        // call back into the menu.
        cancelView.setOnClickListener(null);
        cancelView = null;
        doneView.setOnClickListener(null);
        doneView = null;

        // The base class then clears menuRootView and does its own check that unbind has not
        // already run.
        super.unbind();
    }
}
