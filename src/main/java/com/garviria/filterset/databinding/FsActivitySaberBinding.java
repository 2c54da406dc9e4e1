/*
 * Inflates fs_activity_saber and looks each view up by id once, keeping them in final fields for
 * the screen to use. inflate passes no parent, so the root has no parent layout params, and the
 * cast requires the layout's root to be a FrameLayout.
 */
package com.garviria.filterset.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Views of fs_activity_saber: the GL preview, the saber list, the export buttons and the export
 * panel over everything.
 */
public final class FsActivitySaberBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SurfaceView surfaceView;
    public final LinearLayout saberList;
    public final TextView btnExport;
    public final TextView btnGif;
    public final FrameLayout exportPanel;
    public final TextView tvExportInfo;

    private FsActivitySaberBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id absent from the layout, and that null is stored as
        // is.
        surfaceView = rootView.findViewById(R.id.surface_view);
        saberList = rootView.findViewById(R.id.saber_list);
        btnExport = rootView.findViewById(R.id.btn_export);
        btnGif = rootView.findViewById(R.id.btn_gif);
        exportPanel = rootView.findViewById(R.id.export_panel);
        tvExportInfo = rootView.findViewById(R.id.tv_export_info);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FsActivitySaberBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the attach flag has no effect; the caller attaches the root, for
        // example through setContentView.
        View root = inflater.inflate(R.layout.fs_activity_saber, null, false);
        return new FsActivitySaberBinding((FrameLayout) root);
    }
}
