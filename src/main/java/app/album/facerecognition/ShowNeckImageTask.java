package app.album.facerecognition;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

/**
 * Shows the decoded picture of TestFaceNeckActivity over its blurred background: the display
 * bitmap becomes the shown image, then ApplyBitmapRunnable puts both on screen.
 */
public final class ShowNeckImageTask implements Runnable {
    public final TestFaceNeckActivity activity;
    public final Bitmap background;

    public ShowNeckImageTask(TestFaceNeckActivity activity, Bitmap background) {
        this.activity = activity;
        this.background = background;
    }

    @Override
    public final void run() {
        activity.imageBitmap = activity.displayBitmap;
        new ApplyBitmapRunnable(activity, background).run();
    }
}
