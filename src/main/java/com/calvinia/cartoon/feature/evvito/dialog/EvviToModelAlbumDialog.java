/*
 * Builds the album dialog for the model-face photo set: the constructor passes the parent class
 * the model album layout together with the photo list, the current selection and the user's own
 * photo. Each override supplies one model-specific helper: an item click listener, a spacing
 * decoration, a dismiss click listener and a Glide target for a path. Every helper is constructed
 * with this dialog so it can act on it.
 */
package com.calvinia.cartoon.feature.evvito.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;

import app.evvito.ui.dialog.ModelAlbumDismissListener;
import app.evvito.ui.dialog.ModelAlbumPhotoTarget;
import app.evvito.ui.dialog.ModelAlbumSelectListener;
import app.evvito.ui.dialog.ModelAlbumSpacingDecoration;

import java.util.List;

/**
 * 模特脸相册弹窗：配置的模特脸底图列表，加上用户自己的一张照片。
 */
public class EvviToModelAlbumDialog extends EvviToAlbumDialog {

    public EvviToModelAlbumDialog(@NonNull Context context, List<EvviToPhoto> photos, EvviToPhoto selected, EvviToPhoto userPhoto) {
        super(context, R.layout.dialog_evvito_model_album, photos, selected, userPhoto);
    }

    @Override
    public BaseAdapter.OnItemClickListener selectListener() {
        return new ModelAlbumSelectListener(this);
    }

    @Override
    public RecyclerView.ItemDecoration spacingDecoration() {
        return new ModelAlbumSpacingDecoration(this);
    }

    @Override
    public View.OnClickListener dismissListener() {
        return new ModelAlbumDismissListener(this);
    }

    @Override
    public CustomTarget photoTarget(String path) {
        return new ModelAlbumPhotoTarget(this, path);
    }
}
