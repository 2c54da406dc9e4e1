package app.album.facerecognition;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

import facedetect.bean.FaceInfoBean;

import java.util.List;

/**
 * Overlay callback of FaceRecoExistActivity: when the scan ends, zooms onto a single face and
 * saves, as FaceRecoResultCallback does.
 */
public class FaceSelectCallback extends FaceRecoResultCallback {

    public FaceSelectCallback(FaceRecoExistActivity activity, List<FaceInfoBean> faces) {
        super(activity, faces);
    }
}
