package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;
import com.calvinia.cartoon.view.TouchMatrixView;

/**
 * Views of the existing-photo face page (activity_face_reco_exist). imageView and ivImage are the
 * same picture view; touchView and overlayView are the same gesture layer.
 */
public final class ActivityFaceRecoExistBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout faceContainer;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final FaceRecognitionAnimView animView;
    @NonNull
    public final TouchMatrixView touchView;
    @NonNull
    public final TouchMatrixView overlayView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView switchFaceButton;
    @NonNull
    public final TextView doneButton;
    @NonNull
    public final LinearLayout detectingLayout;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final LinearLayout noFaceLayout;
    @NonNull
    public final TextView noFaceButton;
    @NonNull
    public final FrameLayout loadingView;

    public ActivityFaceRecoExistBinding(@NonNull FrameLayout container, @NonNull FrameLayout faceContainer,
                                        @NonNull ImageView imageView, @NonNull FaceRecognitionAnimView animView,
                                        @NonNull TouchMatrixView touchView, @NonNull ImageView backButton,
                                        @NonNull ImageView switchFaceButton, @NonNull TextView doneButton,
                                        @NonNull LinearLayout detectingLayout, @NonNull TextView tipText,
                                        @NonNull ProgressBar progressBar, @NonNull TextView hintView,
                                        @NonNull LinearLayout noFaceLayout, @NonNull TextView noFaceButton,
                                        @NonNull FrameLayout loadingView) {
        this.container = container;
        this.faceContainer = faceContainer;
        this.imageView = imageView;
        this.ivImage = imageView;
        this.animView = animView;
        this.touchView = touchView;
        this.overlayView = touchView;
        this.backButton = backButton;
        this.switchFaceButton = switchFaceButton;
        this.doneButton = doneButton;
        this.detectingLayout = detectingLayout;
        this.tipText = tipText;
        this.progressBar = progressBar;
        this.hintView = hintView;
        this.noFaceLayout = noFaceLayout;
        this.noFaceButton = noFaceButton;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return container;
    }

    @NonNull
    public static ActivityFaceRecoExistBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_face_reco_exist, null, false));
    }

    @NonNull
    public static ActivityFaceRecoExistBinding bind(@NonNull View root) {
        return new ActivityFaceRecoExistBinding((FrameLayout) root,
                root.findViewById(R.id.face_exist_face_container),
                root.findViewById(R.id.face_exist_image),
                root.findViewById(R.id.face_exist_anim),
                root.findViewById(R.id.face_exist_touch),
                root.findViewById(R.id.face_exist_back),
                root.findViewById(R.id.face_exist_switch_face),
                root.findViewById(R.id.face_exist_done),
                root.findViewById(R.id.face_exist_detecting),
                root.findViewById(R.id.face_exist_tip),
                root.findViewById(R.id.face_exist_progress),
                root.findViewById(R.id.face_exist_hint),
                root.findViewById(R.id.face_exist_no_face),
                root.findViewById(R.id.face_exist_no_face_button),
                root.findViewById(R.id.face_exist_loading));
    }
}
