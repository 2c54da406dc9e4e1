package app.renmetia;

import android.os.Handler;
import android.text.TextUtils;

import app.ads.Callback;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

import d.m.a.o.j.renmetia.RenmeTiaHistory;

public class TextResultListener implements Callback {

    public final RenmeTiaEditActivity activity;

    public TextResultListener(RenmeTiaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(Object value) {
        String imagePath = (String) value;
        // A null or empty path hides progress and skips the reload, the history save and
        // the preview refresh.
        if (TextUtils.isEmpty(imagePath)) {
            this.activity.setProgressVisible(false);
            return;
        }
        RenderSurfaceView renderView = this.activity.binding.renderView;
        SaveTextRunnable saveTask = new SaveTextRunnable(this, imagePath);
        // Runs on the render thread only once its handler exists
        Handler glHandler = renderView.glHandler;
        // With no handler yet, the image is not reloaded, but progress is still hidden and the
        // state is still saved.
        if (glHandler != null) {
            glHandler.post(saveTask);
        }
        this.activity.setProgressVisible(false);
        // History is keyed by imagePath together with the current tool state list.
        RenmeTiaHistory.getInstance().saveState(imagePath, this.activity.binding.tools.stateList);
        this.activity.refreshPreview();
    }
}
