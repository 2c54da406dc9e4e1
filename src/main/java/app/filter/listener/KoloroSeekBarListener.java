/*
 * Seek bar listener for the Koloro adjustment sliders. On a change made by the user, it posts a
 * KoloroRenderTask, wrapped in RunnableWrapper, to the texture view's handler. The render then
 * runs on that handler with the activity's current parameters.
 */
package app.filter.listener;

import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.garviria.filterset.activity.TestKoloroActivity;
import com.garviria.filterset.view.TestKoloroTextureView;

import app.filter.thread.RunnableWrapper;

public class KoloroSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final TestKoloroActivity activity;

    public KoloroSeekBarListener(final TestKoloroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        // Changes made from code are ignored, so setting slider values programmatically does not
        // start a render or hide the preview.
        if (!b) {
            return;
        }
        // Hides the static preview so that the live texture view can be
        // seen.
        this.activity.binding.ivPreview.setVisibility(View.INVISIBLE);
        final TestKoloroTextureView textureView = this.activity.binding.textureView;
        final KoloroRenderTask renderTask = new KoloroRenderTask(this);
        final Handler handler = textureView.handler;
        // With no handler the render is skipped, though the preview is already hidden.
        if (handler != null) {
        	handler.post(new RunnableWrapper(renderTask));
        }
    }
    
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
