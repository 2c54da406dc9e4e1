/*
 * Shows an image loaded by Glide as the album preview. The preview container is sized to the
 * screen width minus its side margins, at the bitmap's aspect ratio. After that, an
 * AlbumLayoutTask is posted onto the photo list's message queue. Nothing is changed when the load
 * completes after the activity is finishing or destroyed.
 */
package app.renmetia;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DisplayUtil;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class AlbumBitmapTarget extends CustomTarget<Bitmap> {

    public final RenmeTiaAlbumActivity activity;

    public AlbumBitmapTarget(RenmeTiaAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        if (!activity.isFinishing() && !activity.isDestroyed()) {

            // Fit the preview to the screen width while keeping the bitmap's aspect ratio.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.binding.previewLayout.getLayoutParams();
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            int width = DisplayUtil.getScreenWidth() - params.leftMargin * 2;
            // Example: screen width 1080 and leftMargin 24 give width 1032; a 2000x1000 bitmap has
            // ratio 2.0, so the height becomes 516.
            int height = (int) ((float) width / ratio);

            params.height = height;
            activity.binding.previewLayout.setLayoutParams(params);

            activity.binding.previewImage.setImageBitmap(bitmap);

            // Posting lets the task run after the new layout params have been applied.
            activity.binding.photoList.post(new AlbumLayoutTask(activity));
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

}
