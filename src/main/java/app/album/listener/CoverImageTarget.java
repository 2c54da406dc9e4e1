package app.album.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

import app.util.ThreadUtil;

public class CoverImageTarget extends d.e.a.s.j.c_2 {
    public final AlbumPhotoAdapter.PhotoViewHolder holder;
    public CoverImageTarget(AlbumPhotoAdapter.PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void b(@NonNull Object bitmap, @Nullable d.e.a.s.k.b_2 transition) {
        // The loaded object must be a Bitmap or the cast throws; display work is posted to the
        // main thread.
        ThreadUtil.runDelayedOnMain(new ShowPreviewTask(this, (Bitmap) bitmap), 0L);
    }

    @Override
    public void g(@Nullable Drawable placeholder) {
    }
}
