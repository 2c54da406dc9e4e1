package app.album.facerecognition;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

/**
 * Background load of FaceRecoExistActivity's picture: decode, centre and detect faces, as
 * DetectFacesTask does.
 */
public final class ExistLoadBitmapTask implements Runnable {
    public final FaceRecoExistActivity activity;

    public ExistLoadBitmapTask(FaceRecoExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new DetectFacesTask(activity).run();
    }
}
