/*
 * Inflates a menu from a ViewStub the first time it is shown, binds its views with ButterKnife,
 * then shows or hides its root view. The inflation happens once, guarded by initialized, and the
 * subclass hook onInflated runs immediately after binding. Later calls only change the root's
 * visibility between VISIBLE and GONE.
 */
package com.calvinia.cartoon.feature.editlocal.menu;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.renmetia.listener.ConsumeTouchListener;

public abstract class BaseEditLocalMenu {
    public boolean initialized = false;
    public EditLocalActivity activity;
    @BindView(R.id.menu_root_view)
    public ViewGroup menuRootView;
    public View inflatedView;
    public int stubId;

    public BaseEditLocalMenu(EditLocalActivity activity, int stubId) {
        this.activity = activity;
        this.stubId = stubId;
    }

    public void setVisible(boolean visible) {
        if (!initialized) {
            // Hiding a menu that was never shown returns early, so the stub stays uninflated.
            if (!visible)
                return;
            ViewStub stub = activity.findViewById(stubId);
            if (stub != null && !initialized) {
                inflatedView = stub.inflate();
                inflatedView.setOnTouchListener(ConsumeTouchListener.INSTANCE);
                ButterKnife.bind(this, inflatedView);
                // The flag is set before onInflated runs, so the subclass already sees the menu as
                // initialized.
                initialized = true;
                onInflated();
            }
        }
        menuRootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public abstract void onInflated();
}
