/*
 * Checkbox listener for the Koloro screen that re-renders the texture view after a change. It does
 * nothing until the texture view has a feature render. After that, it hides the static preview and
 * posts a KoloroCheckRenderTask, wrapped in RunnableWrapper, to the texture view's handler.
 */
package app.filter.listener;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import com.garviria.filterset.activity.TestKoloroActivity;
import com.garviria.filterset.view.TestKoloroTextureView;

import app.filter.thread.RunnableWrapper;

public class KoloroCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final TestKoloroActivity activity;

    public KoloroCheckListener(final TestKoloroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // Without a feature render there is nothing to draw into, so the preview is left as is.
        if (this.activity.binding.textureView.getFeatureRender() == null) {
            return;
        }
        this.activity.binding.ivPreview.setVisibility(View.INVISIBLE);
        final TestKoloroTextureView textureView = this.activity.binding.textureView;
        final Runnable renderTask = new KoloroCheckRenderTask(this);
        final Handler handler = textureView.handler;
        // With no handler the render is skipped, but the preview has already been hidden by this
        // point.
        if (handler != null) {
        	handler.post(new RunnableWrapper(renderTask));
        }
    }
}
