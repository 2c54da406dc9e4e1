/*
 * Glide target for a user photo chosen in the model album dialog. Once the image loads, it is
 * shown in ivUserPhoto and wrapped in a new EvviToPhoto of type 1. That photo becomes both
 * newPhoto and the selected photo, and updateSelectState is called with true, true.
 */
package app.evvito.ui.dialog;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.dialog.EvviToModelAlbumDialog;

import app.manager.SelectedTemplate;

/**
 * 图片加载完成后显示，并以类型 1 创建用户照片设为选中项
 */
public class ModelAlbumPhotoTarget extends CustomTarget {
    public final EvviToModelAlbumDialog dialog;
    public final String path;


    public ModelAlbumPhotoTarget(EvviToModelAlbumDialog dialog, String path) {
        this.dialog = dialog;
        this.path = path;
    }


    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        dialog.binding.ivUserPhoto.setImageDrawable((Drawable) resource);
        dialog.newPhoto = new EvviToPhoto();
        // The hasEvviTo flag is copied into this photo and then cleared, so it marks only this one
        // loaded photo.
        dialog.newPhoto.isCelebs = SelectedTemplate.instance.hasEvviTo;
        SelectedTemplate.instance.hasEvviTo = false;
        dialog.newPhoto.setUserPhoto(path, 1);
        dialog.selectedPhoto = dialog.newPhoto;
        dialog.updateSelectState(true, true);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
