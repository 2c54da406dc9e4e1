/*
 * Runs on the render view's handler. It unpauses the render helper, renders the activity's
 * selected index, then hands a PreviewApplyRunnable to the UI thread.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.editor.touch.v2.CartoonFilter;

public final class PreviewRenderRunnable implements Runnable {
    public final PreviewRefreshRunnable refresher;

    @Override
    public final void run() {
        EditServerActivity activity = refresher.activity;
        CartoonFilter renderHelper = activity.renderHelper;
        renderHelper.paused = false;
        renderHelper.render(activity.selectedIndex);
        // The apply step changes views, so it must run on the UI thread, not this one.
        refresher.activity.runOnUiThread(new PreviewApplyRunnable(refresher));
    }

    public PreviewRenderRunnable(PreviewRefreshRunnable previewRefreshRunnable) {
        this.refresher = previewRefreshRunnable;
    }
}
