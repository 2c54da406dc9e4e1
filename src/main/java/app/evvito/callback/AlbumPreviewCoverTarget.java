/*
 * Glide target that fits the album preview box to a loaded bitmap. If the activity is still alive
 * it sets the box height from the bitmap's aspect ratio, shows the bitmap, and posts a list-layout
 * pass. All access goes through the holder's activity. onLoadCleared does nothing, so the image
 * view keeps the bitmap after Glide clears the load.
 */
package app.evvito.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.util.DisplayUtil;

/**
 * Same sizing as AlbumPreviewTarget for the bitmap reached through EvviToImageHolder, but
 * without the model preview download.
 */
public class AlbumPreviewCoverTarget extends CustomTarget<Bitmap> {
    public final EvviToImageHolder holder;

    public AlbumPreviewCoverTarget(EvviToImageHolder evviToImageHolder) {
        this.holder = evviToImageHolder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        if (!this.holder.activity.isFinishing() && !this.holder.activity.isDestroyed()) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.holder.activity.binding.previewContainer.getLayoutParams();
            // Width over height; a bitmap of height 0 would make this a float division by zero
            // rather than an exception.
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            int screenWidth = DisplayUtil.getScreenWidth();
            int leftMargin = marginLayoutParams.leftMargin;
            // The box width is the screen width less leftMargin counted twice. Example: screen
            // 1080, leftMargin 40, bitmap 1200×1600 (ratio 0.75) gives 1000 / 0.75 = 1333.3,
            // truncated to 1333.
            marginLayoutParams.height = (int) ((screenWidth - (leftMargin * 2)) / ratio);
            this.holder.activity.binding.previewContainer.setLayoutParams(marginLayoutParams);
            this.holder.activity.binding.previewImage.setImageBitmap(bitmap);
            EvviToAlbumActivity evviToAlbumActivity = this.holder.activity;
            // Posted, not run directly, so the top bar height and position it reads come from a
            // later UI-thread message rather than the current one.
            evviToAlbumActivity.binding.listContainer.post(new AlbumPreviewLayoutRunnable(evviToAlbumActivity));
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }
}
