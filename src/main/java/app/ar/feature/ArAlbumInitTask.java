/*
 * Sets up the AR album screen in one pass. It shows the empty views for empty lists and reads
 * effectMode, then builds a photo grid and a video grid, each with its adapter, select listener
 * and preview callback, and one folder popup per grid. Last it posts the first fill of both grids
 * and shows the guide dialog on first use. Everything it builds is stored in fields of the
 * activity, where the listeners read it later.
 */
package app.ar.feature;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.ar.AlbumVideoAdapter;
import com.calvinia.cartoon.feature.ar.ArAlbumActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.evvito.EvviToManager;
import app.cartoon.core.dialog.ArAlbumGuideDialog;
import app.album.listener.AlbumFolderPopup;
import app.common.support.util.PrefsHelper;

public final class ArAlbumInitTask implements Runnable {
    public final ArAlbumActivity activity;

    public ArAlbumInitTask(ArAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // photoItems and videoItems must be non-null here. An empty list only turns its empty view
        // on; nothing in this task turns it off again.
        if (activity.photoItems.size() == 0) {
            activity.binding.photoEmptyView.setVisibility(View.VISIBLE);
        }
        if (activity.videoItems.size() == 0) {
            activity.binding.videoEmptyView.setVisibility(View.VISIBLE);
        }
        // Without the extra, effectMode is 0; ImportResultTask later passes this value on to the
        // loading screen.
        activity.effectMode = activity.getIntent().getIntExtra("effectMode", 0);
        activity.binding.maskView.setOnTouchListener(NoOpTouchListener.instance);
        activity.photoLayoutManager = new GridLayoutManager(activity, activity.spanCount);
        activity.photoAdapter = new AlbumPhotoAdapter(activity);
        // The photo grid takes one photo at a time, and a tap goes to FileItemSelectListener,
        // which checks the file before loading it.
        activity.photoAdapter.multiSelect = false;
        activity.photoAdapter.setOnSelectListener(new FileItemSelectListener(activity));
        activity.photoAdapter.previewCallback = new AlbumPreviewLogTask(activity);
        activity.binding.photoRecyclerView.setLayoutManager(activity.photoLayoutManager);
        activity.binding.photoRecyclerView.setAdapter(activity.photoAdapter);
        activity.binding.photoRecyclerView.addItemDecoration(new AlbumSpacingDecoration(activity));
        activity.binding.photoRecyclerView.setItemAnimator(null);
        activity.videoLayoutManager = new GridLayoutManager(activity, activity.spanCount);
        activity.videoAdapter = new AlbumVideoAdapter(activity);
        activity.videoAdapter.setOnSelectListener(new ArAlbumItemClickListener(activity));
        activity.videoAdapter.previewCallback = new ReportAlbumImportPreviewTask(activity);
        activity.binding.videoRecyclerView.setLayoutManager(activity.videoLayoutManager);
        activity.binding.videoRecyclerView.setAdapter(activity.videoAdapter);
        activity.binding.videoRecyclerView.addItemDecoration(new AlbumGridSpacingDecoration(activity));
        activity.binding.videoRecyclerView.setItemAnimator(null);
        // Both folder labels start from the same all_photo string.
        activity.photoFolderName = activity.getString(R.string.all_photo);
        activity.videoFolderName = activity.getString(R.string.all_photo);
        AlbumFolderPopup photoFolderPopup = activity.photoFolderPopup = new AlbumFolderPopup(activity);
        PhotoFolderSelectListener photoFolderListener = new PhotoFolderSelectListener(activity);
        BaseAdapter photoFolderAdapter = photoFolderPopup.adapter;
        // A popup without an adapter gets no listener, so taps on its folders reach nothing.
        if (photoFolderAdapter != null) {
            photoFolderAdapter.setOnSelectListener(photoFolderListener);
        }
        activity.photoFolderPopup.setFolders(activity.photoFolders);
        AlbumFolderPopup videoFolderPopup = activity.videoFolderPopup = new AlbumFolderPopup(activity);
        AlbumFolderSelectListener videoFolderListener = new AlbumFolderSelectListener(activity);
        BaseAdapter videoFolderAdapter = videoFolderPopup.adapter;
        if (videoFolderAdapter != null) {
            videoFolderAdapter.setOnSelectListener(videoFolderListener);
        }
        activity.videoFolderPopup.setFolders(activity.videoFolders);
        // These fills are posted only after both adapters exist; AlbumFilesUpdater skips the
        // refill if videoAdapter is null but still scrolls. runOnUiThread runs each one at once
        // when already on the UI thread and queues it otherwise.
        activity.runOnUiThread(new AlbumFilesUpdater(activity, activity.videoItems));
        activity.runOnUiThread(new AlbumRefreshTask(activity, activity.photoItems));
        // The flag is written right after show(), so the guide appears once however the dialog is
        // closed.
        if (!EvviToManager.getInstance().spHelper.preferences.getBoolean("hasShowArAlbumDialog", false)) {
            new ArAlbumGuideDialog(activity).show();
            PrefsHelper.putBoolean(EvviToManager.getInstance().spHelper.preferences, "hasShowArAlbumDialog", true);
        }
    }
}
