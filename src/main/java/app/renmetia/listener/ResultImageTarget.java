/*
 * Image loading target that shows a loaded bitmap in the album view's result image. On arrival it
 * sizes the result container to the screen width minus both side margins, at the bitmap's aspect
 * ratio. It then sets the image and posts PanelTopMarginRunnable to reposition the album panel.
 */
package app.renmetia.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.util.DisplayUtil;

public class ResultImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    public final FaceMixAlbumView albumView;

    public ResultImageTarget(FaceMixAlbumView faceMixAlbumView) {
        this.albumView = faceMixAlbumView;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
        // When the load is cleared, the given drawable (possibly null) replaces the image, so the
        // cleared bitmap is no longer displayed.
        albumView.binding.resultImage.setImageDrawable(drawable);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap obj, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Bitmap bitmap = obj;
        // Skipped if the activity is finishing or destroyed, leaving the views untouched.
        if (!albumView.activity.isFinishing()) {
            if (!albumView.activity.isDestroyed()) {
                // Fit the container to the screen width minus margins, keeping the bitmap's aspect ratio
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) albumView.binding.resultContainer.getLayoutParams();
                // The left margin stands for both sides. For example, screen 1080, margin 40 and a
                // 1000 by 500 bitmap give width 1000, ratio 2.0 and height 500.
                int width = (DisplayUtil.getScreenWidth() - (layoutParams.leftMargin * 2));
                float bitmapRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                layoutParams.height = (int) (width / bitmapRatio);
                albumView.binding.resultContainer.setLayoutParams(layoutParams);
                albumView.binding.resultImage.setImageBitmap(bitmap);
                // Queued on the panel instead of run at once, so it runs after this callback
                // returns.
                albumView.binding.albumPanel.post(new PanelTopMarginRunnable(albumView));
            }
        }
    }
}
