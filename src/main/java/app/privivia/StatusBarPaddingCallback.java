/*
 * Keeps a view clear of the status bar once the bar's height is known. With hasStatusBar, the
 * height is added to the view's existing top padding; without it, the height replaces the view's
 * top margin. A null view is left unchanged.
 */
package app.privivia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import java.util.Objects;

import app.main.core.status.StatusBarHelper;
import app.statusbar.listener.StatusBarListener;
import app.statusbar.listener.StatusInfo;

public final class StatusBarPaddingCallback implements StatusBarListener {
    public final PriviViaUploadActivity activity;
    /**
     * True selects the padding adjustment, false the margin adjustment.
     */
    public final boolean hasStatusBar;
    public final View view;

    @Override // app.statusbar.listener.StatusBarListener
    public final void onStatusBarReady(StatusInfo statusInfo) {
        Activity host = this.activity;
        Objects.requireNonNull(host);
        if (view != null) {
            // The height is read from the host activity's window at callback time, not from the
            // passed status info.
            int statusBarHeight = StatusBarHelper.getInstance().getStatusBarHeight(host.getWindow());
            if (hasStatusBar) {
                // Padding is added to what is there, e.g. 10 plus a 24 height gives 34, so each
                // further call moves the content down again.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
                return;
            }
            // The layout params must be margin params, or the cast throws ClassCastException; the
            // top margin is replaced, not added to.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.topMargin = statusBarHeight;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public StatusBarPaddingCallback(PriviViaUploadActivity priviViaUploadActivity, View view, boolean hasStatusBar) {
        this.activity = priviViaUploadActivity;
        this.view = view;
        this.hasStatusBar = hasStatusBar;
    }
}
