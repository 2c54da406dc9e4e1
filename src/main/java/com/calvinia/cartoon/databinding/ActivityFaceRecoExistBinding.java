/*
 * Binds the existing-photo face screen (activity_face_reco_exist) to typed fields. inflate creates
 * the tree with no parent and the LayoutBinding constructor runs. Each field initializer then
 * fetches its view with find, top to bottom. The two alias fields copy a field set just above them
 * instead of searching again.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;
import com.calvinia.cartoon.view.TouchMatrixView;

/**
 * Views of the existing-photo face page (activity_face_reco_exist). imageView and ivImage are the
 * same picture view; touchView and overlayView are the same gesture layer.
 */
public final class ActivityFaceRecoExistBinding extends LayoutBinding {
    /**
     * The root cast needs activity_face_reco_exist to have a FrameLayout root; otherwise
     * ClassCastException is thrown.
     */
    @NonNull
    public final FrameLayout container = (FrameLayout) getRoot();
    @NonNull
    public final FrameLayout faceContainer = find(R.id.face_exist_face_container);
    @NonNull
    public final ImageView imageView = find(R.id.face_exist_image);
    /**
     * Must stay below imageView: initializers run in the order written, and reading a
     * later-declared field by simple name here would not compile.
     */
    @NonNull
    public final ImageView ivImage = imageView;
    @NonNull
    public final FaceRecognitionAnimView animView = find(R.id.face_exist_anim);
    @NonNull
    public final TouchMatrixView touchView = find(R.id.face_exist_touch);
    /**
     * Same ordering rule as ivImage: it copies touchView, which is declared and set just above.
     */
    @NonNull
    public final TouchMatrixView overlayView = touchView;
    @NonNull
    public final ImageView backButton = find(R.id.face_exist_back);
    @NonNull
    public final ImageView switchFaceButton = find(R.id.face_exist_switch_face);
    @NonNull
    public final TextView doneButton = find(R.id.face_exist_done);
    @NonNull
    public final LinearLayout detectingLayout = find(R.id.face_exist_detecting);
    @NonNull
    public final TextView tipText = find(R.id.face_exist_tip);
    @NonNull
    public final ProgressBar progressBar = find(R.id.face_exist_progress);
    @NonNull
    public final TextView hintView = find(R.id.face_exist_hint);
    @NonNull
    public final LinearLayout noFaceLayout = find(R.id.face_exist_no_face);
    @NonNull
    public final TextView noFaceButton = find(R.id.face_exist_no_face_button);
    @NonNull
    public final FrameLayout loadingView = find(R.id.face_exist_loading);

    /**
     * Private, so inflate is the only way in and every instance wraps a fresh
     * activity_face_reco_exist tree.
     */
    private ActivityFaceRecoExistBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ActivityFaceRecoExistBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityFaceRecoExistBinding(inflater.inflate(R.layout.activity_face_reco_exist, null, false));
    }
}
