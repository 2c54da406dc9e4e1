/*
 * Shows an already loaded bitmap in a new BannerView with a black background. The context comes
 * from the adapter of the view holder reached through the CoverImageTarget.
 */
package app.album.listener;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.dialog.BannerView;

import app.edit.util.ImageUtils;

import java.util.Objects;

public final class ShowPreviewTask implements Runnable {
    public final CoverImageTarget holder;
    public final Bitmap bitmap;

    public ShowPreviewTask(CoverImageTarget coverImageTarget, Bitmap bitmap) {
        this.holder = coverImageTarget;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Objects.requireNonNull(holder);
        BannerView bannerView = new BannerView(holder.holder.adapter.context);
        // A different bitmap owned by the view is recycled, but never the incoming one, which is
        // about to be displayed.
        if (bannerView.ownsBitmap && bannerView.bitmap != bitmap) {
            ImageUtils.recycleBitmap(bannerView.bitmap);
        }
        bannerView.bitmap = bitmap;
        // Marking the bitmap as not owned means the ownsBitmap check that gates recycling skips
        // it.
        bannerView.ownsBitmap = false;
        bannerView.backgroundColor = Color.BLACK;
        bannerView.show();
    }
}
