package app.privivia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import java.util.Objects;

import app.main.core.status.StatusBarHelper;
import app.statusbar.listener.StatusBarListener;
import app.statusbar.listener.StatusInfo;

/**
 * Once the status bar is ready, moves the view below it. It adds top padding when hasStatusBar is
 * set, otherwise it sets the top margin. A null view is left alone.
 */
public final class StatusBarPaddingCallback implements StatusBarListener {
    public final PriviViaUploadActivity activity;
    public final boolean hasStatusBar;
    public final View view;

    @Override // app.statusbar.listener.StatusBarListener
    public final void onStatusBarReady(StatusInfo statusInfo) {
        Activity activity2 = this.activity;
        View view2 = this.view;
        boolean z = this.hasStatusBar;
        Objects.requireNonNull(activity2);
        if (view2 != null) {
            int statusBarHeight = StatusBarHelper.getInstance().getStatusBarHeight(activity2.getWindow());
            if (z) {
                // Adds to the existing top padding, so every call pushes the content down again.
                view2.setPadding(view2.getPaddingLeft(), view2.getPaddingTop() + statusBarHeight, view2.getPaddingRight(), view2.getPaddingBottom());
                return;
            }
            // Replaces the old top margin. The layout params must be MarginLayoutParams, or the
            // cast throws ClassCastException.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
            marginLayoutParams.topMargin = statusBarHeight;
            view2.setLayoutParams(marginLayoutParams);
        }
    }

    public StatusBarPaddingCallback(PriviViaUploadActivity priviViaUploadActivity, View view2, boolean z) {
        this.activity = priviViaUploadActivity;
        this.view = view2;
        this.hasStatusBar = z;
    }
}
