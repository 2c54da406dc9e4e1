package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;
import com.calvinia.cartoon.view.TouchMatrixView;

/**
 * Views of the neck detection test page (activity_test_face_neck). imageView and ivImage are the
 * same picture view; touchMatrixView, touchView and overlayView the same gesture layer;
 * ratioSeekBar and seekBar the same neck ratio bar.
 */
public final class ActivityTestFaceNeckBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout faceContainer;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final FaceRecognitionAnimView faceAnimView;
    @NonNull
    public final TouchMatrixView touchMatrixView;
    @NonNull
    public final TouchMatrixView touchView;
    @NonNull
    public final TouchMatrixView overlayView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView tipView;
    @NonNull
    public final TextView ratioText;
    @NonNull
    public final SeekBar ratioSeekBar;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView btnDetect;

    public ActivityTestFaceNeckBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout faceContainer,
                                       @NonNull ImageView imageView, @NonNull FaceRecognitionAnimView faceAnimView,
                                       @NonNull TouchMatrixView touchMatrixView, @NonNull ImageView btnBack,
                                       @NonNull TextView tipView, @NonNull TextView ratioText,
                                       @NonNull SeekBar ratioSeekBar, @NonNull TextView btnDetect) {
        this.rootLayout = rootLayout;
        this.faceContainer = faceContainer;
        this.imageView = imageView;
        this.ivImage = imageView;
        this.faceAnimView = faceAnimView;
        this.touchMatrixView = touchMatrixView;
        this.touchView = touchMatrixView;
        this.overlayView = touchMatrixView;
        this.btnBack = btnBack;
        this.tipView = tipView;
        this.ratioText = ratioText;
        this.ratioSeekBar = ratioSeekBar;
        this.seekBar = ratioSeekBar;
        this.btnDetect = btnDetect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityTestFaceNeckBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_test_face_neck, null, false));
    }

    @NonNull
    public static ActivityTestFaceNeckBinding bind(@NonNull View root) {
        return new ActivityTestFaceNeckBinding((FrameLayout) root,
                root.findViewById(R.id.neck_face_container),
                root.findViewById(R.id.neck_image),
                root.findViewById(R.id.neck_anim),
                root.findViewById(R.id.neck_touch),
                root.findViewById(R.id.neck_back),
                root.findViewById(R.id.neck_tip),
                root.findViewById(R.id.neck_ratio_text),
                root.findViewById(R.id.neck_ratio_seek),
                root.findViewById(R.id.neck_detect));
    }
}
