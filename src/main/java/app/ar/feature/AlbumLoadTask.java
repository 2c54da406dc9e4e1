/*
 * Decodes the image at path, passing 2048 to ImageUtils.decodeBitmap, and runs face detection on
 * the bitmap. It counts the faces that parseFaces returns and posts ImportResultTask to the main
 * thread with that count, the path and the bitmap.
 */
package app.ar.feature;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.ar.ArAlbumActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import app.vision.face.FaceDetectHelper;

import java.util.ArrayList;

public final class AlbumLoadTask implements Runnable {
    public final ArAlbumActivity activity;
    public final String path;

    public AlbumLoadTask(ArAlbumActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        Bitmap bitmap = ImageUtils.decodeBitmap(path, 2048.0F);
        float[] faceData = FaceDetectHelper.instance.detectFaceData(bitmap);
        // The cast assumes parseFaces returns an ArrayList; only the size of that list is kept.
        int faceCount = ((ArrayList) FaceDetectHelper.instance.parseFaces(faceData, false)).size();
        ThreadUtil.runDelayedOnMain(new ImportResultTask(activity, faceCount, path, bitmap), 0L);
    }
}
