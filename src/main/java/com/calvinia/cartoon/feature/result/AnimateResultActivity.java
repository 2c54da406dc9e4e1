/*
 * Shows a finished animated result and offers back, home, redo, share, template and TikTok
 * actions; the result is either a video played on a surface or a GIF shown in an image view.
 * onCreate reads the "state" extra to pick the branch and resolves the "path" extra. It then
 * starts a background loader for the cover or background and sizes the four bottom buttons. Click
 * handlers are wired by ButterKnife through the companion _ViewBinding class, while views are
 * reached through a binding object built by hand. The mediaPlayer field is only stopped and
 * cleared here, and onResume restarts it once a collaborator has set it.
 */
package com.calvinia.cartoon.feature.result;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityResultAnimateBinding;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleImportActivity;
import com.calvinia.cartoon.feature.home.MainActivity;

import app.dialog.LoadingDialog3;
import app.result.tasks.AnimateResultDialogListener;
import app.result.tasks.AnimateSurfaceCallback;
import app.result.tasks.AnimateCoverLoader;
import app.result.tasks.AnimateBackgroundLoader;
import d.m.a.util.click.ClickFilter;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.DisplayUtil;
import app.util.ShareHelper;
import app.util.ThreadUtil;
import app.util.AppContextHolder;
import app.util.ImageUtils;
import app.util.ResultCallback;
import base.net.NetworkUtil;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class AnimateResultActivity extends BaseActivity {
    public static final String TAG = AnimateResultActivity.class.getSimpleName();

    /**
     * Built by hand in onCreate from required view lookups; onCreate and every click handler read
     * views through it.
     */
    public ActivityResultAnimateBinding binding;

    /**
     * 0 selects the video branch and any other value the GIF branch; it comes from the "state"
     * extra, which defaults to 0.
     */
    public int resultType; // video/gif

    /**
     * Holds the video or GIF location from the "path" extra; for video it may be replaced by a
     * file path read from MediaStore, and share actions pass it on as is.
     */
    public String videoPath;
    /**
     * Never created in this class; releaseAndFinish stops and nulls it, and onResume restarts it
     * only when it is non-null and paused.
     */
    public MediaPlayer mediaPlayer;
    public MediaController mediaController;
    public int playPosition;

    /**
     * Set only in the GIF branch of onCreate and recycled in onDestroy.
     */
    public GifDrawable gifDrawable;
    public int rotation; // 视频旋转角度，封面线程读出


    @OnClick(R.id.btn_back)
    public void clickBack() {
        releaseAndFinish();
    }

    @OnClick(R.id.tv_home)
    public void clickHome(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        releaseAndFinish();
    }

    /**
     * Stops, resets and releases the player in that order before finishing; nulling the field
     * makes a second call or a later onResume skip the player instead of touching a released
     * instance.
     */
    public final void releaseAndFinish() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        releaseAndFinish();
    }

    @OnClick(R.id.iv_one_more)
    public void onClickIvOneMore() {
        // The event is logged before the fast-click check, so a filtered repeat tap is still
        // counted.
        StatsLogger.logTemplateEvent("动态模板完成页_再来一张", "1.7");

        if (ClickFilter.isFastClick(binding.ivOneMore)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, AlbumActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 双模板分流
        if (SelectedTemplate.instance.animateItem.doubleMixId != 0) {
            // A non-zero doubleMixId replaces the AlbumActivity target with DoubleImportActivity;
            // the CLEAR_TOP flag stays set either way, and this screen is not finished.
            intent.setClass(this, DoubleImportActivity.class);
        }
        startActivity(intent);
    }

    @OnClick(R.id.iv_share)
    public void onClickIvShare() {
        StatsLogger.logTemplateEvent("动态模板完成页_分享", "1.7");

        if (ClickFilter.isFastClick(binding.ivShare)) {
            return;
        }

        // resultType 0 shares the path as a video; any other value shares it as an image, matching
        // the GIF branch of onCreate.
        if (resultType == 0) {
            new ShareHelper(this).shareVideo(videoPath);
            StatsLogger.logTemplateEvent("动态模板完成页_分享_MP4", "1.8");
        } else {
            new ShareHelper(this).shareImage(videoPath);
            StatsLogger.logTemplateEvent("动态模板完成页_分享_GIF", "1.8");
        }
    }

    @OnClick(R.id.iv_templates)
    public void onClickIvTemplates() {
        StatsLogger.logToonHubEvent("完成页_更多模板", "1.0");

        if (ClickFilter.isFastClick(binding.ivTemplates)) {
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.rl_tiktok)
    public void onClickTiktok() {
        // Unlike the other handlers, the fast-click check runs before logging, so filtered taps
        // are not counted.
        if (ClickFilter.isFastClick(binding.rlTiktok)) {
            return;
        }
        StatsLogger.logTiktokShareClick();

        Context context = AppContextHolder.context;
        // The boolean argument is true for video results; the callback ignores whether the share
        // succeeded.
        ImageUtils.shareImageAsync(this, videoPath, resultType == 0, ImageUtils.getHashTags("common"), new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean success) {
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_result_animate, null, false);
        // Each requireView call throws if its id is missing from the layout, so a renamed view
        // fails here at startup rather than at first use.
        binding = new ActivityResultAnimateBinding((RelativeLayout) root,
                requireView(root, R.id.bottom_layout),
                requireView(root, R.id.content_layout),
                requireView(root, R.id.iv_gif),
                requireView(root, R.id.btn_back),
                requireView(root, R.id.tv_home),
                requireView(root, R.id.iv_one_more),
                requireView(root, R.id.iv_share),
                requireView(root, R.id.iv_templates),
                requireView(root, R.id.ll_bottom),
                requireView(root, R.id.rl_bottom),
                requireView(root, R.id.rl_one_more),
                requireView(root, R.id.rl_share),
                requireView(root, R.id.rl_templates),
                requireView(root, R.id.rl_tiktok),
                requireView(root, R.id.rl_top),
                requireView(root, R.id.surface_view),
                requireView(root, R.id.tv_one_more),
                requireView(root, R.id.tv_share),
                requireView(root, R.id.tv_templates),
                requireView(root, R.id.tv_tiktok),
                requireView(root, R.id.tv_title));
        setContentView(root);
        // ButterKnife.bind(Activity) reads views from the window, so it must follow
        // setContentView; it attaches the click handlers through the generated binding class.
        ButterKnife.bind(this);

        showHintAt(binding.rlTop, false);
        StatsLogger.logTemplateEvent("动态模板完成页_进入", "1.7");

        // 提示弹框
        LoadingDialog3 loadingDialog = new LoadingDialog3(this);
        loadingDialog.message = getString(R.string.alert_video);
        loadingDialog.clickListener = new AnimateResultDialogListener(this);
        // Shown after a one-second delay, with a listener that holds this activity.
        loadingDialog.showDelayed(1000L);


        resultType = getIntent().getIntExtra("state", 0);
        // MP4
        if (resultType == 0) {
            // content URI 需要转换为真实路径
            videoPath = getIntent().getStringExtra("path");
            // When required, the path is treated as a content URI, and the DATA column of the
            // first row returned replaces it with a file path.
            if (NetworkUtil.needsRealPath()) {
                Uri uri = Uri.parse(videoPath);
                Log.d(TAG, "initData: " + videoPath);
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                cursor.moveToFirst();
                videoPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                cursor.close();
                Log.d(TAG, "initData: " + videoPath);
            }

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // Stays true only if setDataSource and scheduling the cover loader both succeed. On
            // failure the retriever is released here, the activity finishes and the surface
            // callback is never attached, but onCreate still runs to the end.
            boolean loaded = true;
            try {
                mediaMetadataRetriever.setDataSource(videoPath);
                // 封面加载线程
                AnimateCoverLoader coverLoader = new AnimateCoverLoader(this, mediaMetadataRetriever);
                ThreadUtil.executor.execute(coverLoader);
            } catch (Exception e) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                }
                finish();
                loaded = false;
            }

            if (loaded) {
                binding.surfaceView.getHolder().addCallback(new AnimateSurfaceCallback(this));
            }
        }
        // GIF
        else {
            // INVISIBLE rather than GONE keeps the surface's space in the layout while the GIF
            // view is shown.
            binding.surfaceView.setVisibility(View.INVISIBLE);
            binding.ivGif.setVisibility(View.VISIBLE);

            videoPath = getIntent().getStringExtra("path");

            try {
                gifDrawable = new GifDrawable(videoPath);

                // 背景加载线程
                AnimateBackgroundLoader backgroundLoader = new AnimateBackgroundLoader(this);
                ThreadUtil.executor.execute(backgroundLoader);

                binding.ivGif.setImageDrawable(gifDrawable);
                mediaController = new MediaController(this);
                // GifDrawable implements MediaController.MediaPlayerControl, so the controller
                // drives the drawable read back from ivGif, which is gifDrawable.
                mediaController.setMediaPlayer((GifDrawable) binding.ivGif.getDrawable());
                mediaController.setAnchorView(binding.ivGif);
            } catch (IOException | LinkageError e) {
                // An unreadable file or a missing native GIF library is only logged, and the
                // screen stays open with an empty image view.
                e.printStackTrace();
            }
        }


        // Splits the bottom row evenly: each of the four buttons gets a quarter of the screen
        // width by integer division. For example, 1080 px gives 270 px each, and 1081 px also
        // gives 270 with 1 px left over.
        ArrayList<View> views = new ArrayList<>();
        views.add(binding.rlOneMore);
        views.add(binding.rlTemplates);
        views.add(binding.rlTiktok);     // TT
        views.add(binding.rlShare);

        for (int i = 0; i < views.size(); i++) {
            // The cast requires each view's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) views.get(i).getLayoutParams();
            layoutParams.width = DisplayUtil.getScreenWidth() / 4;
            views.get(i).setLayoutParams(layoutParams);
        }
    }

    // 查找必需的控件，缺失时抛出异常
    private static <T extends View> T requireView(View root, int id) {
        // The generic return lets the caller's expected type pick T; the error message names the
        // missing id by its resource name.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback when returning to the screen; does nothing for GIF results or before a
        // player is assigned.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the GIF is freed here; the video player is released through releaseAndFinish.
        if (gifDrawable != null) {
            gifDrawable.recycle();
            gifDrawable = null;
        }
    }

}
