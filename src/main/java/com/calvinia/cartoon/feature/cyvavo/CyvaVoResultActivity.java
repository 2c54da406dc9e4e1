/*
 * Shows a finished result whose file path comes from the launching intent: an image loaded into an
 * image view, or a video whose rotation is read before a surface callback is attached. It also
 * offers save, share, home and back actions on that result. onCreate reads the intent extras, then
 * ButterKnife routes taps to the click handlers, and each handler first ignores rapid repeat taps
 * on its own view. The inImageTab flag set in onCreate decides, in save, share and several
 * platform handlers, whether path is treated as an image or a video. The media player is shared
 * state that onResume restarts and releaseAndFinish tears down.
 */
package com.calvinia.cartoon.feature.cyvavo;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityCyvaVoResultBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.MainActivity;

import app.dialog.LoadingDialog3;
import app.cyvavo.task.InitBackgroundTask;
import app.cyvavo.task.PermissionCheckTask;
import app.cyvavo.task.ScanSavedFileTask;
import app.cyvavo.task.SurfaceReadyCallback;
import app.evvito.EvviToManager;
import app.manager.StatsLogger;
import app.util.ImageUtils;
import app.util.ResultCallback;
import app.util.ShareHelper;
import app.util.ThreadUtil;
import d.m.a.util.click.ClickFilter;
import com.bumptech.glide.Glide;

public class CyvaVoResultActivity extends BaseActivity {
    public static final String TAG = CyvaVoResultActivity.class.getSimpleName();

    /**
     * Stays null until assigned, and both readers check for null first, so releaseAndFinish sets
     * it back to null to keep onResume from starting a released player.
     */
    public MediaPlayer mediaPlayer;
    public String path;
    /**
     * Rotation in degrees from the video's metadata, for example 90 for a portrait clip; it is
     * only filled in when the result is a video.
     */
    public int videoRotation;
    /**
     * True means path names an image; read from the intent with true as the default when the extra
     * is absent.
     */
    public boolean inImageTab;
    public String imagePath;
    public ActivityCyvaVoResultBinding binding;

    @Override
    public void onBackPressed() {
        releaseAndFinish();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        releaseAndFinish();
    }

    /**
     * Stops, resets and releases the player in that order before finishing, so back, the back icon
     * and home all free it; a second call finds it null and only finishes.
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

    @OnClick(R.id.iv_home)
    public void onClickIvHome() {
        if (ClickFilter.isFastClick(binding.ivHome)) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        releaseAndFinish();
    }

    @OnClick(R.id.iv_save)
    public void onClickIvSave() {
        if (ClickFilter.isFastClick(binding.ivSave)) {
            return;
        }
        // Images go through the permission-check task and videos through the scan task, both
        // handed to the shared executor instead of running inside the click handler.
        if (inImageTab) {
            PermissionCheckTask permissionCheckTask = new PermissionCheckTask(this);
            ThreadUtil.executor.execute(permissionCheckTask);
        } else {
            ScanSavedFileTask scanSavedFileTask = new ScanSavedFileTask(this);
            ThreadUtil.executor.execute(scanSavedFileTask);
        }
    }

    @OnClick(R.id.iv_share)
    public void onClickIvShare() {
        if (ClickFilter.isFastClick(binding.ivShare)) {
            return;
        }
        if (inImageTab) {
            new ShareHelper(this).shareImage(path);
        } else {
            new ShareHelper(this).shareVideoByPath(path);
        }
    }

    @OnClick(R.id.share_douyin) // 点击分享到抖音
    public void onClickShareDouyin() {
        if (ClickFilter.isFastClick(binding.shareDouyin)) {
            return;
        }
        StatsLogger.logEvent("年龄渐变_完成页_抖音分享点击","2.1");

        ImageUtils.getHashTags("cyvaVo");
    }

    @OnClick(R.id.share_snapchat) // snapchat
    public void onClickShareSnapchat() {
        if (ClickFilter.isFastClick(binding.shareSnapchat)) {
            return;
        }
        StatsLogger.logEvent("年龄渐变_完成页_snapchat分享点击","2.1");

        // The third argument is true when the result is a video, which tells the helper what kind
        // of file path names; the callback ignores the outcome.
        ImageUtils.saveImageAsync(this, path, !inImageTab, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean success) {

            }
        });
    }

    @OnClick(R.id.share_tiktok) // tiktok
    public void onClickShareTiktok() {
        if (ClickFilter.isFastClick(binding.shareTiktok)) {
            return;
        }
        StatsLogger.logEvent("年龄渐变_完成页_tiktok分享点击","2.1");

        ImageUtils.shareImageAsync(this, path, !inImageTab, ImageUtils.getHashTags("cyvaVo"), new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean success) {

            }
        });
    }

    @OnClick(R.id.share_wx_hy) // 微信好友
    public void onClickShareWxHy() {
        if (ClickFilter.isFastClick(binding.shareWxHy)) {
            return;
        }
        StatsLogger.logEvent("年龄渐变_完成页_微信好友分享点击","2.1");
        // Only the video case shares here; in the image tab the tap is logged and nothing else
        // happens.
        if (!inImageTab) {
            new ShareHelper(this).shareVideoByPath(path);
        }
    }

    @OnClick(R.id.share_wx_pyq) // 微信朋友圈
    public void onClickShareWxPyq() {
        if (ClickFilter.isFastClick(binding.shareWxPyq)) {
            return;
        }
        StatsLogger.logEvent("年龄渐变_完成页_微信朋友圈分享点击","2.1");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCyvaVoResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow setContentView, because the generated binder looks the clickable views up in
        // the content already set.
        ButterKnife.bind(this);

        showHintAt(binding.topBar, false);

        // These extras decide every branch below; an empty or missing path closes the screen at
        // once and skips all preview work.
        inImageTab = getIntent().getBooleanExtra("inImageTab", true);
        path = getIntent().getStringExtra("path");
        imagePath = getIntent().getStringExtra("imagePath");
        if (TextUtils.isEmpty(path)) {
            finish();
        } else {
            StatsLogger.logEvent("年龄渐变_完成页进入","2.1");

            LoadingDialog3 loadingDialog = new LoadingDialog3(this);
            loadingDialog.message = getString(R.string.preparing);
            loadingDialog.showWithDelay(1000L);

            EvviToManager.getInstance().setNeedRefresh(true);

            // show preview
            if (!inImageTab) {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                boolean metadataRead;
                try {
                    retr.setDataSource(path);
                    // extractMetadata may return null, in which case parseInt throws and the catch
                    // closes the screen, the same as for an unreadable file.
                    videoRotation = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    metadataRead = true;
                } catch (Exception e) {
                    finish();
                    metadataRead = false;
                } finally {
                    try {
                        retr.release();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
                // the surface is only prepared when the video could be read
                if (metadataRead) {
                    binding.surfaceView.getHolder().addCallback(new SurfaceReadyCallback(this));
                }
            } else {
                // Images hide the surface and let Glide load the file straight into the image
                // view.
                binding.surfaceView.setVisibility(View.GONE);

                Glide.with(this).load(path).into(binding.imageView);
            }

            InitBackgroundTask initTask = new InitBackgroundTask(this);
            ThreadUtil.executor.execute(initTask);
        }
        // unused read of the application context
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback when the screen returns to the foreground, but only if a player exists
        // and is not already playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }
}
