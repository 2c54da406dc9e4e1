/*
 * Holds typed references to the views of activity_face_recognition. inflate builds the tree
 * without a parent and passes its root to bind. bind finds the 21 child views with findViewById
 * and hands them to the constructor in parameter order, with the root cast to FrameLayout. The
 * constructor only stores them, and getRoot returns bgLayout. A missing id is not reported here:
 * findViewById returns null, and that null is stored in the field.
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
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;
import com.calvinia.cartoon.view.TouchMatrixView;

/**
 * Views of the face recognition page (activity_face_recognition). bgLayout is the root; the
 * picture (ivImage), the face boxes (animView) and the overlays added later sit in faceLayout,
 * under the gesture layer touchView.
 */
public final class ActivityFaceRecognitionBinding implements ViewBinding {
    /**
     * The root; bind casts the inflated view to FrameLayout before it arrives here.
     */
    @NonNull
    public final FrameLayout bgLayout;
    /**
     * Found by id face_reco_face_layout.
     */
    @NonNull
    public final FrameLayout faceLayout;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final View selectMask;
    @NonNull
    public final FaceRecognitionAnimView animView;
    @NonNull
    public final TouchMatrixView touchView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivMultiFace;
    @NonNull
    public final ImageView switchFaceButton;
    @NonNull
    public final TextView btnRetry;
    /**
     * Found by id face_reco_loading; tvRecognitionText and progressBar are looked up by their own
     * ids, not through this layout.
     */
    @NonNull
    public final LinearLayout layoutLoading;
    @NonNull
    public final TextView tvRecognitionText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView layoutTip;
    @NonNull
    public final TextView layoutMultiFaceTip;
    /**
     * Found by id face_reco_select_tip_layout.
     */
    @NonNull
    public final TextView layoutSelectTip;
    /**
     * Found by id face_reco_select_face; selectFaceTip comes from face_reco_select_face_tip.
     */
    @NonNull
    public final LinearLayout selectFaceLayout;
    @NonNull
    public final TextView selectFaceTip;
    @NonNull
    public final LinearLayout layoutPanel;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final LinearLayout noFaceLayout;
    @NonNull
    public final TextView noFaceButton;

    /**
     * Takes the 22 views in the same order as bind's arguments and stores each one; nothing is
     * looked up or checked here, so a null passed in is kept as-is.
     */
    public ActivityFaceRecognitionBinding(@NonNull FrameLayout bgLayout, @NonNull FrameLayout faceLayout,
                                          @NonNull ImageView ivImage, @NonNull View selectMask,
                                          @NonNull FaceRecognitionAnimView animView, @NonNull TouchMatrixView touchView,
                                          @NonNull ImageView ivBack, @NonNull ImageView ivMultiFace,
                                          @NonNull ImageView switchFaceButton, @NonNull TextView btnRetry,
                                          @NonNull LinearLayout layoutLoading, @NonNull TextView tvRecognitionText,
                                          @NonNull ProgressBar progressBar, @NonNull TextView layoutTip,
                                          @NonNull TextView layoutMultiFaceTip, @NonNull TextView layoutSelectTip,
                                          @NonNull LinearLayout selectFaceLayout, @NonNull TextView selectFaceTip,
                                          @NonNull LinearLayout layoutPanel, @NonNull TextView btnNext,
                                          @NonNull LinearLayout noFaceLayout, @NonNull TextView noFaceButton) {
        this.bgLayout = bgLayout;
        this.faceLayout = faceLayout;
        this.ivImage = ivImage;
        this.selectMask = selectMask;
        this.animView = animView;
        this.touchView = touchView;
        this.ivBack = ivBack;
        this.ivMultiFace = ivMultiFace;
        this.switchFaceButton = switchFaceButton;
        this.btnRetry = btnRetry;
        this.layoutLoading = layoutLoading;
        this.tvRecognitionText = tvRecognitionText;
        this.progressBar = progressBar;
        this.layoutTip = layoutTip;
        this.layoutMultiFaceTip = layoutMultiFaceTip;
        this.layoutSelectTip = layoutSelectTip;
        this.selectFaceLayout = selectFaceLayout;
        this.selectFaceTip = selectFaceTip;
        this.layoutPanel = layoutPanel;
        this.btnNext = btnNext;
        this.noFaceLayout = noFaceLayout;
        this.noFaceButton = noFaceButton;
    }

    /**
     * Returns bgLayout typed as FrameLayout rather than View, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bgLayout;
    }

    @NonNull
    public static ActivityFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes get no LayoutParams until it is
        // added to a container.
        return bind(inflater.inflate(R.layout.activity_face_recognition, null, false));
    }

    /**
     * Arguments are positional and eight are TextViews, four ImageViews and four LinearLayouts, so
     * moving a findViewById line still compiles but wires the wrong view. Each result is cast to
     * the parameter type javac infers, so a view of the wrong class throws ClassCastException.
     */
    @NonNull
    public static ActivityFaceRecognitionBinding bind(@NonNull View root) {
        // A root that is not a FrameLayout makes this cast throw ClassCastException.
        return new ActivityFaceRecognitionBinding((FrameLayout) root,
                root.findViewById(R.id.face_reco_face_layout),
                root.findViewById(R.id.face_reco_image),
                root.findViewById(R.id.face_reco_select_mask),
                root.findViewById(R.id.face_reco_anim),
                root.findViewById(R.id.face_reco_touch),
                root.findViewById(R.id.face_reco_back),
                root.findViewById(R.id.face_reco_multi_face),
                root.findViewById(R.id.face_reco_switch_face),
                root.findViewById(R.id.face_reco_retry),
                root.findViewById(R.id.face_reco_loading),
                root.findViewById(R.id.face_reco_recognition_text),
                root.findViewById(R.id.face_reco_progress),
                root.findViewById(R.id.face_reco_tip),
                root.findViewById(R.id.face_reco_multi_tip),
                root.findViewById(R.id.face_reco_select_tip_layout),
                root.findViewById(R.id.face_reco_select_face),
                root.findViewById(R.id.face_reco_select_face_tip),
                root.findViewById(R.id.face_reco_panel),
                root.findViewById(R.id.face_reco_next),
                root.findViewById(R.id.face_reco_no_face),
                root.findViewById(R.id.face_reco_no_face_button));
    }
}
