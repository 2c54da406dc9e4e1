package com.calvinia.cartoon.feature.ar;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.databinding.ActivityArAlbumVideoBinding;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.album.listener.AlbumFolderPopup;
import app.ar.feature.ArAlbumPermissionCallback;
import app.manager.CpuInfoManager;
import d.m.a.util.PermissionHelper;

/**
 * AR 相册导入页：照片和视频两个标签，按文件夹筛选。
 * 选中照片先检查人脸（AlbumLoadTask / ImportResultTask），选中视频检查时长（ArAlbumItemClickListener），
 * 然后进入 ArLoadingActivity 处理特效。数据由 AlbumDataLoadTask 在后台读取，读完 ArAlbumInitTask 建列表。
 */
public class ArAlbumActivity extends BaseActivity {
    public static final int TAB_PHOTO = 0;
    public static final int TAB_VIDEO = 1;
    /** 格子间距（px） */
    public static int itemSpacing = 6;

    public ActivityArAlbumVideoBinding binding;
    public int spanCount = 4;
    public int effectMode;
    public int currentTab = TAB_PHOTO;
    public final boolean lowEndDevice = CpuInfoManager.instance.isLowEndDevice();
    public List<FileItem> photoItems = new ArrayList<>();
    public List<FileItem> videoItems = new ArrayList<>();
    public List<LocalAlbumFolder> photoFolders = new ArrayList<>();
    public List<LocalAlbumFolder> videoFolders = new ArrayList<>();
    public AlbumPhotoAdapter photoAdapter;
    public AlbumVideoAdapter videoAdapter;
    public GridLayoutManager photoLayoutManager;
    public GridLayoutManager videoLayoutManager;
    public AlbumFolderPopup photoFolderPopup;
    public AlbumFolderPopup videoFolderPopup;
    public String photoFolderName;
    public String videoFolderName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArAlbumVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        effectMode = getIntent().getIntExtra("effectMode", 0);
        binding.backImage.setOnClickListener(v -> finish());
        binding.photoTab.setOnClickListener(v -> selectTab(TAB_PHOTO));
        binding.videoTab.setOnClickListener(v -> selectTab(TAB_VIDEO));
        binding.folderNameText.setOnClickListener(v -> setFolderListShown(
                binding.maskView.getVisibility() != View.VISIBLE));
        selectTab(getIntent().getIntExtra("tab", TAB_PHOTO));

        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        permissionHelper = new PermissionHelper(this, new ArAlbumPermissionCallback(this));
        if (permissionHelper.hasPermissions(permissions, false)) {
            permissionHelper.callback.onResult(true);
        } else {
            permissionHelper.requestPermissions(permissions);
        }
    }

    public void selectTab(int tab) {
        currentTab = tab;
        binding.photoTab.setSelected(tab == TAB_PHOTO);
        binding.videoTab.setSelected(tab == TAB_VIDEO);
        binding.photoRecyclerView.setVisibility(tab == TAB_PHOTO ? View.VISIBLE : View.GONE);
        binding.videoRecyclerView.setVisibility(tab == TAB_VIDEO ? View.VISIBLE : View.GONE);
        binding.photoEmptyView.setVisibility(tab == TAB_PHOTO && photoAdapter != null && photoItems.isEmpty() ? View.VISIBLE : View.GONE);
        binding.videoEmptyView.setVisibility(tab == TAB_VIDEO && videoAdapter != null && videoItems.isEmpty() ? View.VISIBLE : View.GONE);
        String name = tab == TAB_PHOTO ? photoFolderName : videoFolderName;
        binding.folderNameText.setText(name == null ? "" : name);
        setFolderListShown(false);
    }

    /**
     * 显示或收起当前标签的文件夹列表
     */
    public void setFolderListShown(boolean shown) {
        AlbumFolderPopup popup = currentTab == TAB_PHOTO ? photoFolderPopup : videoFolderPopup;
        if (shown && popup != null) {
            binding.maskView.setVisibility(View.VISIBLE);
            popup.showWithAnimation(binding.folderNameText, binding.rootLayout.getWidth(),
                    binding.rootLayout.getHeight() * 2 / 3);
        } else {
            binding.maskView.setVisibility(View.GONE);
            if (photoFolderPopup != null) photoFolderPopup.dismiss();
            if (videoFolderPopup != null) videoFolderPopup.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.maskView.getVisibility() == View.VISIBLE) {
            setFolderListShown(false);
            return;
        }
        super.onBackPressed();
    }
}
