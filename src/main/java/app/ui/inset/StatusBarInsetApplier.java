/*
 * Pushes a view below the status bar by the height the helper reports for the activity's window.
 * It applies the height either as extra top padding or as the top margin, and never reads the
 * insets passed in.
 */
package app.ui.inset;

import android.view.View;
import android.view.ViewGroup;

import com.calvinia.cartoon.feature.base.BaseActivity;

import app.main.core.status.StatusBarHelper;
import app.main.core.status.inset.InsetApplier;
import app.main.core.status.inset.InsetInfo;

public final class StatusBarInsetApplier implements InsetApplier {

    public final BaseActivity activity;
    public final View view;
    public final boolean usePadding;

    public StatusBarInsetApplier(BaseActivity activity, View view, boolean usePadding) {
        this.activity = activity;
        this.view = view;
        this.usePadding = usePadding;
    }

    @Override
    public void apply(InsetInfo insets) {
        // A null view makes this call do nothing.
        if (view == null) return;
        StatusBarHelper helper = StatusBarHelper.getInstance();
        int statusBarHeight = helper.getStatusBarHeight(activity.getWindow());
        if (usePadding) {
            // Padding is added to the current top, so each call adds the height again; the margin
            // branch replaces the margin instead.
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(),
                    view.getPaddingBottom()
            );
        } else {
            // The cast throws ClassCastException unless the layout params are margin params, and
            // setLayoutParams is needed for the new margin to take effect.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = statusBarHeight;
            view.setLayoutParams(params);
        }
    }
}
