/*
 * Copies the preview header view's current height into the outer adapter's headerHeight field.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

public final class HeightUpdateRunnable implements Runnable {
    public final AlbumPhotoAdapter.PreviewHolder holder;

    @Override
    public final void run() {
        // getHeight returns 0 until the view has been laid out.
        this.holder.outer.headerHeight = this.holder.wrapper.view.getHeight();
    }

    public HeightUpdateRunnable(AlbumPhotoAdapter.PreviewHolder previewHolder) {
        this.holder = previewHolder;
    }
}
