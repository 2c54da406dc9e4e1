/*
 * Loads the activity's image into a 1080x1080 FaceReshaper and turns the reshaped output into a
 * texture stored in textureId. It then releases the reshaper and hands SaveResultTask2 to the
 * shared executor.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;

import app.face.reshape3.FaceReshaper;
import app.util.ThreadUtil;
import app.gl.util.TextureUtils;

public final class RenmeTiaEditLoader implements Runnable {
    public final RenmeTiaEditActivity activity;

    public RenmeTiaEditLoader(RenmeTiaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FaceReshaper reshaper = new FaceReshaper(1080, 1080);
        reshaper.loadImage(activity.imageInfo.imagePath);
        activity.textureId = TextureUtils.createTexture(reshaper.renderReshaped(), 1080, 1080, true);
        // Release comes after createTexture, so the reshaped output is still available while the
        // texture is built.
        reshaper.release();

        ThreadUtil.executor.execute(new SaveResultTask2(activity));
    }
}
