/*
 * Prepares the upload screen's project from its source image before moving on. It may blur the
 * source into a chosen layer and export a dispersion. For one mix item id it also inserts a
 * segmented cutout layer. It then either runs the mix helper or posts a finishing runnable to the
 * UI thread.
 */
package app.privivia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garviria.picsfeature.bean.layer.ImageLayer;
import com.garviria.picsfeature.bean.layer.Layer;
import com.mainli.blur.BitmapBlur;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.feature.export.effect.DispersionExporter;
import app.edit.mix.ZendaRaHelper;
import app.edit.util.ImageUtils;
import app.manager.MixConfigManager;
import app.util.CanvasRect;
import sdk.vision.segment.ImageSegmenter;

public final class UploadProcessRunnable implements Runnable {
    public final PriviViaUploadActivity activity;

    public UploadProcessRunnable(PriviViaUploadActivity priviViaUploadActivity) {
        this.activity = priviViaUploadActivity;
    }

    @Override
    public final void run() {
        // A layerIndex of -1 skips the blurred layer; otherwise that layer's image becomes the
        // source blurred with 6.0.
        if (activity.layerIndex != -1) {
            Bitmap blur = BitmapBlur.blur(activity.sourceBitmap, 6.0f);
            activity.project.layers.get(activity.layerIndex).changeImage(blur, activity.project.id);
        }
        if (activity.mixItem.dispersionBean != null) {
            // Runs only when the mix item has a dispersion bean, and reports through a
            // PathCallback on the activity.
            DispersionExporter.exportDispersion(activity.sourceBitmap, new PathCallback(activity));
        }
        if (activity.mixItem.id == 990046) {
            Layer imageLayer = new ImageLayer();
            Bitmap decodeFile = BitmapFactory.decodeFile(activity.imagePath);
            // The segmenter is released right after use, and both bitmaps are recycled once handed
            // to the layer.
            Bitmap segment = ImageSegmenter.segment(decodeFile, false);
            ImageSegmenter.release();
            imageLayer.changeImage(segment, activity.project.id);
            ImageUtils.recycle(decodeFile);
            ImageUtils.recycle(segment);
            imageLayer.init(new CanvasRect(45.0f, 1515.0f, 125.0f, 125.0f));
            // Index 6 requires the project to hold at least six layers, or add throws
            // IndexOutOfBoundsException.
            activity.project.layers.add(6, imageLayer);
        }
        // The branch is chosen by mixIndex, while the mix item is looked up by mixId.
        if (activity.mixIndex != -1) {
            MixItem item = MixConfigManager.instance.getMixItem(activity.mixId);
            ZendaRaHelper.getInstance().process(item, activity.resultPath, null, new RenmeTiaPage(activity));
        } else {
            activity.runOnUiThread(new FinishUploadRunnable(activity));
        }
    }
}
