/*
 * Holds direct references to the album page's views, each found once by id so the page does not
 * search the view tree again. inflate builds the layout and hands its root to bind. bind looks up
 * every child and passes them to the constructor in field order. The root must be a FrameLayout,
 * because bind casts it to one.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.AlbumFolderTitleView;
import com.calvinia.cartoon.feature.album.AlbumGuideView;
import com.calvinia.cartoon.view.CelebsListView;

/**
 * Views of the album page (activity_album): title bar, the preview card, the header with the
 * folder and celebs tabs, the photo grid, the loading spinner of a celebrity search, and the overlays.
 */
public final class ActivityAlbumBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView previewView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final AlbumFolderTitleView folderTitle;
    @NonNull
    public final TextView celebsTab;
    @NonNull
    public final CelebsListView celebsList;
    @NonNull
    public final ProgressBar refreshProgress;
    @NonNull
    public final RecyclerView photoRecyclerView;
    @NonNull
    public final View maskView;
    @NonNull
    public final View popupMask;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final AlbumGuideView guideView;
    @NonNull
    public final FrameLayout loadingView;

    /**
     * The parameters follow the field order and the order of bind's arguments. Several share a
     * type, such as ImageView, TextView or View, so two swapped arguments still compile but bind
     * the wrong views.
     */
    public ActivityAlbumBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout titleBar,
                                @NonNull ImageView ivBack, @NonNull ImageView previewView,
                                @NonNull LinearLayout headerLayout, @NonNull AlbumFolderTitleView folderTitle,
                                @NonNull TextView celebsTab, @NonNull CelebsListView celebsList,
                                @NonNull ProgressBar refreshProgress, @NonNull RecyclerView photoRecyclerView,
                                @NonNull View maskView, @NonNull View popupMask, @NonNull TextView emptyView,
                                @NonNull AlbumGuideView guideView, @NonNull FrameLayout loadingView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivBack = ivBack;
        this.previewView = previewView;
        this.headerLayout = headerLayout;
        this.folderTitle = folderTitle;
        this.celebsTab = celebsTab;
        this.celebsList = celebsList;
        this.refreshProgress = refreshProgress;
        this.photoRecyclerView = photoRecyclerView;
        this.maskView = maskView;
        this.popupMask = popupMask;
        this.emptyView = emptyView;
        this.guideView = guideView;
        this.loadingView = loadingView;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to FrameLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a window or container.
        return bind(inflater.inflate(R.layout.activity_album, null, false));
    }

    @NonNull
    public static ActivityAlbumBinding bind(@NonNull View root) {
        // findViewById is generic, so each result is cast to the type of the parameter it fills,
        // right at this call. A view of another class in the layout therefore throws
        // ClassCastException during bind rather than on first use.
        return new ActivityAlbumBinding((FrameLayout) root,
                root.findViewById(R.id.album_title_bar),
                root.findViewById(R.id.album_back),
                root.findViewById(R.id.album_preview),
                root.findViewById(R.id.album_header),
                root.findViewById(R.id.album_folder_title),
                root.findViewById(R.id.album_celebs_tab),
                root.findViewById(R.id.album_celebs_list),
                root.findViewById(R.id.album_refresh_progress),
                root.findViewById(R.id.album_photo_list),
                root.findViewById(R.id.album_select_mask),
                root.findViewById(R.id.album_popup_mask),
                root.findViewById(R.id.album_empty),
                root.findViewById(R.id.album_guide),
                root.findViewById(R.id.album_loading));
    }
}
