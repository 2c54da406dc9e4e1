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
 * 相册页顶部的示例图：按图片宽高比定预览卡片的高度，再显示图片
 */
public class PreviewImageTarget extends CustomTarget<Bitmap> {
    public final EvviToAlbumActivity activity;

    public PreviewImageTarget(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.binding.cardPreview.getLayoutParams();
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        params.height = (int) ((DisplayUtil.getScreenWidth() - params.leftMargin - params.rightMargin) / ratio);
        activity.binding.cardPreview.setLayoutParams(params);
        activity.binding.ivPreview.setImageBitmap(bitmap);
        activity.binding.topLayout.post(new TopLayoutRunnable(activity));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
