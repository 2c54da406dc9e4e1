/*
 * Loads the image at url as a bitmap with Glide into an AlbumPreviewCoverTarget for the holder.
 * The load is skipped when the holder's activity is finishing or destroyed, because Glide.with
 * rejects a destroyed activity.
 */
package app.evvito.callback;

import com.bumptech.glide.Glide;

public final class LoadPhotoTask implements Runnable {
    public final EvviToImageHolder holder;
    public final String url;

    public LoadPhotoTask(EvviToImageHolder evviToImageHolder, String url) {
        this.holder = evviToImageHolder;
        this.url = url;
    }

    @Override
    public final void run() {
        if (!holder.activity.isFinishing() && !holder.activity.isDestroyed()) {
            Glide.with(holder.activity).asBitmap().load(url).into(new AlbumPreviewCoverTarget(holder));
        }
    }
}
