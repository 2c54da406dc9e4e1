/*
 * Builds the album dialog for the real-face photo set: the constructor passes the parent class the
 * real album layout together with the photo list, the current selection and the user's own photo.
 * Each override supplies one real-album helper: an item click listener, a spacing decoration, a
 * dismiss click listener and a Glide target for a path. Every helper is constructed with this
 * dialog so it can act on it.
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

import app.evvito.ui.dialog.RealAlbumDismissListener;
import app.evvito.ui.dialog.RealAlbumPhotoTarget;
import app.evvito.ui.dialog.RealAlbumSelectListener;
import app.evvito.ui.dialog.RealAlbumSpacingDecoration;

import java.util.List;

/**
 * 真人脸相册弹窗：配置的真人脸底图列表，加上用户自己的一张照片。
 */
public class EvviToRealAlbumDialog extends EvviToAlbumDialog {

    public EvviToRealAlbumDialog(@NonNull Context context, List<EvviToPhoto> photos, EvviToPhoto selected, EvviToPhoto userPhoto) {
        super(context, R.layout.dialog_evvito_real_album, photos, selected, userPhoto);
    }

    @Override
    public BaseAdapter.OnItemClickListener selectListener() {
        return new RealAlbumSelectListener(this);
    }

    @Override
    public RecyclerView.ItemDecoration spacingDecoration() {
        return new RealAlbumSpacingDecoration(this);
    }

    @Override
    public View.OnClickListener dismissListener() {
        return new RealAlbumDismissListener(this);
    }

    @Override
    public CustomTarget photoTarget(String path) {
        return new RealAlbumPhotoTarget(this, path);
    }
}
