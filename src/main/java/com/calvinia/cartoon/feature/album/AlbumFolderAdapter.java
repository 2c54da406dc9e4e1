/*
 * Shows one row per local album folder, with the folder's name, its number of file items, a cover
 * loaded by Glide from the first item's path, and a check mark on the selected folder. Rows are
 * inflated in onCreateViewHolder and filled in FolderHolder.bindData through the FolderItemViews
 * lookup. The list starts empty and is filled through the base adapter. Each bind attaches a new
 * FolderClickListener carrying the holder, the folder and the row position.
 */
package com.calvinia.cartoon.feature.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.album.listener.FolderClickListener;

import java.util.ArrayList;

/**
 * 相册文件夹列表（AlbumFolderPopup 里）：封面、名称、张数，当前文件夹打勾。
 * 点击交给 FolderClickListener，它再调 onSelectListener。
 */
public class AlbumFolderAdapter extends BaseAdapter<LocalAlbumFolder> {
    /**
     * Used only for Glide loads in bindData; rows are inflated from the parent's context instead.
     */
    public final Context context;

    public AlbumFolderAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_folder, parent, false);
        return new FolderHolder(view);
    }

    /** item_album_folder 里的各个 view */
    public static class FolderItemViews {
        public final View view;
        public final ImageView cover;
        public final TextView name;
        public final TextView count;
        public final ImageView checkMark;

        public FolderItemViews(View view) {
            this.view = view;
            this.cover = view.findViewById(R.id.album_folder_cover);
            this.name = view.findViewById(R.id.album_folder_name);
            this.count = view.findViewById(R.id.album_folder_count);
            this.checkMark = view.findViewById(R.id.album_folder_check);
        }
    }

    public class FolderHolder extends BaseViewHolder {
        public final FolderItemViews wrapper;

        public FolderHolder(@NonNull View itemView) {
            super(itemView);
            wrapper = new FolderItemViews(itemView);
        }

        @Override
        public void bindData(int position, LocalAlbumFolder folder) {
            wrapper.name.setText(folder.getName());
            // A null file list counts as zero, so such a folder shows "0" and takes the no-cover
            // branch below.
            int size = folder.getFileItems() == null ? 0 : folder.getFileItems().size();
            wrapper.count.setText(String.valueOf(size));
            // This compares references, so a folder that is equal to selectData but is a different
            // object stays unchecked. INVISIBLE keeps the mark's space, so name and count do not
            // shift between checked and unchecked rows.
            wrapper.checkMark.setVisibility(folder == selectData ? View.VISIBLE : View.INVISIBLE);
            if (size > 0) {
                FileItem first = folder.getFileItems().get(0);
                Glide.with(context).load(first.getFilePath()).into(wrapper.cover);
            } else {
                // Empty folders show no cover image.
                wrapper.cover.setImageDrawable(null);
            }
            // The listener is rebuilt on every bind, so the folder and position it carries always
            // match the row as last bound, even after recycling.
            wrapper.view.setOnClickListener(new FolderClickListener(this, folder, position));
        }
    }
}
