package com.calvinia.cartoon.feature.album.celebs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.databinding.ActivityCelebsDetailBinding;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.album.celebs.cache.CopyrightTextLoader;
import app.album.celebs.cache.RecentCelebsUpdater;
import app.util.ThreadUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 名人图片页：显示下载好的原图（没有时用缩略图）和版权说明。
 * “使用”把这张图记入最近使用；从 AlbumActivity 打开时直接进入人脸识别，
 * 否则把 isUse、imagePath 作为结果返回给打开它的相册页。
 */
public class CelebsDetailActivity extends BaseActivity {
    public ActivityCelebsDetailBinding binding;
    public CelebsImageConfig imageConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCelebsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        imageConfig = (CelebsImageConfig) getIntent().getSerializableExtra("celebsImageConfig");
        if (imageConfig == null) {
            finish();
            return;
        }
        binding.tvName.setText(imageConfig.name);
        String path = imageConfig.getSrcImageLocalPath();
        // getSrcImageLocalPath also creates the image directory; only the file's existence decides
        // between local and remote.
        Glide.with(this).load(new java.io.File(path).exists() ? path : imageConfig.getThumbnailCdnUrl()).into(binding.ivImage);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnUse.setOnClickListener(v -> onClickUse());
        ThreadUtil.executor.execute(new CopyrightTextLoader(this));
    }

    public void onClickUse() {
        ThreadUtil.executor.execute(new RecentCelebsUpdater(this));
        // The path is built from the config's uid under the internal celebs/image directory.
        String imagePath = imageConfig.getSrcImageLocalPath();
        // The choice depends on the page that opened this one: AlbumActivity leads straight to
        // face recognition, and any other caller gets RESULT_OK.
        if (isFromContext(AlbumActivity.class)) {
            Intent intent = new Intent(this, FaceRecognitionActivity.class);
            intent.putExtra("imagePath", imagePath);
            startActivity(intent);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("isUse", true);
        data.putExtra("imagePath", imagePath);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** 读出整个流（UTF-8） */
    public String readText(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads until end of stream, and the stream is not closed here. Bytes are decoded only
        // once at the end, so multi-byte UTF-8 characters split across buffer reads stay intact.
        while ((n = input.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
