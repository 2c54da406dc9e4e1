/*
 * Binds menu_root_view from the inflated layout into the menu's menuRootView field, and clears
 * that field again on unbind.
 */
package com.calvinia.cartoon.feature.editlocal.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class BaseEditLocalMenu_ViewBinding implements Unbinder {
    public BaseEditLocalMenu target;

    @UiThread
    public BaseEditLocalMenu_ViewBinding(BaseEditLocalMenu target, View source) {
        this.target = target;

        // ButterKnife throws if the id is missing or the view is not a ViewGroup, so the layout
        // must contain this root.
        target.menuRootView = Utils.findRequiredViewAsType(source, R.id.menu_root_view, "field 'menuRootView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseEditLocalMenu target = this.target;
        // Unbind may run only once; a second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuRootView = null;
    }
}
