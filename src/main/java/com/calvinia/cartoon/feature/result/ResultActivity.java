package com.calvinia.cartoon.feature.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.databinding.ActivityResultBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.MainActivity;

import app.result.tasks.ResultBackgroundLoader;
import app.result.tasks.ResultShareTextLoader;
import app.result.tasks.ResultStartupTask;
import app.util.ThreadUtil;
import d.m.a.util.click.ClickFilter;

/**
 * 图片完成页：编辑页保存或发型结果后打开，extra "imagePath" 是保存好的图片。
 * On opening it shows the picture over its blurred copy and saves it to the gallery
 * (ResultStartupTask, which then shows the saved or the failed tip). Share prepares a share copy,
 * keeps one copy in the save directory and opens the share sheet. Back returns to the edit screen,
 * home goes to MainActivity.
 */
public class ResultActivity extends BaseActivity {
    public static final String TAG = ResultActivity.class.getSimpleName();

    public ActivityResultBinding binding;
    public String imagePath;
    /** 分享用的副本已存入保存目录 */
    public boolean saved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showHintAt(binding.rlTop, false);

        imagePath = getIntent().getStringExtra("imagePath");
        // 没有图片就没有可展示的结果
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }

        binding.ivBack.setOnClickListener(v -> onClickBack());
        binding.ivHome.setOnClickListener(v -> onClickHome());
        binding.tvShare.setOnClickListener(v -> onClickShare(v));

        Glide.with(this).load(imagePath).into(binding.ivResult);
        // 模糊背景
        ThreadUtil.executor.execute(new ResultBackgroundLoader(this));
        // 存入相册，完成后提示
        ThreadUtil.executor.execute(new ResultStartupTask(this));
    }

    /**
     * 返回编辑页：编辑页没有关闭，结束本页即可
     */
    public void onClickBack() {
        finish();
    }

    public void onClickHome() {
        if (ClickFilter.isFastClick(binding.ivHome)) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void onClickShare(View view) {
        if (ClickFilter.isFastClick(view)) {
            return;
        }
        // ResultSaveTask hides the loading once the share copy is ready.
        showLoading();
        ThreadUtil.executor.execute(new ResultShareTextLoader(this));
    }

    public void hideLoading() {
        dismissLoading();
    }
}
