/*
 * Owns the decode pipeline for one video source: an OES texture, the SurfaceTexture and Surface
 * the decoder writes to, and two handler threads. The constructor runs synchronously. It creates
 * the texture, builds the SurfaceTexture on the frame thread and blocks until that is done. It
 * then starts the player thread and queues decoder setup followed by a seek to 0. The tasks in
 * this package read and write these fields directly, so the volatile fields and the lock carry
 * state between the calling, frame and player threads.
 */
package app.render.core.player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import app.render.decode.DecoderHolder;
import app.render.gl.frame.FrameQueue;
import app.render.gl.frame.OesTexture;
import app.render.media.info.MediaInfo;
import common.helper.BitmapToRawWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoRenderer
{
    /**
     * Each construction takes the current value as its id and then increments it.
     */
    public static int instanceCount;
    public final OesTexture oesTexture;
    public final List<Exception> errors;
    public final int id;
    // Monitor notified once playback reaches the requested seek time.
    public final int[] lock;
    public final AtomicBoolean frameReady;
    public String logTag;
    public final MediaInfo source;
    public HandlerThread frameThread;
    public Handler frameHandler;
    public HandlerThread playerThread;
    public Handler playerHandler;
    public int outputMode;
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final FrameQueue pending;
    public volatile boolean abandoned;
    public volatile boolean released;
    public DecoderHolder player;
    public volatile long timeOffset;
    public volatile long currentTime;
    public long seekTime;
    
    public VideoRenderer(final MediaInfo source, final int outputMode) {
        this.oesTexture = new OesTexture();
        this.frameReady = new AtomicBoolean();
        // Zero-length array used only as a monitor object.
        this.lock = new int[0];
        // Both positions start at -10,000,000,000 until PositionListener reports values.
        this.timeOffset = -10000000000L;
        this.currentTime = -10000000000L;
        this.pending = new FrameQueue();
        this.errors = new ArrayList<Exception>();
        this.id = VideoRenderer.instanceCount++;
        // Replaced a few lines below with a tag that also holds the source dimensions.
        this.logTag = BitmapToRawWriter.concat("VPGLRenderer", this.id);
        this.source = source;
        this.logTag = BitmapToRawWriter.newJoinedBuilder("VPGLRenderer", this.id, " ").append(source.getWidth()).append("x").append(source.getHeight()).toString();
        this.outputMode = outputMode;
        // Checked before any thread starts, so a failure here throws with nothing else to clean
        // up.
        if (!this.oesTexture.init(null)) {
            throw new RuntimeException("init texture oes failed.");
        }
        (this.frameThread = new HandlerThread("FrameNotifyHandler")).start();
        this.frameHandler = new Handler(this.frameThread.getLooper());
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        this.frameHandler.post(new SurfaceInitTask(this, outputMode, source, countDownLatch));
        try {
            // Blocks until SurfaceInitTask counts down, so surfaceTexture is set or an error is
            // recorded before the check below.
            countDownLatch.await();
        }
        catch (InterruptedException ex) {
            Log.e(this.logTag, "doInit: ", ex);
        }
        // On failure the frame thread and texture are released and the last recorded exception is
        // rethrown as the cause.
        if (!this.errors.isEmpty()) {
            this.frameThread.quit();
            this.oesTexture.release();
            throw new RuntimeException(this.errors.get(this.errors.size() - 1));
        }
        // The decoder draws into this Surface, which feeds the SurfaceTexture and through it the
        // OES texture.
        this.surface = new Surface(this.surfaceTexture);
        (this.playerThread = new HandlerThread("VPlayer De")).start();
        // Runs a Runnable carried in message.obj; Runnables passed to post go through the Handler
        // callback path and never reach handleMessage.
        this.playerHandler = new Handler(this.playerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull final Message message) {
                super.handleMessage(message);
                ((Runnable)message.obj).run();
            }
        };
        // Posted before the seek message on the same looper, so player exists when SeekLatestTask
        // runs.
        this.playerHandler.post(new PlayerStartTask(this, source));
        // Initial seek to the start, queued behind the player setup.
        this.seekTime = 0L;
        // Sent with what 1000 and a SeekLatestTask, which reads seekTime only when it runs.
        final Message obtainMessage = this.playerHandler.obtainMessage(1000);
        obtainMessage.obj = new SeekLatestTask(this);
        this.playerHandler.sendMessage(obtainMessage);
    }
    
    /**
     * Lets callers fail fast with IllegalStateException once abandoned is set.
     */
    public final void checkNotAbandoned() {
        if (this.abandoned) {
            throw new IllegalStateException("abandoned.");
        }
    }
    
    static {
        VideoRenderer.instanceCount = 0;
    }
}
