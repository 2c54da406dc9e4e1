/*
 * Renderer for the edit activity's RenderSurfaceView. onCreateTexture lazily builds the activity's
 * TextureProgram and FaceReshaper, renders the reshaped image and draws it across the given size.
 * onRelease frees both and clears the fields. The GL objects are stored on the activity, so they
 * persist between calls until onRelease.
 */
package app.renmetia;

import android.opengl.GLES20;

import app.face.reshape3.FaceReshaper;
import app.gl.filter2.EglCore;
import app.gl.filter2.EglSurface;
import app.gl.filter2.TextureProgram;
import app.gl.util.TextureUtils;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

public class RenderCallbacks implements RenderSurfaceView.Renderer {

    public final RenmeTiaEditActivity activity;

    public RenderCallbacks(RenmeTiaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onCreateTexture(int width, int height) {
        if (activity.textureProgram == null) {
            activity.textureProgram  = new TextureProgram();
        }
        // The reshaper is created and loaded only once; later calls reuse it, so a new width and
        // height do not rebuild it.
        if (activity.reshaper == null) {
            activity.reshaper = new FaceReshaper(width, height);
            activity.reshaper.loadImage(activity.imagePath);
        }
        int tex = activity.reshaper.renderReshaped();
        // The viewport is set on every call so the draw covers the full width and height passed
        // in.
        GLES20.glViewport(0, 0, width, height);
        activity.textureProgram.drawTexture(null, null, TextureUtils.IDENTITY_MATRIX, null, tex, true);
        return tex;
    }

    @Override
    public void onFrameStart(EglCore core) {

    }

    @Override
    public void onFrameEnd(EglCore core, EglSurface surface) {

    }

    @Override
    public void onRelease() {
        // Each field is set to null after release, so the next onCreateTexture builds new objects
        // instead of using freed GL resources.
        if (activity.reshaper != null) {
            activity.reshaper.release();
            activity.reshaper = null;
        }
        if (activity.textureProgram != null) {
            activity.textureProgram.release();
            activity.textureProgram = null;
        }
    }
}
