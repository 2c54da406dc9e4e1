/*
 * Builds a bottom dialog with a horizontal list of base photos plus one user-photo slot. It tracks
 * a pending selection that reaches callback only when the use button is tapped. Subclasses supply
 * the list's select listener, the item spacing, the close listener and the Glide target that turns
 * a newly picked album image into the user photo. selectedPhoto holds either a list item or
 * newPhoto. updateSelectState clears the list highlight when the user photo is chosen.
 */
package com.calvinia.cartoon.feature.evvito.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.calvinia.cartoon.databinding.DialogEvviToModelAlbumBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.evvito.EvviToPhotoDialogAdapter;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 真人脸/模特脸相册弹窗的共同部分：配置的底图列表，加上用户自己的一张照片（点卡片从相册选）。
 * 点“使用”把选中的照片交给 callback。两种弹窗的布局只是标题不同，共用一个 binding；
 * 各自的监听器由子类给出。
 */
public abstract class EvviToAlbumDialog extends Dialog {

    public interface SelectCallback {
        void onSelect(EvviToPhoto photo);
    }

    public DialogEvviToModelAlbumBinding binding;
    public EvviToPhotoDialogAdapter adapter;
    public List<EvviToPhoto> photos;
    /**
     * 用户自己的照片，没有时为 null
     */
    public EvviToPhoto newPhoto;
    public EvviToPhoto selectedPhoto;
    public SelectCallback callback;
    /**
     * 打开相册选照片
     */
    public Runnable albumCallback;

    protected EvviToAlbumDialog(@NonNull Context context, int layoutId, List<EvviToPhoto> photos, EvviToPhoto selected, EvviToPhoto userPhoto) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One binding class binds any layoutId, so each layout passed in must have the same view
        // ids as the model album layout.
        binding = DialogEvviToModelAlbumBinding.bind(getLayoutInflater().inflate(layoutId, null, false));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // A transparent background, full width and bottom gravity make the dialog sit as a
            // sheet at the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // A null list becomes an empty one, so the adapter and the contains check below never see
        // null.
        this.photos = photos == null ? new ArrayList<>() : photos;
        this.newPhoto = userPhoto;
        this.selectedPhoto = selected;

        adapter = new EvviToPhotoDialogAdapter(this.photos, 0);
        // The list is highlighted only when the current selection is one of its base photos. A
        // selected user photo is shown by updateSelectState instead.
        if (selected != null && this.photos.contains(selected)) {
            adapter.setSelectData(selected);
        }
        adapter.setOnSelectListener(selectListener());
        binding.modelRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.modelRecyclerView.addItemDecoration(spacingDecoration());
        binding.modelRecyclerView.setItemAnimator(null);
        binding.modelRecyclerView.setAdapter(adapter);

        if (newPhoto != null) {
            Glide.with(context).load(newPhoto.localPath).into(binding.ivUserPhoto);
        }
        // The initial state mirrors the card: the user slot shows when a user photo exists, and
        // the divider shows when that photo is the selection.
        updateSelectState(newPhoto != null, newPhoto != null && selectedPhoto == newPhoto);

        binding.closeImage.setOnClickListener(dismissListener());
        binding.secondImage.setOnClickListener(v -> openAlbum());
        // 点用户照片选中它，已选中时再点换一张
        binding.ivUserPhoto.setOnClickListener(v -> {
            if (selectedPhoto != newPhoto) {
                selectedPhoto = newPhoto;
                updateSelectState(true, true);
            } else {
                openAlbum();
            }
        });
        binding.actionLayout.setOnClickListener(v -> {
            // The dialog always dismisses. callback fires only with a selection, so closing
            // without a pick leaves the page unchanged.
            if (selectedPhoto != null && callback != null) {
                callback.onSelect(selectedPhoto);
            }
            dismiss();
        });
    }

    private void openAlbum() {
        if (albumCallback != null) {
            albumCallback.run();
        }
    }

    public abstract BaseAdapter.OnItemClickListener selectListener();

    public abstract RecyclerView.ItemDecoration spacingDecoration();

    public abstract View.OnClickListener dismissListener();

    /** 相册选回来的照片加载出来后，成为用户照片并选中 */
    public abstract CustomTarget photoTarget(String path);

    /**
     * 相册选回来的照片：加载出来后成为用户照片并选中（见 photoTarget）
     */
    public void setUserPhoto(String path) {
        // The load is asynchronous; the subclass target decides when newPhoto and the selection
        // change.
        Glide.with(getContext()).load(path).into(photoTarget(path));
    }

    /**
     * hasUserPhoto：显示用户照片还是“添加”图标；userSelected：选中用户照片，列表取消选中
     */
    public void updateSelectState(boolean hasUserPhoto, boolean userSelected) {
        binding.ivUserPhoto.setVisibility(hasUserPhoto ? View.VISIBLE : View.INVISIBLE);
        binding.secondImage.setVisibility(hasUserPhoto ? View.INVISIBLE : View.VISIBLE);
        binding.dividerView.setVisibility(userSelected ? View.VISIBLE : View.INVISIBLE);
        // Clears the list highlight and redraws only the old row. The guard skips the notify when
        // nothing in the list is selected.
        if (userSelected && adapter.getSelectData() != null) {
            int old = adapter.getSelectIndex();
            adapter.setSelectData(null);
            adapter.notifyItemChanged(old);
        }
    }
}
