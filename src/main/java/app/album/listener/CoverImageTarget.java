/*
 * Glide target for one photo view holder: when a bitmap is ready, it posts a ShowPreviewTask
 * carrying this target and the bitmap to the main thread.
 */
package app.album.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

import app.util.ThreadUtil;

public class CoverImageTarget extends CustomTarget<Bitmap> {
    public final AlbumPhotoAdapter.PhotoViewHolder holder;
    public CoverImageTarget(AlbumPhotoAdapter.PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        ThreadUtil.runDelayedOnMain(new ShowPreviewTask(this, bitmap), 0L);
    }

    /**
     * Nothing to release here: this target keeps no reference to the bitmap and only hands it on
     * to ShowPreviewTask.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
