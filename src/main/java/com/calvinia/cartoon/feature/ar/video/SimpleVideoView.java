/*
 * Plays a video range with play and mute buttons, a pause icon, a seek bar with elapsed and total
 * time labels, and an optional full-screen button. Set the range with setStartTime and setEndTime
 * before setVideoPath. setVideoPath reads the media info, fills the total-time label and the seek
 * bar maximum, hides the mute button for silent files and posts a prepare step. PlayerListener
 * updates the elapsed label and the seek bar relative to startTime; pause turns the seek bar
 * offset back into playPosition, and play resumes from there. The muted flag is reapplied at each
 * playback start, and the mute button's selected state mirrors it.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvinia.cartoon.R;

import app.ads.Callback;
import app.video.listeners.DoubleTouchListener;
import app.video.listeners.PanTouchListener;
import app.video.listeners.SeekBarListener;
import modules.app.main.feature.ar.video.SimpleMuteClickListener;
import modules.app.main.feature.ar.video.SimplePlayClickListener;
import modules.app.main.feature.ar.video.SimplePrepareRunnable;
import modules.app.main.feature.ar.video.SimpleTouchClickListener;
import app.util.DisplayUtil;
import modules.media.core.player.video.MediaHolder;
import modules.media.core.preview.PreviewController;
import modules.media.core.util.ThreadHolder;
import core.common.video.media.info.MediaInfo;
import core.common.video.media.info.MediaKind;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SimpleVideoView extends FrameLayout {
    /**
     * Marks an unset range bound; an endTime of zero becomes the full duration in setVideoPath.
     */
    public static final int ZERO = 0;

    @BindView(R.id.contentView)
    public RelativeLayout contentView;
    @BindView(R.id.bg_view)
    public View bgView;
    @BindView(R.id.btnPlay)
    public ImageView btnPlay;
    @BindView(R.id.btnMute)
    public ImageView btnMute;
    @BindView(R.id.touchPointView)
    public TouchPointView touchPointView;
    @BindView(R.id.tv_time_play)
    public TextView tvTimePlay;
    @BindView(R.id.seek_bar)
    public SeekBar seekBar;
    @BindView(R.id.tv_time_whole)
    public TextView tvTimeWhole;
    @BindView(R.id.ivPause)
    public ImageView ivPause;
    @BindView(R.id.mSurface)
    public SurfaceView mSurface;
    @BindView(R.id.btnFullScreen)
    public ImageView btnFullScreen;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;

    public String videoPath;

    public MediaHolder player;//播放器
    public MediaInfo mediaInfo;
    /**
     * Absolute resume position in the unit of mediaInfo.durationUs, consumed by play.
     */
    public long playPosition;//暂停时的进度
    public long startTime;
    public long endTime;
    public long duration;

    /**
     * Applied by onPlayStart each time playback begins, so a mute choice survives restarts.
     */
    public boolean muted = false;
    public boolean fullScreen = false;
    public SizeCallback sizeCallback;
    public Callback<Boolean> muteChangedCallback;
    public Callback<Boolean> playChangedCallback;

    public SimpleVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_simple_video, this);
        // Views must be inflated before bind finds them among this view's children.
        ButterKnife.bind(this);
        playerListener = new PlayerListener();

        btnPlay.setOnClickListener(new SimplePlayClickListener(this));
        touchPointView.setOnClickListener(new SimpleTouchClickListener(this));
        btnMute.setOnClickListener(new SimpleMuteClickListener(this));
        touchPointView.pointListener = new PanTouchListener(this);
        touchPointView.gestureListener = new DoubleTouchListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    //播放
    public void play() {
        // A deselected play button and a hidden pause icon mark the playing state; the callback
        // fires with true even with no player.
        btnPlay.setSelected(false);
        ivPause.setVisibility(INVISIBLE);
        if (player != null) {
            // :playPosition暂停时的播放时间
            player.playRange(playPosition, endTime);
        }
        if (playChangedCallback != null) {
            playChangedCallback.onCallback(true);
        }
    }

    //暂停
    public void pause() {
        // A selected play button and a visible pause icon mark the paused state, set before the
        // player is touched.
        btnPlay.setSelected(true);
        ivPause.setVisibility(VISIBLE);
        if (player != null) {
            // playPosition is captured only with a live player, by adding startTime to the
            // relative seek bar progress, e.g. 3000000 plus 1200000 gives 4200000.
            player.pause();
            //获取暂停时的播放时间事件
            playPosition = startTime + seekBar.getProgress();
        }
        if (playChangedCallback != null) {
            playChangedCallback.onCallback(false);
        }
    }

    public PreviewController.Listener playerListener;

    /**
     * Reads the button rather than the muted field; setMuteState keeps the two in step.
     */
    public boolean getMuteState() {
        return btnMute.isSelected();
    }

    /**
     * Player events arrive on the main handler, so this listener writes the labels and the seek
     * bar directly.
     */
    public class PlayerListener implements PreviewController.Listener {

        public long lastUpdateTime;//最后一次更新播放进度val系统时间

        @NonNull
        @Override
        public Handler getHandler() {
            //切换到主线程
            return ThreadHolder.mainHandler;
        }

        @Override
        public void onPlayStart() {
            Log.d("SimpleVideoView", "onPlayStart: ");
            if (player != null) {
                // Reapplies the stored mute choice whenever playback starts.
                player.setMuted(muted);
            }
        }

        /**
         * @param position time at Microsecond
         */
        @Override
        public void onProgress(long position) {
            // While playing, updates are limited to one per 40 ms of wall time; once the player
            // stops, every call updates so the last position shows. The first call always passes
            // because lastUpdateTime starts at zero.
            long time = System.currentTimeMillis();
            //判断是否播放结束
            if ((player != null && !player.isPlaying()) || time - lastUpdateTime > 40) {
                // The offset from startTime is divided by 1000 to give milliseconds for Date:
                // position 65000000 with startTime 0 gives 65000 ms, shown as 01:05.
                SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
                // the value is an elapsed time, so it must not be shifted by the local time zone
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                tvTimePlay.setText(new StringBuilder("")
                        .append(timeFormat.format(new Date((position - startTime) / 1000))).toString());
                lastUpdateTime = time;
                // The bar holds the same offset, so it runs from 0 to duration.
                seekBar.setProgress((int) (position - startTime));
            }
        }

        @Override
        public void onPlayPause() {
        }

        @Override
        public void onPlayEnd() {
            // Rewinds to the range start and, if the player is not reported ended, plays again at
            // once to loop the range.
            playPosition = startTime;
            if (player != null && !player.isEnded()) {
                play();
            }
        }

    }

    public void setBgVisibility(boolean bgVisible) {
        // INVISIBLE keeps the background's layout space.
        if (bgVisible) {
            bgView.setVisibility(VISIBLE);
        } else {
            bgView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregister and detach before release; nulling the field makes later null checks skip the
        // player.
        if (player != null) {
            player.listeners.remove(playerListener);
            player.setSurface(null, 0, 0);
            player.release();
            player = null;
        }
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        mediaInfo = MediaInfo.create(MediaKind.VIDEO, videoPath, null);
        // Invalid media returns early, with the labels, seek bar and mute button untouched and no
        // prepare step posted.
        if (!mediaInfo.isValid()) {
            if (mediaInfo.error != null) {
                mediaInfo.error.getMessage();
            }
            return;
        }
        long videoDuration = mediaInfo.durationUs;
        duration = videoDuration;
        // Example: videoDuration 90000000, startTime 30000000 and endTime 0 give endTime 90000000
        // and duration 60000000, which the total label shows as 01:00.
        if (endTime == ZERO) {
            endTime = videoDuration;
        }
        if (startTime != ZERO || endTime != videoDuration) {
            duration = endTime - startTime;
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
        // the value is a duration, so it must not be shifted by the local time zone
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        tvTimeWhole.setText(new StringBuilder("")
                .append(timeFormat.format(new Date(duration / 1000))).toString());
        // The maximum is the range length, matching the offsets written by onProgress.
        seekBar.setMax((int) duration);

        if (sizeCallback != null) {
            sizeCallback.onSizeChanged(mediaInfo.width, mediaInfo.height);
        }
        // A file without audio hides the mute button but keeps its layout space.
        if (!mediaInfo.hasAudio) {
            btnMute.setVisibility(INVISIBLE);
        }
        // Queued on the surface view's message queue, so the prepare step runs later on the UI
        // thread.
        mSurface.post(new SimplePrepareRunnable(this));
    }

    //设置播放时间范围
    public void setStartTime(long ms) {
        // Also moves the resume point; call before setVideoPath so duration and the total label
        // use it.
        startTime = ms;
        playPosition = ms;
    }

    //设置结束时播放时间
    public void setEndTime(long ms) {
        endTime = ms;
    }

    public void setInfoCallBack(SizeCallback sizeCallback) {
        this.sizeCallback = sizeCallback;
    }

    /**
     * Stores the flag for later starts, applies it to a live player at once, and mirrors it on the
     * button for getMuteState.
     */
    public void setMuteState(boolean mute) {
        muted = mute;
        if (player != null) {
            player.setMuted(mute);
        }
        btnMute.setSelected(mute);
    }

    public void setNeedFullScreen(boolean visible) {
        if (visible) {
            btnFullScreen.setVisibility(VISIBLE);
        } else {
            // GONE frees the button's space, so the total-time label gets a 10 dp right margin
            // instead; its layout params must be RelativeLayout params for the cast to succeed.
            btnFullScreen.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvTimeWhole.getLayoutParams();
            lp.rightMargin = DisplayUtil.dpToPx(10f);
            tvTimeWhole.setLayoutParams(lp);
        }
    }

    /**
     * Gets the video's pixel width and height once setVideoPath has read valid media info.
     */
    public interface SizeCallback {
        void onSizeChanged(int width, int height);
    }

    public void setOnMuteChangedCallback(Callback<Boolean> muteChangedCallback) {
        this.muteChangedCallback = muteChangedCallback;
    }

    /**
     * play sends true and pause sends false.
     */
    public void setOnPlayChangedCallback(Callback<Boolean> playChangedCallback) {
        this.playChangedCallback = playChangedCallback;
    }
}
