/*
 * Records camera frames and microphone audio into an MP4 file as a CameraX use case. onAttached
 * creates the video and audio handler threads, a GL thread holder and fresh H.264 and AAC
 * encoders. startRecording always does its work on the main thread. It reconfigures both encoders
 * and takes audio settings from a matching CamcorderProfile or the config defaults. It then probes
 * for a working AudioRecord, waits on a latch while GL setup runs on the holder's thread, rebinds
 * the camera to the preview surface, starts the encoders, opens the MediaMuxer and posts the audio
 * and drain tasks to their handler threads. pauseRecording raises pause flags shared with those
 * tasks through public atomic fields, and onDetached pauses and, unless finish was flagged,
 * releases everything.
 */
package com.calvinia.cartoon.feature.ar.video.videocapture;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.CamcorderProfile;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ConfigProvider;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.ImmediateSurface;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.internal.TargetConfig;
import androidx.camera.core.internal.ThreadConfig;
import androidx.camera.core.internal.UseCaseEventConfig;

import b.a.b.a2.r;

import lib.media.export.VideoProcessor;
import app.render.gl.EglWindowHolder;
import com.calvinia.cartoon.feature.ar.effect.EffectBinding;
import com.calvinia.cartoon.feature.ar.effect.EffectEngine;

import app.gl.filter2.FrameBuffer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All recording state lives in public fields that the posted tasks read and write, so one mutable
 * object is shared across the main, GL, video and audio threads. mIsRecording being true means no
 * recording is running; it is set false once a recording starts and gates every new startRecording
 * call.
 */
@SuppressLint("RestrictedApi")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CustomVideoCapture extends UseCase {

    /**
     * Shared provider whose getConfig result getDefaultConfig passes along with the factory config
     * when defaults are applied.
     */
    public static final Defaults defaults = new Defaults();

    /**
     * Builds DEFAULT_CONFIG once, in the static block, through the same Builder callers use, so
     * the defaults also carry this class as target class and a generated target name.
     */
    public static final class Defaults implements ConfigProvider<CustomVideoCaptureConfig> {
        /** Current max resolution of VideoCapture is set as FHD */
        public static final Size DEFAULT_MAX_RESOLUTION = new Size(1920, 1080);

        /**
         * Stored in the config only; startRecording writes the frameRate field, not this option,
         * into the encoder format.
         */
        private static final int DEFAULT_VIDEO_FRAME_RATE = 30;
        /** bits-per-second */
        private static final int DEFAULT_BIT_RATE = 23639040;
        /**
         * One second between key frames; startRecording reads it into KEY_I_FRAME_INTERVAL.
         */
        private static final int DEFAULT_INTRA_FRAME_INTERVAL = 1;

        /**
         * This and the next audio values are used only when no CamcorderProfile matches the video
         * size or the camera id is not numeric: mono, 8000 Hz, 64000 bps AAC.
         */
        private static final int DEFAULT_AUDIO_BIT_RATE = 64000;
        private static final int DEFAULT_AUDIO_SAMPLE_RATE = 8000;

        private static final int DEFAULT_AUDIO_CHANNELS = 1;
        /**
         * Microphone source, read each time the probe loop in startRecording builds a recorder.
         */
        private static final int DEFAULT_AUDIO_SOURCE =
                MediaRecorder.AudioSource.MIC;
        /**
         * Fallback buffer size in bytes, used when AudioRecord.getMinBufferSize reports a
         * non-positive value; the recorder is then built with twice this, 2048 bytes.
         */
        private static final int DEFAULT_AUDIO_BUFFER_SIZE = 1024;
        private static final int DEFAULT_SURFACE_OCCUPANCY_PRIORITY = 3;

        /** Default configuration applied to {@link CustomVideoCapture} */
        public static final CustomVideoCaptureConfig DEFAULT_CONFIG;

        static {
            // Options go straight into the builder's own bundle and are then frozen into an
            // immutable config by getUseCaseConfig.
            Builder builder = new Builder();
            builder.mutableConfig.insertOption(CustomVideoCaptureConfig.OPTION_VIDEO_FRAME_RATE, DEFAULT_VIDEO_FRAME_RATE);
            builder.mutableConfig.insertOption(CustomVideoCaptureConfig.OPTION_BIT_RATE, DEFAULT_BIT_RATE);
            builder.mutableConfig.insertOption(CustomVideoCaptureConfig.OPTION_INTRA_FRAME_INTERVAL, DEFAULT_INTRA_FRAME_INTERVAL);
            builder.mutableConfig.insertOption(CustomVideoCaptureConfig.OPTION_AUDIO_BIT_RATE, DEFAULT_AUDIO_BIT_RATE);
            builder.mutableConfig.insertOption(CustomVideoCaptureConfig.OPTION_AUDIO_SAMPLE_RATE, DEFAULT_AUDIO_SAMPLE_RATE);
            builder.mutableConfig.insertOption(CustomVideoCaptureConfig.OPTION_AUDIO_CHANNEL_COUNT, DEFAULT_AUDIO_CHANNELS);
            builder.mutableConfig.insertOption(CustomVideoCaptureConfig.OPTION_AUDIO_RECORD_SOURCE, DEFAULT_AUDIO_SOURCE);
            builder.mutableConfig.insertOption(CustomVideoCaptureConfig.OPTION_AUDIO_MIN_BUFFER_SIZE, DEFAULT_AUDIO_BUFFER_SIZE);
            // Caps the resolution CameraX may suggest for this use case at 1920x1080.
            builder.mutableConfig.insertOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, DEFAULT_MAX_RESOLUTION);
            builder.mutableConfig.insertOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, DEFAULT_SURFACE_OCCUPANCY_PRIORITY);
            // A target aspect ratio is set here, so a builder seeded from these defaults must not
            // also get a target resolution, because build rejects having both.
            builder.mutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, AspectRatio.RATIO_16_9);

            DEFAULT_CONFIG = builder.getUseCaseConfig();
        }

        /** {@inheritDoc} */
        @NonNull
        @Override
        public CustomVideoCaptureConfig getConfig() {
            return DEFAULT_CONFIG;
        }
    }

    /**
     * Single reusable holder for video encoder output metadata, allocated once with the use case.
     */
    public final MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();

    //安全管理锁
    public final Object mMuxerLock = new Object();

    //帧率
    public int videoFrameRate = 0;
    /**
     * Both frame counters are reset to zero by startRecording at the start of every recording.
     */
    public int audioFrameRate = 0;
    /**
     * Feeds the encoder's KEY_FRAME_RATE and the bit-rate calculation. frameNs is not derived from
     * it here; its default matches 30 fps: 1,000,000,000 / 30 = 33,333,333 ns per frame.
     */
    public int frameRate = 30;
    //帧时间
    public long frameNs = 33333333;
    //暂停帧
    public final AtomicBoolean videoPauseInput = new AtomicBoolean(true);
    //暂停音频
    public final AtomicBoolean audioPauseInput = new AtomicBoolean(true);
    //录制是否已结束
    public final AtomicBoolean mIsRecording = new AtomicBoolean(true);

    //原时间
    public long originalTime = 0L;
    //合成时间
    public long compositeTime;
    //视频宽高
    public int videoWidth, videoHeight;
    //建议宽高
    public int sugW, sugH;
    //输出路径
    public String path;
    //输出的uri 地址
    public Uri uri;
    //视频的输出文件
    public File videoFile;
    //视频编码器
    public MediaCodec mVideoEncoder;
    //音频编码器
    public MediaCodec mAudioEncoder;
    //视频编码线程
    public HandlerThread mCameraThread;
    //视频编码handler
    public Handler mVideoHandler;
    //音频编码线程
    public HandlerThread mAudioThread;
    /**
     * Handler on mAudioThread; startRecording posts AudioStartTask to it only when a recorder was
     * created and hasAudio is set.
     */
    public Handler mAudioHandler;
    //硬编码输入的surface接口
    public Surface mVideoInputSurface;
    //视频混合器
    @GuardedBy("mMuxerLock")
    public MediaMuxer mMuxer;
    //视频轨道的下标
    public int videoTrack;
    //音频轨道下标
    public int audioTrack;

    //是否在录制
    public boolean isRecording = false;

    /**
     * Rebuilt for every recording by the format probe in startRecording; stays null when no sample
     * encoding produces an initialized recorder.
     */
    public AudioRecord mAudioRecorder = null;   //录音器
    /**
     * Chosen per recording, first from a CamcorderProfile whose frame size equals the video size,
     * otherwise from the config defaults.
     */
    public int mAudioSampleRate, channelCount, mAudioBitRate;//音频采样率
    /**
     * Minimum buffer size picked by the probe; the recorder itself is created with double this
     * amount.
     */
    public int audioBufferSize;     //音频缓存大小
    /**
     * True exactly when the probe produced an initialized AudioRecord. Together with hasAudio, it
     * decides whether audio is started, stopped on muxer failure, paused and posted.
     */
    public boolean mHasAudioRecordPermission;        //是否拥有录音权限
    /**
     * Reusable holder for audio encoder output metadata.
     */
    public final MediaCodec.BufferInfo mAudioBufferInfo = new MediaCodec.BufferInfo();
    /**
     * Both running flags are cleared by startRecording just before the encoders start.
     */
    public final AtomicBoolean videoEncoderIsRunning = new AtomicBoolean(false);
    public final AtomicBoolean audioEncoderIsRunning = new AtomicBoolean(false);

    public boolean isAudioStopping = false;

    /**
     * Camera output surface registered in the session config; onStateAttached rebinds the camera
     * only when this is non-null.
     */
    public DeferrableSurface mDeferrableSurface;
    public SurfaceTexture mSurfaceTexture;
    /**
     * Owns the GL thread. It is created in onAttached, started before each post, and released last
     * in releaseEncoders.
     */
    public EglWindowHolder eglWindowHolder;
    public QuadRenderer quadRenderer;
    public final FrameClock frameClock = new FrameClock();
    public EffectBinding effectBinding;
    public EffectEngine effectEngine;
    public EGLSurface eglSurface;
    public int cameraTextureId = -1;
    /**
     * Sixteen floats, room for one 4x4 matrix.
     */
    public final float[] transformMatrix = new float[16];
    public final FrameBuffer frameBuffer = new FrameBuffer();

    public int saveInterval = 1;
    public int frameStep = 1;
    public int captureMode = 2;

    //原时间
    public long roughTime;

    /**
     * Surface that resetCameraSurface hands to the camera; it is wrapped as is, so it has to be in
     * place before that call.
     */
    public Surface mPreviewSurface;

    //结束的标志
    public boolean finish = false;

    //是否录制音频
    public boolean hasAudio = true;

    /**
     * Tried from highest to lowest quality; the first profile whose frame size equals videoWidth x
     * videoHeight supplies the audio settings. For example, a 1280x720 recording takes its audio
     * from QUALITY_720P when no larger profile has that size.
     */
    public static final int[] sVideoQuality = {
            CamcorderProfile.QUALITY_2160P,
            CamcorderProfile.QUALITY_1080P,
            CamcorderProfile.QUALITY_720P,
            CamcorderProfile.QUALITY_480P,
    };
    /**
     * Sample encodings tried in this order when creating the AudioRecord; the first that
     * initializes is kept. The AudioFormat constants fit in a short and are widened back to int
     * when passed on.
     */
    public static final short[] sAudioEncoder = {
            AudioFormat.ENCODING_PCM_16BIT,
            AudioFormat.ENCODING_PCM_8BIT,
            AudioFormat.ENCODING_PCM_FLOAT
    };

    //opengl线程
    public CountDownLatch countDownLatch;

    /** 创建CameraX 用例入口 */
    public CustomVideoCapture(@NonNull CustomVideoCaptureConfig config) {
        super(config);
    }

    /**
     * Tears down in a fixed order. The handler threads quit after their queued work, and the audio
     * encoder and recorder go first. releaseCameraSurface then runs a release task on the GL
     * thread and blocks until it finishes. Only after that are the encoder input surface, the
     * video encoder and finally the GL holder released, since the GL task is posted through
     * eglWindowHolder. onAttached must have run first, because threads and holder are used without
     * null checks.
     */
    public final void releaseEncoders() {
        Log.e("===CustomVideoCapture", "release start");
        mCameraThread.quitSafely();
        mAudioThread.quitSafely();
        if (mAudioEncoder != null) {
            Log.e("===CustomVideoCapture", "release mAudioEncoder");
            mAudioEncoder.release();
            mAudioEncoder = null;
        }

        if (mAudioRecorder != null) {
            Log.e("===CustomVideoCapture", "release mAudioRecorder");
            mAudioRecorder.release();
            mAudioRecorder = null;
        }

        releaseCameraSurface();

        releaseEncodeSurface();

        if (mVideoEncoder != null) {
            Log.e("===CustomVideoCapture", "release mVideoEncoder");
            mVideoEncoder.release();
            mVideoEncoder = null;
        }
        eglWindowHolder.release();
        Log.e("===CustomVideoCapture", "release end");
    }

    /**
     * Detaches the camera surface and then releases GL resources synchronously. The calling thread
     * blocks on a fresh latch until GlReleaseTask counts it down; an interrupt is only printed,
     * after which the method returns anyway.
     */
    public final void releaseCameraSurface() {
        Log.e("===CustomVideoCapture", "release releaseCameraSurface");
        if (mDeferrableSurface != null) {
            mDeferrableSurface.close();
            // Once the surface is fully terminated, DefaultsInitTask.instance runs on the main
            // thread.
            mDeferrableSurface.getTerminationFuture().addListener(
                    DefaultsInitTask.instance, CameraXExecutors.mainThreadExecutor());
            mDeferrableSurface.close();
            mDeferrableSurface = null;
        }

        // 等待GL线程释放资源
        CountDownLatch countDownLatch = new CountDownLatch(1);
        EglWindowHolder holder = eglWindowHolder;
        GlReleaseTask releaseTask = new GlReleaseTask( this, countDownLatch);
        // The holder is started before its handler is used, the same sequence startRecording
        // follows for GL setup.
        holder.ensureStarted();
        holder.handler.post(releaseTask);

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.e("===CustomVideoCapture", "release releaseCameraSurface end");
    }

    /**
     * Releases the encoder's input surface. Nulling it matters because onAttached treats a
     * non-null value as encoders left over from an earlier attach.
     */
    public final void releaseEncodeSurface() {
        if (mVideoInputSurface != null) {
            Log.e("===CustomVideoCapture", "release releaseEncodeSurface end");
            mVideoInputSurface.release();
            mVideoInputSurface = null;
        }
    }

    /**
     * Replaces the camera output with a new ImmediateSurface around mPreviewSurface and pushes a
     * rebuilt session config. Any previous deferrable surface is closed first so it is not left
     * open. Session errors go to ErrorResetListener.
     */
    public final void resetCameraSurface() {

        Log.e("===zzz", "resetCameraSurface: ");
        SessionConfig.Builder sessionConfigBuilder =
                SessionConfig.Builder.createFrom(getCurrentConfig());

        if (mDeferrableSurface != null) {
            mDeferrableSurface.close();
        }
        mDeferrableSurface = new ImmediateSurface(mPreviewSurface);
        sessionConfigBuilder.addSurface(mDeferrableSurface);
        sessionConfigBuilder.addErrorListener(new ErrorResetListener(this));
        updateSessionConfig(sessionConfigBuilder.build());
    }

    /** 开始录制 */
    public void startRecording(
            @NonNull OutputFileOptions outputFileOptions,
            @NonNull Executor executor,
            @NonNull OutputCallback callback) {
        // Calls made off the main thread are re-posted there, so all reconfiguration below runs on
        // the main thread; results reach the caller through its executor. Error codes used: 5 not
        // bound to a camera, 1 encoder start failure, 2 muxer creation failure, 3 a recording
        // still running.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            CameraXExecutors.mainThreadExecutor()
                    .execute(() -> startRecording(outputFileOptions, executor, callback));
            return;
        }
        // The backup file is kept in videoFile; the muxer writes only to mFile.
        videoFile = outputFileOptions.mBackupFile;

        final CallbackWrapper callbackWrapper = new CallbackWrapper(executor, callback);

        CameraInternal currentCamera = getCamera();
        if (currentCamera == null) {
            callbackWrapper.onError(
                    5,
                    "Not bound to a Camera [" + this + "]",
                    null);
            return;
        }
        //上个视频已录制完成
        if (mIsRecording.get()) {
            // mIsRecording being true means the previous recording has ended, so a new one may
            // start; every time base restarts at zero.
            originalTime = 0;
            compositeTime = 0;
            roughTime = 0;

            // The old camera and encoder surfaces are released before the encoder is reset,
            // because configure below leads to a new input surface.
            releaseCameraSurface();
            releaseEncodeSurface();
            // Fresh single-count latch. This method later blocks on it after posting GlSetupTask,
            // so that task must count it down or startRecording does not return.
            countDownLatch = new CountDownLatch(1);
            CustomVideoCaptureConfig config = (CustomVideoCaptureConfig) getCurrentConfig();

            // reset returns the codec to its unconfigured state so it can be configured again with
            // the current size.
            mVideoEncoder.reset();
            // Configure video encoder
            MediaCodec mediaCodec = mVideoEncoder;
            // Bit rate comes from VideoProcessor.calculateBitRate with a 0.38 factor; a
            // non-positive result falls back to the config's bit rate, 23,639,040 bps by default.
            int bitRate = VideoProcessor.calculateBitRate(0.38f, frameRate, videoWidth, videoHeight);
            if(bitRate <= 0) {
                bitRate = config.retrieveOption(CustomVideoCaptureConfig.OPTION_BIT_RATE);
            }
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoWidth, videoHeight);

            // The Surface color format makes the encoder take frames from createInputSurface
            // instead of byte buffers. That surface can only be created after configure, hence the
            // order.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, Integer.valueOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface));
            format.setInteger(MediaFormat.KEY_BIT_RATE, Integer.valueOf(bitRate));
            format.setInteger(MediaFormat.KEY_FRAME_RATE, Integer.valueOf(frameRate));
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL,
                    Integer.valueOf(config.retrieveOption(CustomVideoCaptureConfig.OPTION_INTRA_FRAME_INTERVAL)));
            format.setInteger(MediaFormat.KEY_WIDTH, videoWidth);
            format.setInteger(MediaFormat.KEY_HEIGHT, videoHeight);

            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mVideoInputSurface = mVideoEncoder.createInputSurface();

            // CamcorderProfile needs an integer camera id. A non-numeric id throws
            // NumberFormatException and leaves profileIsSet false, so the config defaults are
            // used.
            String cameraId = getCameraId();
            boolean profileIsSet = false;
            try {
                for (int qualityLevel : sVideoQuality) {
                    if (!CamcorderProfile.hasProfile(Integer.parseInt(cameraId), qualityLevel)) {
                        continue;
                    }
                    CamcorderProfile profile =
                            CamcorderProfile.get(Integer.parseInt(cameraId), qualityLevel);
                    if (videoWidth == profile.videoFrameWidth
                            && videoHeight == profile.videoFrameHeight) {
                        channelCount = profile.audioChannels;
                        mAudioSampleRate = profile.audioSampleRate;
                        mAudioBitRate = profile.audioBitRate;
                        profileIsSet = true;
                        break;
                    }
                }
            } catch (NumberFormatException ex) {
                Log.i(
                        "CustomVideoCapture",
                        "The camera Id is not an integer because the camera may be a removable device. "
                                + "Use the default values for the audio related settings.");
            }

            if (!profileIsSet) {
                CustomVideoCaptureConfig captureConfig = (CustomVideoCaptureConfig) getCurrentConfig();
                channelCount = captureConfig.retrieveOption(CustomVideoCaptureConfig.OPTION_AUDIO_CHANNEL_COUNT);
                mAudioSampleRate = captureConfig.retrieveOption(CustomVideoCaptureConfig.OPTION_AUDIO_SAMPLE_RATE);
                mAudioBitRate = captureConfig.retrieveOption(CustomVideoCaptureConfig.OPTION_AUDIO_BIT_RATE);
            }
            //Audio start
            mAudioEncoder.reset();
            // Configures AAC-LC with the chosen rate, channels and bit rate; with the defaults
            // that is 8000 Hz mono at 64000 bps.
            MediaFormat audioFormat =
                    MediaFormat.createAudioFormat(
                            MediaFormat.MIMETYPE_AUDIO_AAC, mAudioSampleRate, channelCount);
            audioFormat.setInteger(
                    MediaFormat.KEY_AAC_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, mAudioBitRate);
            mAudioEncoder.configure(
                    audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            //audio end

            // 依次尝试各采样格式, 直到录音器初始化成功
            if (mAudioRecorder != null) {
                // A recorder from the previous recording is released before probing, and the field
                // is cleared so a failed probe leaves it null.
                mAudioRecorder.release();
            }
            mAudioRecorder = null;
            for(short parameter : sAudioEncoder) {
                // A channel count of 1 maps to mono; any other count maps to stereo.
                int mChannelConfig = channelCount == 1
                        ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
                int mAudioSource = config.retrieveOption(CustomVideoCaptureConfig.OPTION_AUDIO_RECORD_SOURCE);
                try {
                    // getMinBufferSize returns a negative error code for unsupported combinations.
                    // In that case the configured fallback is used, 1024 bytes by default, giving
                    // a 2048-byte recorder buffer.
                    int bufferSize = AudioRecord.getMinBufferSize(mAudioSampleRate, mChannelConfig, parameter);
                    if (bufferSize <= 0) {
                        bufferSize = config.retrieveOption(CustomVideoCaptureConfig.OPTION_AUDIO_MIN_BUFFER_SIZE);
                    }
                    AudioRecord recorder =
                            new AudioRecord(
                                    mAudioSource,
                                    mAudioSampleRate,
                                    mChannelConfig,
                                    parameter,
                                    bufferSize * 2);
                    // Only an initialized recorder is kept. Others are released and the next
                    // encoding is tried, and exceptions from the constructor likewise just move
                    // the loop on.
                    if(recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                        mAudioRecorder = recorder;
                        audioBufferSize = bufferSize;
                        Log.i("CustomVideoCapture", "source: " + mAudioSource + " audioSampleRate: " + mAudioSampleRate
                                + " channelConfig: " + mChannelConfig + " audioFormat: " + parameter
                                + " bufferSize: " + bufferSize);
                        break;
                    }
                    recorder.release();
                } catch (Exception e) {
                    Log.e("CustomVideoCapture", "Exception, keep trying.",e);
                }
            }
            mHasAudioRecordPermission = (mAudioRecorder != null);


            // Track indices and frame counters are cleared so nothing from the previous recording
            // carries over.
            videoTrack = -1;
            audioTrack = -1;
            videoFrameRate = 0;
            audioFrameRate = 0;

            // isRecording stays false until the muxer exists, so pauseRecording only marks the use
            // case inactive during this setup.
            isRecording = false;
            // GL setup runs on the holder's thread while this thread waits. Whatever the setup
            // task prepares therefore exists before resetCameraSurface reads mPreviewSurface.
            eglWindowHolder.ensureStarted();
            eglWindowHolder.handler.post(new GlSetupTask(CustomVideoCapture.this));
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            resetCameraSurface();

            notifyReset();
            videoEncoderIsRunning.set(false);
            audioEncoderIsRunning.set(false);
            try {
                // The recorder and audio encoder start only when a recorder was created and
                // hasAudio is set; an IllegalStateException from any start reports error 1.
                mVideoEncoder.start();
                if(mHasAudioRecordPermission && hasAudio) {
                    mAudioRecorder.startRecording();
                    mAudioEncoder.start();
                }
            } catch (IllegalStateException e) {
                callbackWrapper.onError(
                        1, "Audio/Video encoder start fail", e);
                return;
            }
            try {
                // The muxer is created under mMuxerLock, the lock declared as guarding mMuxer. A
                // null mFile throws IllegalArgumentException out of this method; the IOException
                // handler below does not catch it.
                synchronized (mMuxerLock) {
                    boolean isFileCreated = outputFileOptions.mFile != null;
                    if (!isFileCreated) {
                        throw new IllegalArgumentException(
                                "The OutputFileOptions should assign before recording");
                    } else if (outputFileOptions.mFile != null) {
                        path = outputFileOptions.mFile.getAbsolutePath();
                    }
                    uri = Uri.fromFile(outputFileOptions.mFile);
                    mMuxer = new MediaMuxer(outputFileOptions.mFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    Metadata metadata = outputFileOptions.mMetadata;
                }
            } catch (IOException e) {
                // On IOException the encoders started above are stopped again before error 2 is
                // reported.
                mVideoEncoder.stop();
                if(mHasAudioRecordPermission && hasAudio) {
                    mAudioRecorder.stop();
                    mAudioEncoder.stop();
                }
                callbackWrapper.onError(
                        2, "MediaMuxer creation failed!", e);
                return;
            }

            // Clearing both pause flags, then setting mIsRecording false and isRecording true,
            // marks the recording live; this is the state pauseRecording checks before pausing.
            videoPauseInput.set(false);
            audioPauseInput.set(false);
            mIsRecording.set(false);
            isRecording = true;

            notifyActive();

            // The audio task is posted before the drain task, each to its own handler thread, and
            // both receive the callback wrapper.
            if (mHasAudioRecordPermission && hasAudio) {
                mAudioHandler.post(new AudioStartTask(this, callbackWrapper));
            }
            mVideoHandler.post(new EncoderDrainTask(this, callbackWrapper));
        } else {
            callbackWrapper.onError(
                    3,
                    "It is still in video recording!",
                    null);
        }
    }

    /** Stops existing recording */
    public void pauseRecording(boolean isFinishing) {
        // Runs on the main thread like startRecording and does not stop the encoders itself; it
        // only raises a pause flag for the encoding tasks. With audio, the audio flag is raised
        // only while a recording is live (mIsRecording false and isRecording true). Without audio,
        // the video flag is raised whenever isRecording is set. isFinishing also sets finish,
        // which onDetached checks.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            CameraXExecutors.mainThreadExecutor()
                    .execute(() -> pauseRecording(isFinishing));
            return;
        }
        // The use case is marked inactive even when no recording is running.
        notifyInactive();

        if (mHasAudioRecordPermission && hasAudio) {
            if (!mIsRecording.get() && isRecording) {
                if (isFinishing) {
                    finish = true;
                }
                audioPauseInput.set(true);
            }
        } else {
            if (isRecording) {
                if (isFinishing) {
                    finish = true;
                }
                videoPauseInput.set(true);
            }
        }
    }

    @Nullable
    @Override
    public UseCaseConfig<?> getDefaultConfig(
            boolean applyDefaults, @NonNull UseCaseConfigFactory factory) {
        // Starts from the factory's video capture config. When applyDefaults is set, that config
        // and DEFAULT_CONFIG are passed to r.a and its result is used instead. A null config
        // yields null; otherwise it is rebuilt through Builder.
        Config captureConfig =
                factory.getConfig(UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE);

        if (applyDefaults) {
            captureConfig = r.a(captureConfig, defaults.getConfig());
        }

        return captureConfig == null
                ? null
                : getUseCaseConfigBuilder(captureConfig).getUseCaseConfig();
    }

    @NonNull
    @Override
    public UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(@NonNull Config config) {
        // The Builder constructor rejects a config whose target class is another use case and sets
        // this class as target.
        return new Builder(MutableOptionsBundle.from(config));
    }

    @Override
    public void onAttached() {
        // Creates the two handler threads and the GL holder for this attachment. A non-null
        // mVideoInputSurface marks encoders from an earlier attach, which are stopped and
        // released, and their surfaces dropped, before new encoders are created. A codec creation
        // failure becomes an IllegalStateException carrying only the cause's text.
        mCameraThread = new HandlerThread("CameraX-video encoding thread");
        mAudioThread = new HandlerThread("CameraX-audio encoding thread");
        mCameraThread.start();
        mVideoHandler = new Handler(mCameraThread.getLooper());
        mAudioThread.start();
        mAudioHandler = new Handler(mAudioThread.getLooper());
        eglWindowHolder = new EglWindowHolder("===CustomVideoCapture gl", null, 0);
        if (mVideoInputSurface != null) {
            mVideoEncoder.stop();
            mVideoEncoder.release();
            mAudioEncoder.stop();
            mAudioEncoder.release();
            releaseCameraSurface();
            releaseEncodeSurface();
        }

        try {
            mVideoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            mAudioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        } catch (IOException e) {
            throw new IllegalStateException(
                    "Unable to create MediaCodec due to: " + e.getCause());
        }
    }

    @Override
    public void onDetached() {
        // pauseRecording(true) sets finish only when a recording is live and this runs on the main
        // thread. If finish is still false afterwards, everything is released here; otherwise
        // nothing is released in this method.
        pauseRecording(true);
        if(!finish) {
            Log.e("TAG", "onDetached: 444" );
            releaseEncoders();
        }
    }
    public int saveCnt;

    @Override
    public void onStateAttached() {
        // Rebinds the camera surface after the state is reattached, but only if one was created
        // before.
        super.onStateAttached();
        Log.e("===CustomVideoCapture", "onStateAttached");
        if (mDeferrableSurface != null) {
            resetCameraSurface();
        }
    }

    @Override
    @NonNull
    public Size onSuggestedResolutionUpdated(@NonNull Size suggestedResolution) {
        Log.e("===zzz", "onSuggestedResolutionUpdated...");
        // The suggested size is stored in sugW and sugH and returned unchanged; the encoder size
        // in startRecording comes from videoWidth and videoHeight instead.
        sugW = suggestedResolution.getWidth();
        sugH = suggestedResolution.getHeight();
        Log.e("===zzz", "sugW:"+suggestedResolution.getWidth() +"--sugH:"+ suggestedResolution.getHeight()+"--r:"+getTargetRotationInternal());
        return suggestedResolution;
    }

    /**
     * Moves callback delivery onto the caller's executor. If the executor rejects the task, the
     * failure is only logged and the result is dropped.
     */
    public static final class CallbackWrapper implements OutputCallback {

        @NonNull
        public Executor executor;
        @NonNull
        public OutputCallback callback;

        public CallbackWrapper(@NonNull Executor executor, @NonNull OutputCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onSuccess(@NonNull OutputResult outputFileResults) {
            try {
                executor.execute(new SuccessDispatchTask(this, outputFileResults));
            } catch (RejectedExecutionException e) {
                Log.e("CustomVideoCapture", "Unable to post to the supplied executor.");
            }
        }

        @Override
        public void onError(
                int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
            try {
                executor.execute(
                        new ErrorDispatchTask(this, videoCaptureError, message, cause));
            } catch (RejectedExecutionException e) {
                Log.e("CustomVideoCapture", "Unable to post to the supplied executor.");
            }
        }
    }

    /**
     * Collects options in a MutableOptionsBundle. getUseCaseConfig snapshots it into an immutable
     * config, and the constructor pins the target class to CustomVideoCapture.
     */
    public static final class Builder
            implements
            UseCaseConfig.Builder<CustomVideoCapture, CustomVideoCaptureConfig, Builder>,
            ImageOutputConfig.Builder<Builder>,
            ThreadConfig.Builder<Builder> {
        public final MutableOptionsBundle mutableConfig;

        /** Creates a new Builder object. */
        public Builder() {
            this(MutableOptionsBundle.create());
        }

        public Builder(@NonNull MutableOptionsBundle configMutable) {
            this.mutableConfig = configMutable;

            // A bundle already aimed at another use case class is refused rather than retargeted.
            Class<?> oldConfigClass =
                    configMutable.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, null);
            if (oldConfigClass != null && !oldConfigClass.equals(CustomVideoCapture.class)) {
                throw new IllegalArgumentException(
                        "Invalid target class configuration for "
                                + Builder.this
                                + ": "
                                + oldConfigClass);
            }

            applyTargetClass(CustomVideoCapture.class);
        }

        @NonNull
        @Override
        public MutableConfig getMutableConfig() {
            return mutableConfig;
        }

        @NonNull
        @Override
        public CustomVideoCaptureConfig getUseCaseConfig() {
            return new CustomVideoCaptureConfig(OptionsBundle.from(mutableConfig));
        }

        @NonNull
        @Override
        public CustomVideoCapture build() {
            // Checks whether the aspect ratio and resolution are both set.
            if (mutableConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, null) != null
                    && mutableConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, null) != null) {
                throw new IllegalArgumentException(
                        "Cannot use both setTargetResolution and setTargetAspectRatio on the same"
                                + " config.");
            }
            return new CustomVideoCapture(getUseCaseConfig());
        }

        @NonNull
        @Override
        public Builder setTargetResolution(@NonNull Size resolution) {
            getMutableConfig().insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, resolution);
            return this;
        }

        @NonNull
        @Override
        public Builder setMaxResolution(@NonNull Size resolution) {
            getMutableConfig().insertOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, resolution);
            return this;
        }

        @NonNull
        @Override
        public Builder setSupportedResolutions(@NonNull List<Pair<Integer, Size[]>> resolutions) {
            getMutableConfig().insertOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, resolutions);
            return this;
        }

        @NonNull
        @Override
        public Builder setTargetRotation(@ImageOutputConfig.RotationValue int rotation) {
            getMutableConfig().insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, rotation);
            return this;
        }

        @NonNull
        @Override
        public Builder setTargetAspectRatio(@AspectRatio.Ratio int aspectRatio) {
            getMutableConfig().insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, aspectRatio);
            return this;
        }

        @NonNull
        @Override
        public Builder setBackgroundExecutor(@NonNull Executor executor) {
            getMutableConfig().insertOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR, executor);
            return this;
        }

        @NonNull
        @Override
        public Builder setDefaultResolution(@NonNull Size resolution) {
            getMutableConfig().insertOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, resolution);
            return this;
        }

        @NonNull
        @Override
        public Builder setSessionOptionUnpacker(
                @NonNull SessionConfig.OptionUnpacker optionUnpacker) {
            getMutableConfig().insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, optionUnpacker);
            return this;
        }

        @NonNull
        @Override
        public Builder setCaptureOptionUnpacker(@NonNull CaptureConfig.OptionUnpacker optionUnpacker) {
            getMutableConfig().insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, optionUnpacker);
            return this;
        }

        @NonNull
        @Override
        public Builder setCameraSelector(@NonNull CameraSelector cameraSelector) {
            getMutableConfig().insertOption(UseCaseConfig.OPTION_CAMERA_SELECTOR, cameraSelector);
            return this;
        }

        @NonNull
        @Override
        public Builder setSurfaceOccupancyPriority(int priority) {
            getMutableConfig().insertOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, priority);
            return this;
        }

        @NonNull
        @Override
        public Builder setDefaultSessionConfig(@NonNull SessionConfig sessionConfig) {
            getMutableConfig().insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, sessionConfig);
            return this;
        }

        @NonNull
        @Override
        public Builder setDefaultCaptureConfig(@NonNull CaptureConfig captureConfig) {
            getMutableConfig().insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, captureConfig);
            return this;
        }

        @NonNull
        @Override
        public Builder setTargetClass(@NonNull Class<CustomVideoCapture> targetClass) {
            return applyTargetClass(targetClass);
        }

        @NonNull
        @Override
        public Builder setTargetName(@NonNull String targetName) {
            getMutableConfig().insertOption(TargetConfig.OPTION_TARGET_NAME, targetName);
            return this;
        }

        @NonNull
        public Builder applyTargetClass(@NonNull Class<CustomVideoCapture> targetClass) {
            // Sets the target class and, only when no name exists yet, a name made of the class's
            // canonical name, a dash and a random UUID. A name set before this call is kept; one
            // set afterwards overwrites it.
            getMutableConfig().insertOption(TargetConfig.OPTION_TARGET_CLASS, targetClass);

            // Automatically creates a target name when target class is set if one has not
            // already
            // been set.
            if (getMutableConfig().retrieveOption(TargetConfig.OPTION_TARGET_NAME, null) == null) {
                String targetName = targetClass.getCanonicalName() + "-" + UUID.randomUUID();
                getMutableConfig().insertOption(TargetConfig.OPTION_TARGET_NAME, targetName);
            }

            return this;
        }

        @NonNull
        @Override
        public Builder setUseCaseEventCallback(
                @NonNull UseCase.EventCallback useCaseEventCallback) {
            getMutableConfig().insertOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK,
                    useCaseEventCallback);
            return this;
        }
    }

    /** Metadata attached to an output file. */
    public static final class Metadata {
    }

    /**
     * Options for saving newly captured video to a {@link java.io.File} with {@link
     * CustomVideoCapture#startRecording(OutputFileOptions, Executor, OutputCallback)}
     */
    public static final class OutputFileOptions {
        /**
         * Shared metadata instance that the constructor assigns regardless of the metadata
         * argument.
         */
        public static final Metadata DEFAULT_METADATA = new Metadata();

        @Nullable
        public final File mFile;

        @Nullable
        public final File mBackupFile;

        @Nullable
        public final Metadata mMetadata;

        /**
         * Only file and backupFile are kept; the descriptor, content resolver, collection, content
         * values and metadata arguments are not stored. startRecording requires file to be
         * non-null.
         */
        public OutputFileOptions(@Nullable File file, @Nullable File backupFile,
                                 @Nullable FileDescriptor fileDescriptor,
                                 @Nullable ContentResolver contentResolver, @Nullable Uri collection,
                                 @Nullable ContentValues contentValues, @Nullable Metadata metadata) {
            mFile = file;
            mBackupFile = backupFile;
            mMetadata = DEFAULT_METADATA;
        }
    }

    /** Listens for the status of a video recording operation. */
    public interface OutputCallback {
        /**
         * Called when the video recording is saved successfully.
         *
         * @param outputFileResults the result of the recording {@link OutputResult}.
         */
        void onSuccess(@NonNull OutputResult outputFileResults);

        /**
         * Called when the video recording encounters an error.
         *
         * @param videoCaptureError An error code of the error.
         * @param message           An informative message for the error.
         * @param cause             The optional {@link Throwable} (e.g. an exception) which caused this
         *                          error.
         */
        void onError(
                int videoCaptureError, @NonNull String message, @Nullable Throwable cause);
    }

    /** Result of a recording operation. */
    public static class OutputResult {

        public OutputResult(@Nullable Uri savedUri, long duration) {
        }
    }
}
