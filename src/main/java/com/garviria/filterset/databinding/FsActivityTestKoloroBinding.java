/*
 * Wraps the inflated Koloro test screen so callers get typed references to its preview views,
 * buttons and thirteen sliders instead of looking them up by id. inflate builds the layout without
 * a parent and hands its root to the private constructor, which resolves every child once;
 * seekBars then returns the sliders as one array for setup in bulk.
 */
package com.garviria.filterset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.garviria.filterset.view.KoloroSeekBar;
import com.garviria.filterset.view.TestKoloroTextureView;
import com.garviria.filterset.view.color.EditRgbHexView;

/**
 * Views of fs_activity_test_koloro: the live preview, its still picture, and the Koloro sliders.
 */
public final class FsActivityTestKoloroBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; every other field is found inside it.
     */
    public final LinearLayout rootView;
    public final TestKoloroTextureView textureView;
    public final ImageView ivPreview;
    public final CheckBox cbOrigin;
    public final EditRgbHexView rgbHexView;
    public final TextView btnCopy;
    public final TextView btnExport;
    public final KoloroSeekBar sbBrightness;
    public final KoloroSeekBar sbExposure;
    public final KoloroSeekBar sbContrast;
    public final KoloroSeekBar sbHighlights;
    public final KoloroSeekBar sbShadows;
    public final KoloroSeekBar sbAmbience;
    public final KoloroSeekBar sbTemperature;
    public final KoloroSeekBar sbTint;
    public final KoloroSeekBar sbStructure;
    public final KoloroSeekBar sbSharpen;
    public final KoloroSeekBar sbVibrance;
    public final KoloroSeekBar sbSaturation;
    public final KoloroSeekBar sbFade;

    /**
     * Each lookup runs once here; findViewById returns null for an id absent from this layout, so
     * a field is null if the XML lacks that view.
     */
    private FsActivityTestKoloroBinding(LinearLayout rootView) {
        this.rootView = rootView;
        textureView = rootView.findViewById(R.id.texture_view);
        ivPreview = rootView.findViewById(R.id.iv_preview);
        cbOrigin = rootView.findViewById(R.id.cb_origin);
        rgbHexView = rootView.findViewById(R.id.rgb_hex_view);
        btnCopy = rootView.findViewById(R.id.btn_copy);
        btnExport = rootView.findViewById(R.id.btn_export);
        sbBrightness = rootView.findViewById(R.id.sb_brightness);
        sbExposure = rootView.findViewById(R.id.sb_exposure);
        sbContrast = rootView.findViewById(R.id.sb_contrast);
        sbHighlights = rootView.findViewById(R.id.sb_highlights);
        sbShadows = rootView.findViewById(R.id.sb_shadows);
        sbAmbience = rootView.findViewById(R.id.sb_ambience);
        sbTemperature = rootView.findViewById(R.id.sb_temperature);
        sbTint = rootView.findViewById(R.id.sb_tint);
        sbStructure = rootView.findViewById(R.id.sb_structure);
        sbSharpen = rootView.findViewById(R.id.sb_sharpen);
        sbVibrance = rootView.findViewById(R.id.sb_vibrance);
        sbSaturation = rootView.findViewById(R.id.sb_saturation);
        sbFade = rootView.findViewById(R.id.sb_fade);
    }

    /** Every slider, in the order of the layout. */
    public KoloroSeekBar[] seekBars() {
        // A new array is built on each call, so callers may change it freely; its order follows
        // the field declarations, brightness first and fade last, and a missing slider appears as
        // a null entry.
        return new KoloroSeekBar[]{sbBrightness, sbExposure, sbContrast, sbHighlights, sbShadows, sbAmbience, sbTemperature, sbTint, sbStructure, sbSharpen, sbVibrance, sbSaturation, sbFade};
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FsActivityTestKoloroBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes from the XML have nothing to apply to;
        // the cast below needs the layout's root element to be a LinearLayout, otherwise it throws
        // ClassCastException.
        View root = inflater.inflate(R.layout.fs_activity_test_koloro, null, false);
        return new FsActivityTestKoloroBinding((LinearLayout) root);
    }
}
