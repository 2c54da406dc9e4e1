/*
 * Builds the hair try-on project from the image at the activity's imagePath. It adds that image as
 * a Project layer, detects face landmarks, and places the item's hair sticker so that two of its
 * anchor points land on two landmarks. The result goes into resultProject. A missing sticker or
 * any thrown error leaves it null and finishes the activity, while success starts the timeout
 * timer on the UI thread.
 */
package app.haircut.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.ImageLayer;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.HairItem;
import com.calvinia.cartoon.feature.haircut.HairLoadingActivity;

import app.vision.face.FaceDetectHelper;

import app.edit.util.ImageUtils;
import app.util.AssetCopier;
import app.util.CanvasRect;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

public final class HairProjectLoadRunnable implements Runnable {
    public final HairLoadingActivity activity;
    public final HairItem hairItem;

    @Override // java.lang.Runnable
    public final void run() {
        HairLoadingActivity hairLoadingActivity = this.activity;
        Objects.requireNonNull(hairLoadingActivity);
        HairStickerHelper hairStickerHelper = HairStickerHelper.getInstance();
        String imagePath = hairLoadingActivity.imagePath;
        Objects.requireNonNull(hairStickerHelper);
        Project project = null;
        try {
            // decodeFile returns null for an unreadable file; getWidth then throws, the catch
            // below swallows it, and the activity finishes.
            Bitmap image = BitmapFactory.decodeFile(imagePath);
            Project newProject = new Project(image.getWidth(), image.getHeight());
            newProject.addNewLayerFromBitmap(image, false, false);
            // The detected landmarks are kept on the shared helper, whose index and rotation are
            // also used below.
            hairStickerHelper.mappedPoints = FaceDetectHelper.instance.detectFaces(image);
            // Sticker source order: a bundled asset at the relative path first, then the local
            // file, else null, which leaves no project.
            Bitmap sticker = AssetCopier.canOpenAsset(App.context, hairItem.getRelPath()) ? ImageUtils.loadBitmap(hairItem.getRelPath()) : new File(hairItem.getLocalPath()).exists() ? BitmapFactory.decodeFile(hairItem.getLocalPath()) : null;
            if (sticker != null) {
                float[] pointsA = hairStickerHelper.mappedPoints;
                // each face takes 216 values; its landmark pairs start at offset 5
                int offsetA = hairStickerHelper.index * 216 + 5;
                // position holds sticker point A at [0],[1] and its landmark number at [2], and
                // sticker point B at [3],[4] with its landmark at [5]. Landmark n of face k reads
                // x from k*216+5+2n and y from the next slot; for example, k=1 and n=10 give x at
                // 241 and y at 242.
                PointF faceA = new PointF(pointsA[hairItem.position[2] * 2 + offsetA], pointsA[hairItem.position[2] * 2 + offsetA + 1]);
                float[] pointsB = hairStickerHelper.mappedPoints;
                int offsetB = hairStickerHelper.index * 216 + 5;
                int[] position = hairItem.position;
                PointF faceB = new PointF(pointsB[position[5] * 2 + offsetB], pointsB[position[5] * 2 + offsetB + 1]);
                PointF stickerA = new PointF(hairItem.position[0], hairItem.position[1]);
                PointF stickerB = new PointF(hairItem.position[3], hairItem.position[4]);
                Matrix matrix = new Matrix();
                Layer imageLayer = new ImageLayer();
                float[] rectPoints = ImageUtils.rectPoints(sticker.getWidth(), sticker.getHeight());
                hairStickerHelper.calculateMatrix(matrix, faceA, faceB, stickerA, stickerB, hairStickerHelper.rotation);
                // The sticker corners go through the same matrix. createBitmap with a matrix crops
                // to the mapped bounds and drops their offset, so minPoint of the mapped corners
                // is used as the layer's position.
                matrix.mapPoints(rectPoints);
                PointF minPoint = ImageUtils.minPoint(rectPoints);
                Bitmap transformed = Bitmap.createBitmap(sticker, 0, 0, sticker.getWidth(), sticker.getHeight(), matrix, true);
                imageLayer.changeImage(transformed, newProject.id, false);
                imageLayer.init(new CanvasRect(minPoint.x, minPoint.y, transformed.getWidth(), transformed.getHeight()));
                ImageUtils.recycle(transformed);
                imageLayer.isUserPicture = false;
                imageLayer.canMove = true;
                // A fresh random id taken from the low 64 bits of a UUID.
                imageLayer.id = UUID.randomUUID().getLeastSignificantBits();
                newProject.addLayer(imageLayer);
                ImageUtils.recycle(sticker);
                project = newProject;
            }
        } catch (Throwable th) {
            // Any failure, including a landmark index past the end of the array or running out of
            // memory, is only printed, and project stays null.
            th.printStackTrace();
        }
        // resultProject is overwritten even with null, so a failed load clears any earlier result.
        hairLoadingActivity.resultProject = project;
        if (project == null) {
            hairLoadingActivity.finish();
        } else {
            hairLoadingActivity.runOnUiThread(new HairLoadingTimerStartRunnable(hairLoadingActivity));
        }
    }

    public HairProjectLoadRunnable(HairLoadingActivity hairLoadingActivity, HairItem hairItem) {
        this.activity = hairLoadingActivity;
        this.hairItem = hairItem;
    }
}
