/*
 * Surface view that plays the selected template's animation: it reads the item from
 * SelectedTemplate and creates the render engine and DispersionRenderListener only when an item
 * exists. The listener and AnimationTimerTask read and write its public fields, and detaching
 * cancels the timer.
 */
package animate.render;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.view.RenderSurfaceView;

import animate.template.AnimateRenderEngine;
import app.manager.SelectedTemplate;

import app.gl.filter2.TextureProgram;

import java.util.Timer;

public class DispersionSurfaceView extends RenderSurfaceView {
    public final Context context;
    public AnimateItem animateItem;
    public AnimateRenderEngine effectRenderer;
    public TextureProgram drawer;
    public Project project;
    /**
     * Animation clock in microseconds, advanced by the timer task and read on each frame.
     */
    public long elapsedUs = 0;
    public Timer timer;
    /**
     * Set when the surface is created; until then timer ticks leave the clock unchanged.
     */
    public boolean rendered = false;
    public boolean playing = true;

    public DispersionSurfaceView(@NonNull Context context) {
        super(context, null, 0);
        this.context = context;
        init();
        animateItem = SelectedTemplate.instance.animateItem;
        if (animateItem != null) {
            effectRenderer = new AnimateRenderEngine(context);
            effectRenderer.animateItem = animateItem;
            setRenderListener(new DispersionRenderListener(this));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setProject(Project project) {
        this.project = project;
    }
}
