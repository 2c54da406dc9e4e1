/*
 * Plays a range of a video file on a SurfaceView, taking its play button and seek bar from the
 * caller through setBtnPlay and setSeekBar rather than from its own layout. setVideoPath reads the
 * media info, sets the range and the seek bar maximum, and posts a prepare step; it registers no
 * surface callback. PlayerListener writes progress relative to startTime into the supplied seek
 * bar. pause converts that offset back into playPosition, and play resumes from there to endTime.
 * Dragging the seek bar seeks the player directly and pauses playback until the thumb is released.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvinia.cartoon.R;

import app.ads.Callback;
import modules.app.main.feature.ar.video.PlainGestureListener;
import modules.app.main.feature.ar.video.PlainPlayClickListener;
import modules.app.main.feature.ar.video.PlainPointListener;
import modules.app.main.feature.ar.video.PlainPrepareRunnable;
import modules.app.main.feature.ar.video.PlainTouchClickListener;
import modules.media.core.player.video.MediaHolder;
import modules.media.core.preview.PreviewController;
import modules.media.core.util.ThreadHolder;
import core.common.video.media.info.MediaInfo;
import core.common.video.media.info.MediaKind;

public class PlainVideoView extends FrameLayout {
    /**
     * Marks an unset range bound; an endTime still at zero when setVideoPath runs becomes the full
     * duration.
     */
    public static final int ZERO = 0;

    @BindView(R.id.contentView)
    public RelativeLayout contentView;
    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    @BindView(R.id.bg_view)
    public View bgView;
    @BindView(R.id.touchPointView)
    public TouchPointView touchPointView;
    @BindView(R.id.mSurface)
    public SurfaceView mSurface;

    public String videoPath;

    public MediaHolder player;//播放器
    public MediaInfo mediaInfo;
    /**
     * Absolute resume point, in the unit of mediaInfo.durationUs; written by setStartTime, pause,
     * onPlayEnd and user seeking.
     */
    public long playPosition;//暂停时的进度
    public long startTime;
    public long endTime;
    public long duration;

    /**
     * Supplied by setBtnPlay and setSeekBar; both stay null until those are called.
     */
    public ImageView btnPlay;
    public SeekBar seekBar;

    public SizeCallback sizeCallback;
    public Callback<Boolean> playChangedCallback;

    public PlainVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_plain_video, this);
        // Inflation must come before bind, which finds the views among this view's children.
        ButterKnife.bind(this);
        playerListener = new PlayerListener();

        // The touch click handler is a shared instance, not one built with this view.
        touchPointView.setOnClickListener(PlainTouchClickListener.INSTANCE);
        touchPointView.pointListener = new PlainPointListener(this);
        touchPointView.gestureListener = new PlainGestureListener(this);

    }

    //播放
    public void play() {
        // Resumes from playPosition up to endTime; the callback fires with true even without a
        // player.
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
        // This reads the supplied seek bar, so setSeekBar must have run before a live player is
        // paused. Adding startTime undoes the relative progress: startTime 1000000 plus progress
        // 250000 gives 1250000.
        if (player != null) {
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
     * Delivers player events on the main handler so the seek bar can be written directly.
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
                // Each playback start unmutes the player.
                player.setMuted(false);
            }
        }

        /**
         * @param position time at Microsecond
         */
        @Override
        public void onProgress(long position) {
            // At most one update per 40 ms of wall time while playing, plus an update on every
            // call once playing stops; the first call always passes because lastUpdateTime starts
            // at zero.
            long time = System.currentTimeMillis();
            //判断是否播放结束
            if ((player != null && !player.isPlaying()) || time - lastUpdateTime > 40) {
                lastUpdateTime = time;
                // A programmatic setProgress reports fromUser as false, so the seek listener does
                // not seek the player in response.
                seekBar.setProgress((int) (position - startTime));
            }
        }

        @Override
        public void onPlayPause() {
        }

        @Override
        public void onPlayEnd() {
            // Rewinds to the range start and, when the player is not reported ended, restarts at
            // once to loop the range.
            playPosition = startTime;
            if (player != null && !player.isEnded()) {
                play();
            }
        }

    }

    public void setBgVisibility(boolean bgVisible) {
        if (bgVisible) {
            bgView.setVisibility(VISIBLE);
        } else {
            bgView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (player != null) {
            // Unregister and detach the surface before release, then null the field so later calls
            // skip the player.
            player.listeners.remove(playerListener);
            player.setSurface(null, 0, 0);
            player.release();
            player = null;
        }
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        mediaInfo = MediaInfo.create(MediaKind.VIDEO, videoPath, null);
        // Invalid media stops here, leaving duration, endTime and the seek bar as they were and
        // posting no prepare step.
        if (!mediaInfo.isValid()) {
            if (mediaInfo.error != null) {
                mediaInfo.error.getMessage();
            }
            return;
        }
        long videoDuration = mediaInfo.durationUs;
        duration = videoDuration;
        // Example: videoDuration 6000000, startTime 1000000 and endTime 0 give endTime 6000000 and
        // duration 5000000.
        if (endTime == ZERO) {
            endTime = videoDuration;
        }
        if (startTime != ZERO || endTime != videoDuration) {
            duration = endTime - startTime;
        }
        // The maximum is set only if setSeekBar ran before this call; a seek bar supplied later
        // keeps its own maximum.
        if (seekBar != null) {
            seekBar.setMax((int) duration);
        }

        if (sizeCallback != null) {
            sizeCallback.onSizeChanged(mediaInfo.width, mediaInfo.height);
        }

        // Queued on the surface view's message queue, so the prepare step runs later on the UI
        // thread.
        mSurface.post(new PlainPrepareRunnable(this));
    }

    //设置播放时间范围
    public void setStartTime(long ms) {
        // Moves the resume point too, so playback starts at the range start; set before
        // setVideoPath so duration reflects it.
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

    public void setBtnPlay(ImageView btnPlay) {
        this.btnPlay = btnPlay;
        // The click listener is built with both this view and the button.
        btnPlay.setOnClickListener(new PlainPlayClickListener(this, btnPlay));
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public boolean wasPlaying;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags move the player. The position is stored even without a player, so the
                // next play resumes there. Example: startTime 2000000 and progress 500000 seek to
                // 2500000.
                if (fromUser) {
                    if (player != null) {
                        player.seekTo(startTime + progress);
                    }
                    playPosition = startTime + progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Remembers the state, so releasing the thumb resumes only a clip that was
                // playing. player may be null here.
                wasPlaying = player != null && player.isPlaying();
                // pause also overwrites playPosition from the thumb's current progress.
                pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (wasPlaying) {
                    play();
                }
            }
        });
    }

    public interface SizeCallback {
        void onSizeChanged(int width, int height);
    }

    /**
     * play sends true and pause sends false.
     */
    public void setOnPlayChangedCallback(Callback<Boolean> playChangedCallback) {
        this.playChangedCallback = playChangedCallback;
    }

    public void setOnMuteChangedCallback(Callback<Boolean> muteChangedCallback) {
    }
}
