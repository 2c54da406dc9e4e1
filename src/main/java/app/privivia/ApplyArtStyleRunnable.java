/*
 * Prepares a photo for one layer of the upload activity's project and hands the result to an
 * ArtStyleResultCallback. It reads the project, layer index and image path from the activity,
 * decodes and segments the image, and places the layer on the canvas according to
 * styleParams.scaleType. It then either runs the chosen art style through ArtStyleManager or, when
 * no style is chosen, passes the segmented bitmap straight to the callback.
 */
package app.privivia;

import android.graphics.Bitmap;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.edit.util.ImageUtils;
import app.feature.export.effect.DefaultInstanceHolder;
import app.feature.export.effect.MaskedFilterCallback;
import animate.template.AnimateTemplate;
import app.util.CanvasRect;
import sdk.vision.segment.ImageSegmenter;
import core.data.ArtStyleManager;
import lightcone.com.pack.bean.ArtStyle;

public final class ApplyArtStyleRunnable implements Runnable {
    public final PriviViaUploadActivity activity;
    public final AnimateTemplate.AnimateParam styleParams;

    public ApplyArtStyleRunnable(PriviViaUploadActivity activity, AnimateTemplate.AnimateParam styleParams) {
        this.activity = activity;
        this.styleParams = styleParams;
    }

    @Override
    public final void run() {
        DefaultInstanceHolder holder = DefaultInstanceHolder.INSTANCE;
        Project project = activity.project;
        int layerIndex = activity.layerIndex;
        String imagePath = activity.imagePath;
        ArtStyleResultCallback callback = new ArtStyleResultCallback(activity);
        Layer layer = project.layers.get(layerIndex);
        Bitmap bitmap = ImageUtils.decodeBitmap(imagePath, 2048);
        Bitmap sourceBitmap = ImageSegmenter.segment(bitmap, false);
        // A one-element array, so the same segmented bitmap can be handed to MaskedFilterCallback
        // and read back as bitmaps[0] in the no-style branch.
        Bitmap[] bitmaps = {sourceBitmap};
        // 0: fit to the layer's own ratio, 1: fill the whole canvas, 2: fit to the image's ratio
        int scaleType = styleParams.scaleType;
        // Any scaleType other than 0, 1 or 2 leaves the layer's earlier placement untouched.
        if (scaleType != 0) {
            if (scaleType != 1) {
                if (scaleType == 2) {
                    // Example: a 1000x500 segmented bitmap gives a ratio of 2.0, and fitRect gets
                    // the project size together with 2.0.
                    layer.init(ImageUtils.fitRect(project.width, project.height,
                            (float) sourceBitmap.getWidth() / sourceBitmap.getHeight()));
                }
            } else {
                layer.init(new CanvasRect(0.0F, 0.0F, project.width, project.height));
            }
        } else {
            layer.init(ImageUtils.fitRect(project.width, project.height, (float) layer.width / layer.height));
        }
        int artId = styleParams.artId;
        // An artId of 0 means no style; otherwise the intensity is set on the style before it is
        // applied.
        if (artId != 0) {
            ArtStyle style = ArtStyleManager.instance.getArtStyle(artId);
            style.setIntensity(styleParams.intensity);
            ArtStyleManager.instance.applyStyle(style, sourceBitmap,
                    new MaskedFilterCallback(holder, sourceBitmap, layer, project, bitmaps, callback));
        } else {
            callback.onCallback(bitmaps[0]);
        }
    }
}
