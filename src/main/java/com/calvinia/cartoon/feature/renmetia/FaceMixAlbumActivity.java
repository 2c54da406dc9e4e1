package com.calvinia.cartoon.feature.renmetia;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.manager.StatsLogger;
import app.renmetia.FaceMixResultCallback;
import app.renmetia.FinishClickListener;
import app.renmetia.PermissionResultListener;
import app.renmetia.SelectImageCallback;
import d.m.a.util.PermissionHelper;

/**
 * 换脸相册: picks the photo of a face for the face mix. The album (FaceMixAlbumView) hands the
 * picked photo to FaceRecognitionActivity; the face it brings back (sourcePath) is returned to the
 * caller as imagePath, under the face type as result code (FaceMixResultCallback).
 */
public class FaceMixAlbumActivity extends BaseActivity {

    /** how many of these pages are open */
    public static int activityCount = 0;
    public static final int DEFAULT_VALUE = 0;

    /** The views of activity_face_mix_album.xml. */
    public static class Views {
        public final View root;
        public final View topBar;
        public final View backButton;
        public final FrameLayout albumContainer;

        public Views(View root) {
            this.root = root;
            topBar = root.findViewById(R.id.mix_top_bar);
            backButton = root.findViewById(R.id.mix_back);
            albumContainer = root.findViewById(R.id.album_container);
        }
    }

    public Views binding;
    /** the album; mixAlbumView and tabView are the same view */
    public FaceMixAlbumView mixAlbumView;
    public FaceMixAlbumView tabView;
    /** the result code the caller reads: the face type it asked for */
    public int resultCode;
    public int headOffset;
    public int pageIndex = 1;
    public ActivityResultLauncher<Intent> faceRecognitionLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCount++;
        View root = getLayoutInflater().inflate(R.layout.activity_face_mix_album, null, false);
        setContentView(root);
        binding = new Views(root);
        resultCode = getIntent().getIntExtra("faceType", DEFAULT_VALUE);

        faceRecognitionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new FaceMixResultCallback(this));

        mixAlbumView = tabView = new FaceMixAlbumView(this);
        binding.albumContainer.addView(mixAlbumView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mixAlbumView.resultCallback = new SelectImageCallback(this);
        binding.backButton.setOnClickListener(new FinishClickListener(this));

        // The album loads once the storage permission is answered, granted or not.
        permissionHelper = new PermissionHelper(this, new PermissionResultListener(this));
        permissionHelper.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
        StatsLogger.logEvent("Evvito_捏脸_换脸相册页进入", "2.3");
    }

    /**
     * A photo from the camera (request 1000) or a celebrity taken on its detail page (request 0,
     * isUse) goes the same way as a photo picked in the album.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || mixAlbumView == null) {
            return;
        }
        if (requestCode == 1000 && mixAlbumView.cameraFile != null) {
            mixAlbumView.selectPhoto(mixAlbumView.cameraFile.getAbsolutePath());
        } else if (requestCode == 0 && data != null && data.getBooleanExtra("isUse", false)) {
            String imagePath = data.getStringExtra("imagePath");
            if (imagePath != null && !imagePath.isEmpty()) {
                mixAlbumView.selectPhoto(imagePath);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mixAlbumView != null) {
            mixAlbumView.updateRemainingCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityCount--;
    }
}
