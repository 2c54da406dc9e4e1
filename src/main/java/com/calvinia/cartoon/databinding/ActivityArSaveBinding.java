/*
 * Wraps a save screen's views. inflate loads activity_ar_save, finds each view by id and feeds
 * them in constructor order; the fields then give callers typed access to the matrix view, the
 * video view and the close, share and save controls.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.ar.video.ArSaveVideoView;
import com.calvinia.cartoon.view.TouchMatrixView;

public final class ActivityArSaveBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TouchMatrixView matrixView;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView saveImage;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final ArSaveVideoView videoView;

    /**
     * The arguments are positional, and three ImageViews come in a row (close, share, save), so
     * their order must match the ids looked up in inflate.
     */
    public ActivityArSaveBinding(@NonNull RelativeLayout rootView,
                                  @NonNull TextView shareText, @NonNull TouchMatrixView matrixView,
                                  @NonNull ImageView closeImage, @NonNull ImageView shareImage,
                                  @NonNull ImageView saveImage, @NonNull RelativeLayout bottomLayout,
                                  @NonNull ArSaveVideoView videoView) {
        this.rootLayout = rootView;
        this.matrixView = matrixView;
        this.closeImage = closeImage;
        this.shareImage = shareImage;
        this.saveImage = saveImage;
        this.bottomLayout = bottomLayout;
        this.videoView = videoView;
    }

    /**
     * Returns rootView from the constructor, which is the inflated root when built via inflate.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates activity_ar_save.
     */
    @NonNull
    public static ActivityArSaveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the returned view is the layout root itself and carries no layout
        // params from a container; it must be a RelativeLayout for the cast below.
        View root = inflater.inflate(com.calvinia.cartoon.R.layout.activity_ar_save, null, false);
        // Lookups run in constructor order. A missing id gives null from findViewById, which the
        // casts pass through unchanged.
        return new ActivityArSaveBinding((RelativeLayout) root,
                (TextView) root.findViewById(com.calvinia.cartoon.R.id.share_text),
                (TouchMatrixView) root.findViewById(com.calvinia.cartoon.R.id.matrix_view),
                (ImageView) root.findViewById(com.calvinia.cartoon.R.id.close_image),
                (ImageView) root.findViewById(com.calvinia.cartoon.R.id.share_image),
                (ImageView) root.findViewById(com.calvinia.cartoon.R.id.save_image),
                (RelativeLayout) root.findViewById(com.calvinia.cartoon.R.id.bottom_layout),
                (ArSaveVideoView) root.findViewById(com.calvinia.cartoon.R.id.video_view));
    }
}
