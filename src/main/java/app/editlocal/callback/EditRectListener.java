/*
 * Receives rectangle updates from the eraser renderer and applies them to the activity's rect
 * overlay on the main thread.
 */
package app.editlocal.callback;

import android.view.View;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.feature.edit.render.EraserRenderer;
import app.util.ThreadUtil;

public class EditRectListener implements EraserRenderer.Callback {

    public final EditLocalActivity activity;

    public EditRectListener(EditLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRectUpdated(boolean show, float[] rect) {
        // 主線程非同步執行
        ThreadUtil.runDelayedOnMain(() -> {
            // A hidden rectangle uses INVISIBLE, which keeps the view's layout space. The rect is
            // applied even when hidden, and the array is the caller's own reference, not a copy.
            activity.binding.rectView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            activity.binding.rectView.setRect(rect);
        }, 0L);

    }
}
