/*
 * Background step that decodes the image at size 1280 into scaledBitmap and saves it as a ".raw"
 * file at a built "userSrc" path stored in rawPath. It then posts OpenEditServerTask to the main
 * thread only after the write call returns.
 */
package app.album.facerecognition;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

public final class SaveRawImageTask implements Runnable {

    public final FaceRecoExistActivity activity;

    public SaveRawImageTask(FaceRecoExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scaledBitmap = ImageUtils.decodeScaledBitmap(activity.imagePath, 1280F);
        activity.rawPath = ImageUtils.buildFilePath("userSrc") + ".raw";
        ImageUtils.saveRawBitmap(
                activity.scaledBitmap, activity.rawPath);
        ThreadUtil.runDelayedOnMain(new OpenEditServerTask(this.activity), 0);
    }
}
