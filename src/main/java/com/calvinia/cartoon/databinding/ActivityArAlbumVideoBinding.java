/*
 * Binds the AR album's views by looking each one up in the constructor; there is no separate bind
 * method. The photo tab and the video tab each have their own RecyclerView and their own empty
 * text view.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Binding for activity_ar_album_video (the AR album: a photo tab and a video tab).
 */
public final class ActivityArAlbumVideoBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final ImageView backImage;
    public final TextView folderNameText;
    public final TextView photoTab;
    public final TextView videoTab;
    public final RecyclerView photoRecyclerView;
    public final RecyclerView videoRecyclerView;
    public final TextView photoEmptyView;
    public final TextView videoEmptyView;
    public final View maskView;

    /**
     * The root is cast to RelativeLayout, so the layout's root must be one. Each field is final
     * and is set only here.
     */
    public ActivityArAlbumVideoBinding(View root) {
        rootLayout = (RelativeLayout) root;
        backImage = root.findViewById(R.id.back_image);
        folderNameText = root.findViewById(R.id.folder_name_text);
        photoTab = root.findViewById(R.id.photo_tab);
        videoTab = root.findViewById(R.id.video_tab);
        photoRecyclerView = root.findViewById(R.id.photo_recycler_view);
        videoRecyclerView = root.findViewById(R.id.video_recycler_view);
        photoEmptyView = root.findViewById(R.id.photo_empty_view);
        videoEmptyView = root.findViewById(R.id.video_empty_view);
        maskView = root.findViewById(R.id.mask_view);
    }

    @NonNull
    public static ActivityArAlbumVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root stays detached until the caller adds it.
        return new ActivityArAlbumVideoBinding(inflater.inflate(R.layout.activity_ar_album_video, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns a plain View even though the root is stored as a RelativeLayout.
        return rootLayout;
    }
}
