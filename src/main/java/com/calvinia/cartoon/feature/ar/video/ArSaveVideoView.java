/*
 * Shows a video in a SurfaceView and plays only the span between startTime and endTime, with a
 * pause icon and a seek bar that appear only while paused. Call setStartTime and setEndTime before
 * setVideoPath, which reads the media info and sets the range and the seek bar maximum.
 * setVideoPath also registers surface callbacks that create the MediaHolder when a surface exists
 * and release it when the surface goes. PlayerListener receives progress on the main handler and
 * writes it to the seek bar relative to startTime. pause turns that offset back into playPosition,
 * from which play resumes.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvinia.cartoon.R;

import app.ads.Callback;
import modules.app.main.feature.ar.video.ArGestureListener;
import modules.app.main.feature.ar.video.ArPointListener;
import modules.app.main.feature.ar.video.ArPrepareRunnable;
import modules.app.main.feature.ar.video.ArSeekBarListener;
import modules.app.main.feature.ar.video.ArTouchClickListener;
import modules.media.core.player.video.MediaHolder;
import modules.media.core.preview.PreviewController;
import modules.media.core.util.ThreadHolder;
import core.common.video.media.info.MediaInfo;
import core.common.video.media.info.MediaKind;

public class ArSaveVideoView extends FrameLayout {
    /**
     * Marks an unset range bound; an endTime still at zero when setVideoPath runs becomes the full
     * duration.
     */
    public static final int ZERO = 0;

    @BindView(R.id.bg_view)
    public View bgView;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.touchPointView)
    public TouchPointView touchPointView;
    @BindView(R.id.ivPause)
    public ImageView ivPause;
    @BindView(R.id.mSurface)
    public SurfaceView mSurface;

    public String videoPath;

    public MediaHolder player;//播放器
    public MediaInfo mediaInfo;
    /**
     * Absolute resume point, in the same unit as mediaInfo.durationUs and the progress positions;
     * written by setStartTime, pause and onPlayEnd, and read by play.
     */
    public long playPosition;//暂停时的进度
    public long startTime;
    /**
     * Stop point passed to playRange; zero until set or until setVideoPath fills it with the full
     * duration.
     */
    public long endTime;
    /**
     * Length of the play range, used as the seek bar maximum.
     */
    public long duration;

    public boolean muted = false;

    public SizeCallback sizeCallback;
    public Callback<Boolean> playChangedCallback;

    public ArSaveVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before ButterKnife.bind, which looks the
        // bound views up among this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_ar_save_video, this);
        ButterKnife.bind(this);
        // A single listener instance is kept so the same object can be added to, and later removed
        // from, each player this view creates.
        playerListener = new PlayerListener();

        touchPointView.setOnClickListener(new ArTouchClickListener(this));
        touchPointView.pointListener = new ArPointListener(this);
        touchPointView.gestureListener = new ArGestureListener(this);
        seekBar.setOnSeekBarChangeListener(new ArSeekBarListener(this));
    }

    //播放
    public void play() {
        // Hides the paused-state controls, then resumes from playPosition up to endTime; the
        // callback fires with true even when no player exists yet.
        ivPause.setVisibility(INVISIBLE);
        seekBar.setVisibility(View.GONE);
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
        // The controls are shown first; playPosition is captured only when a player exists, so
        // pausing before playback keeps the previous value.
        ivPause.setVisibility(VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        if (player != null) {
            // The seek bar holds progress relative to startTime, so adding startTime restores the
            // absolute position, e.g. startTime 2000000 plus progress 1500000 gives playPosition
            // 3500000.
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
     * Handles player events on the main handler, so it can write the seek bar directly; it is the
     * one instance held in playerListener.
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
                // Every playback start unmutes the player.
                player.setMuted(false);
            }
        }

        /**
         * @param position time at Microsecond
         */
        @Override
        public void onProgress(long position) {
            // While playing, this allows at most one seek bar update per 40 ms of wall time; once
            // the player stops, every call updates so the final position shows. lastUpdateTime
            // starts at zero, so the first call always passes. Example: after an update at 1000,
            // calls at 1020 and 1035 are dropped and one at 1041 updates.
            long time = System.currentTimeMillis();
            //判断是否播放结束
            if ((player != null && !player.isPlaying()) || time - lastUpdateTime > 40) {
                lastUpdateTime = time;
                // Position is stored as an offset from startTime so the bar runs from 0 to
                // duration; position 5000000 with startTime 2000000 shows 3000000.
                seekBar.setProgress((int) (position - startTime));
            }
        }

        @Override
        public void onPlayPause() {
        }

        @Override
        public void onPlayEnd() {
            // Rewinds to the range start. If the player does not report itself ended, play
            // restarts it at once, looping the range; otherwise the next play call begins at
            // startTime.
            playPosition = startTime;
            if (player != null && !player.isEnded()) {
                play();
            }
        }

    }

    public void setBgVisibility(boolean bgVisible) {
        // INVISIBLE rather than GONE keeps the background's layout space while hidden.
        if (bgVisible) {
            bgView.setVisibility(VISIBLE);
        } else {
            bgView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregisters the listener and detaches the surface before release, then nulls the field
        // so every later null check skips the player.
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
        // Invalid media returns here, leaving duration, endTime and the seek bar unchanged and
        // registering no surface callback.
        if (!mediaInfo.isValid()) {
            if (mediaInfo.error != null) {
                mediaInfo.error.getMessage();
            }
            return;
        }
        long videoDuration = mediaInfo.durationUs;
        duration = videoDuration;
        // Example: videoDuration 10000000 with startTime 0 and endTime 0 gives endTime 10000000
        // and duration 10000000; with startTime 2000000 it gives duration 8000000. The second test
        // only skips the subtraction when it would give the full length anyway.
        if (endTime == ZERO) {
            endTime = videoDuration;
        }
        if (startTime != ZERO || endTime != videoDuration) {
            duration = endTime - startTime;
        }
        // The maximum is the range length, matching the startTime-relative progress written by
        // onProgress.
        seekBar.setMax((int) duration);

        if (sizeCallback != null) {
            sizeCallback.onSizeChanged(mediaInfo.width, mediaInfo.height);
        }

        mSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                // The player is made lazily, so a surface recreated after surfaceDestroyed gets a
                // fresh player built from the same mediaInfo.
                if (player == null) {
                    player = new MediaHolder(mediaInfo);
                }
                //进行resize
                player.setSurface(surfaceHolder.getSurface(),
                        mSurface.getWidth(), mSurface.getHeight());
                player.addListener(playerListener);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
                                       int height) {
                if (player == null) {
                    player = new MediaHolder(mediaInfo);
                }
                player.setSurface(surfaceHolder.getSurface(), width, height);
                player.addListener(playerListener);

                // Starts playback on each surface change unless the view is paused, which the
                // visible pause icon signals.
                if (ivPause.getVisibility() != VISIBLE) {
                    play();
                }
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                // Same teardown as onDetachedFromWindow; the null field lets the next
                // surfaceCreated build a new player.
                if (player != null) {
                    player.listeners.remove(playerListener);
                    player.setSurface(null, 0, 0);
                    player.release();
                    player = null;
                }
            }
        });
        // Queued on the surface view's message queue, so the prepare step runs later on the UI
        // thread.
        mSurface.post(new ArPrepareRunnable(this));
    }

    //设置播放时间范围
    public void setStartTime(long ms) {
        // Also moves the resume point, so the first play starts at the range start; set before
        // setVideoPath, which derives duration from it.
        startTime = ms;
        playPosition = ms;
    }

    //设置结束时播放时间
    public void setEndTime(long ms) {
        // setVideoPath reads this once to size the range and seek bar, while play reads it on
        // every call.
        endTime = ms;
    }

    public void setInfoCallBack(SizeCallback sizeCallback) {
        this.sizeCallback = sizeCallback;
    }

    /**
     * Receives the video's pixel width and height once setVideoPath has read valid media info.
     */
    public interface SizeCallback {
        void onSizeChanged(int width, int height);
    }

    /**
     * The callback gets true from play and false from pause.
     */
    public void setOnPlayChangedCallback(Callback<Boolean> playChangedCallback) {
        this.playChangedCallback = playChangedCallback;
    }

    public void setOnMuteChangedCallback(Callback<Boolean> muteChangedCallback) {
    }
}
