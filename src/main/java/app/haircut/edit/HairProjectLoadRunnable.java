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
        HairItem hairItem = this.hairItem;
        Objects.requireNonNull(hairLoadingActivity);
        HairStickerHelper hairStickerHelper = HairStickerHelper.getInstance();
        String str = hairLoadingActivity.imagePath;
        Objects.requireNonNull(hairStickerHelper);
        Project project = null;
        try {
            // decodeFile returns null for an unreadable path. The resulting exception lands in the
            // catch and leaves project null.
            Bitmap decodeFile = BitmapFactory.decodeFile(str);
            Project project2 = new Project(decodeFile.getWidth(), decodeFile.getHeight());
            project2.addNewLayerFromBitmap(decodeFile, false, false);
            hairStickerHelper.mappedPoints = FaceDetectHelper.instance.detectFaces(decodeFile);
            // Loads the sticker from assets when the relative path opens there, otherwise from the
            // local file. With neither, no project is built.
            Bitmap loadBitmap = AssetCopier.canOpenAsset(App.context, hairItem.getRelPath()) ? ImageUtils.loadBitmap(hairItem.getRelPath()) : new File(hairItem.getLocalPath()).exists() ? BitmapFactory.decodeFile(hairItem.getLocalPath()) : null;
            if (loadBitmap != null) {
                float[] fArr = hairStickerHelper.mappedPoints;
                // each face takes 216 values; its landmark pairs start at offset 5
                int i2 = hairStickerHelper.index * 216 + 5;
                // position[2] and position[5] are landmark indices. For example, face 1 and
                // landmark 10 read x at 1*216+5+20 = 241 and y at 242.
                PointF pointF = new PointF(fArr[hairItem.position[2] * 2 + i2], fArr[hairItem.position[2] * 2 + i2 + 1]);
                float[] fArr2 = hairStickerHelper.mappedPoints;
                int i3 = hairStickerHelper.index * 216 + 5;
                int[] iArr = hairItem.position;
                PointF pointF2 = new PointF(fArr2[iArr[5] * 2 + i3], fArr2[iArr[5] * 2 + i3 + 1]);
                // position[0..1] and [3..4] are the sticker points paired with those two landmarks
                // for calculateMatrix.
                PointF pointF3 = new PointF(hairItem.position[0], hairItem.position[1]);
                PointF pointF4 = new PointF(hairItem.position[3], hairItem.position[4]);
                Matrix matrix = new Matrix();
                Layer imageLayer = new ImageLayer();
                float[] rectPoints = ImageUtils.rectPoints(loadBitmap.getWidth(), loadBitmap.getHeight());
                hairStickerHelper.calculateMatrix(matrix, pointF, pointF2, pointF3, pointF4, hairStickerHelper.rotation);
                // Mapping the sticker's corners gives its transformed bounds; their minimum
                // becomes the layer's top-left.
                matrix.mapPoints(rectPoints);
                PointF minPoint = ImageUtils.minPoint(rectPoints);
                Bitmap createBitmap = Bitmap.createBitmap(loadBitmap, 0, 0, loadBitmap.getWidth(), loadBitmap.getHeight(), matrix, true);
                imageLayer.changeImage(createBitmap, project2.id, false);
                imageLayer.init(new CanvasRect(minPoint.x, minPoint.y, createBitmap.getWidth(), createBitmap.getHeight()));
                ImageUtils.recycle(createBitmap);
                imageLayer.isUserPicture = false;
                imageLayer.canMove = true;
                imageLayer.id = UUID.randomUUID().getLeastSignificantBits();
                project2.addLayer(imageLayer);
                ImageUtils.recycle(loadBitmap);
                project = project2;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Stored even when null. A null project finishes the activity instead of starting the
        // timeout timer.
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
