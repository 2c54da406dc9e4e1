package app.album.facerecognition;

import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

/**
 * "Reselect" on FaceRecognitionActivity's no-face layout: back to the album, logged per template
 * type as FaceRecognitionClickListener does.
 */
public final class PreviewController implements View.OnClickListener {
    public final FaceRecognitionActivity activity;

    public PreviewController(FaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new FaceRecognitionClickListener(activity).onClick(view);
    }
}
