/*
 * Finds the neck test page's views once, while the binding is built, through LayoutBinding.find; a
 * missing id throws NullPointerException naming it. The alias fields do not search again: each
 * copies the reference held by a field declared above it, so both names point at one view object.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;
import com.calvinia.cartoon.view.TouchMatrixView;

/**
 * Views of the neck detection test page (activity_test_face_neck). imageView and ivImage are the
 * same picture view; touchMatrixView, touchView and overlayView the same gesture layer;
 * ratioSeekBar and seekBar the same neck ratio bar.
 */
public final class ActivityTestFaceNeckBinding extends LayoutBinding {
    @NonNull
    public final FrameLayout rootLayout = (FrameLayout) getRoot();
    @NonNull
    public final FrameLayout faceContainer = find(R.id.neck_face_container);
    @NonNull
    public final ImageView imageView = find(R.id.neck_image);
    /**
     * This works only because field initialisers run in the order written; moved above imageView,
     * it would copy null.
     */
    @NonNull
    public final ImageView ivImage = imageView;
    @NonNull
    public final FaceRecognitionAnimView faceAnimView = find(R.id.neck_anim);
    @NonNull
    public final TouchMatrixView touchMatrixView = find(R.id.neck_touch);
    /**
     * Copies touchMatrixView, so this alias and overlayView must stay declared after it.
     */
    @NonNull
    public final TouchMatrixView touchView = touchMatrixView;
    @NonNull
    public final TouchMatrixView overlayView = touchMatrixView;
    @NonNull
    public final ImageView btnBack = find(R.id.neck_back);
    @NonNull
    public final TextView tipView = find(R.id.neck_tip);
    @NonNull
    public final TextView ratioText = find(R.id.neck_ratio_text);
    @NonNull
    public final SeekBar ratioSeekBar = find(R.id.neck_ratio_seek);
    /**
     * Declared after ratioSeekBar, so it copies the bar that was already found rather than null.
     */
    @NonNull
    public final SeekBar seekBar = ratioSeekBar;
    @NonNull
    public final TextView btnDetect = find(R.id.neck_detect);

    private ActivityTestFaceNeckBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ActivityTestFaceNeckBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityTestFaceNeckBinding(inflater.inflate(R.layout.activity_test_face_neck, null, false));
    }
}
