/*
 * Gives typed access to a playback screen's views. inflate loads activity_ar_result, looks up the
 * views it needs by id, and passes them with nulls to the wide constructor, which stores them in
 * final fields. Callers inflate once per screen, use getRoot as the content view, and then reach
 * views such as videoView, progressSeekBar and the share and save controls through the fields.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.ar.video.PlainVideoView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityArResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final GifImageView gifView;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView saveImage;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final LinearLayout saveLayout;
    @NonNull
    public final RelativeLayout playerLayout;
    @NonNull
    public final RelativeLayout controlLayout;
    @NonNull
    public final RelativeLayout seekLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final SeekBar progressSeekBar;
    @NonNull
    public final PlainVideoView videoView;

    /**
     * The forty arguments are positional and long runs share a type, so callers must keep the
     * exact order. rootView becomes rootLayout, and the contentView argument is what the videoView
     * field exposes.
     */
    public ActivityArResultBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RelativeLayout mainLayout, @NonNull FrameLayout frameContainer,
                                    @NonNull GifImageView gifView, @NonNull ImageView pictureView,
                                    @NonNull ImageView frameImage, @NonNull ImageView playImage,
                                    @NonNull ImageView stickerImage, @NonNull ImageView closeImage,
                                    @NonNull ImageView shareImage, @NonNull ImageView saveImage,
                                    @NonNull ImageView closeLightImage, @NonNull ImageView shareLightImage,
                                    @NonNull ImageView saveLightImage, @NonNull ImageView playBlurImage,
                                    @NonNull ImageView closeBlurImage, @NonNull LinearLayout shareLayout,
                                    @NonNull LinearLayout saveLayout, @NonNull RelativeLayout videoLayout,
                                    @NonNull RelativeLayout closeButton, @NonNull RelativeLayout shareButton,
                                    @NonNull LinearLayout shareBlurLayout, @NonNull RelativeLayout saveButton,
                                    @NonNull RelativeLayout playerLayout, @NonNull RelativeLayout controlLayout,
                                    @NonNull RelativeLayout seekLayout, @NonNull RelativeLayout bottomLayout,
                                    @NonNull RelativeLayout topLayout, @NonNull RelativeLayout lightLayout,
                                    @NonNull SeekBar progressSeekBar, @NonNull TextView shareText,
                                    @NonNull TextView leftTimeText, @NonNull TextView rightTimeText,
                                    @NonNull TextView shareBlurText, @NonNull TextView leftBlurTimeText,
                                    @NonNull TextView rightBlurTimeText, @NonNull TextView shareBlurLightText,
                                    @NonNull TextView frameBlurText, @NonNull PlainVideoView contentView,
                                    @NonNull RelativeLayout blurLayout) {
        this.rootLayout = rootView;
        this.frameContainer = frameContainer;
        this.gifView = gifView;
        this.closeImage = closeImage;
        this.shareImage = shareImage;
        this.saveImage = saveImage;
        this.shareLayout = shareLayout;
        this.saveLayout = saveLayout;
        this.playerLayout = playerLayout;
        this.controlLayout = controlLayout;
        this.seekLayout = seekLayout;
        this.bottomLayout = bottomLayout;
        this.progressSeekBar = progressSeekBar;
        this.videoView = contentView;
    }

    /**
     * Returns the rootView passed in, which is the inflated layout root when the instance comes
     * from inflate.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates activity_ar_result; the views the binding does not keep are passed as null.
     */
    @NonNull
    public static ActivityArResultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned view is the layout's root itself:
        // unattached, and without layout params derived from a container. The cast below requires
        // that root to be a RelativeLayout. findViewById yields null for an id that is not in the
        // layout, and casting null passes it through unchanged.
        View r = inflater.inflate(com.calvinia.cartoon.R.layout.activity_ar_result, null, false);
        // Each null or lookup fills one constructor slot in order. After save_image, five nulls
        // cover closeLightImage through closeBlurImage. After save_layout, five cover videoLayout
        // through saveButton. After bottom_layout, two cover topLayout and lightLayout. The eight
        // after the seek bar cover shareText through frameBlurText, which puts video_view in the
        // contentView slot and the final null in blurLayout.
        return new ActivityArResultBinding((RelativeLayout) r, null,
                (FrameLayout) r.findViewById(com.calvinia.cartoon.R.id.frame_container),
                (GifImageView) r.findViewById(com.calvinia.cartoon.R.id.gif_view), null, null, null, null,
                (ImageView) r.findViewById(com.calvinia.cartoon.R.id.close_image),
                (ImageView) r.findViewById(com.calvinia.cartoon.R.id.share_image),
                (ImageView) r.findViewById(com.calvinia.cartoon.R.id.save_image), null, null, null, null, null,
                (LinearLayout) r.findViewById(com.calvinia.cartoon.R.id.share_layout),
                (LinearLayout) r.findViewById(com.calvinia.cartoon.R.id.save_layout), null, null, null, null, null,
                (RelativeLayout) r.findViewById(com.calvinia.cartoon.R.id.player_layout),
                (RelativeLayout) r.findViewById(com.calvinia.cartoon.R.id.control_layout),
                (RelativeLayout) r.findViewById(com.calvinia.cartoon.R.id.seek_layout),
                (RelativeLayout) r.findViewById(com.calvinia.cartoon.R.id.bottom_layout), null, null,
                (SeekBar) r.findViewById(com.calvinia.cartoon.R.id.progress_seek_bar),
                null, null, null, null, null, null, null, null,
                (PlainVideoView) r.findViewById(com.calvinia.cartoon.R.id.video_view), null);
    }
}
