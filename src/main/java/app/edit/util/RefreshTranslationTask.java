package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.editor.touch.v2.CartoonPreviewView;

import app.util.ThreadUtil;

/**
 * Applies the saved vertical translation to the preview when pending,
 * reloads the selected panel and schedules a refresh after 200 ms.
 * <p>
 * Usage:
 *
 * <blockquote>
 * <pre>{@code
 * new RefreshTranslationTask(activity, previewView).run();
 * }</pre>
 * </blockquote>
 *
 */
public final class RefreshTranslationTask implements Runnable {

    public final EditServerActivity activity;
    public final CartoonPreviewView preview;

    public RefreshTranslationTask(EditServerActivity a, CartoonPreviewView v) {
        this.activity = a;
        this.preview = v;
    }

    /**
     * tranY5 is applied and redrawn only while fromHistoryPending is set. The panel reload and the
     * delayed refresh always run.
     */
    @Override
    public final void run() {
        EditServerActivity a = activity;

        // Apply saved translation when pending
        if (a.fromHistoryPending) {
            preview.tranY = a.projectServer.tranY5;
            preview.invalidate();
        }

        // Reload the panel for the selected index
        a.renderHelper.reloadPanel(a.selectedIndex);

        // The refresh is posted on the main thread 200 ms after this reload.
        ThreadUtil.runDelayedOnMain(
                new DelayedTimerRefreshRunnable(a),
                200L
        );
    }
}
