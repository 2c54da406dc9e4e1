package com.calvinia.cartoon.feature.ar;

import android.annotation.SuppressLint;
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
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.ArrayList;
import java.util.Locale;

import app.ar.feature.AlbumVideoClickListener;
import app.ar.feature.AlbumVideoPositionClickListener;

/**
 * AR 相册的视频格子：缩略图、时长和预览按钮。点格子选中视频，点预览按钮全屏预览。
 */
public class AlbumVideoAdapter extends BaseAdapter<FileItem> {
    public final Context context;
    /** 打开预览时调用（打点） */
    public Runnable previewCallback;

    public AlbumVideoAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ar_album_video, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        public final AlbumVideoAdapter adapter = AlbumVideoAdapter.this;
        public final ImageView thumbImage;
        public final TextView durationText;
        public final ImageView previewButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.thumb_image);
            durationText = itemView.findViewById(R.id.duration_text);
            previewButton = itemView.findViewById(R.id.preview_button);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bindData(int position, FileItem item) {
            Glide.with(context).load(item.getFilePath()).centerCrop().into(thumbImage);
            long seconds = item.getDuration() / 1000;
            durationText.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
            itemView.setSelected(item == selectData);
            itemView.setOnClickListener(new AlbumVideoPositionClickListener(this, position, item));
            previewButton.setOnClickListener(new AlbumVideoClickListener(this, item));
        }
    }
}
