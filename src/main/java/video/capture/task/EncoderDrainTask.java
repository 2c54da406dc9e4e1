/*
 * Drains the video encoder on its own thread until an end-of-stream buffer arrives or an error
 * occurs. Encoded samples go to a muxer that the audio side also uses, guarded by
 * capture.muxerLock. A format change adds the video track and starts the muxer once every expected
 * track exists, and audioStopped then marks the muxer as started. After the loop the encoder is
 * stopped and the muxer is stopped (if it was started) and released. The capture is then marked
 * idle, and on success the callback receives the output URI and the elapsed time.
 */
package video.capture.task;

import android.media.MediaCodec;
import android.text.TextUtils;
import android.util.Log;

import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

import app.util.FileUtils;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Background task that reads encoded data from the video encoder and writes samples to
 * the muxer until a BUFFER_FLAG_END_OF_STREAM is received or an error occurs, then stops
 * the encoder and the muxer and reports the result.
 * <p>
 * Sample timestamps are taken from {@link System#nanoTime()}.
 */
public final class EncoderDrainTask implements Runnable {

    public final CustomVideoCapture capture;
    public final CustomVideoCapture.OutputCallback callback;

    public EncoderDrainTask(CustomVideoCapture capture, CustomVideoCapture.OutputCallback callback) {
        this.capture = capture;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean reachedEnd = false, errored = false;
        while (!reachedEnd && !errored) {
            // A pause request becomes one end-of-input signal. The flag is cleared so the signal
            // is sent once, and the loop ends when the encoder later emits its end-of-stream
            // buffer.
            if (capture.videoPauseRequested.get()) {
                capture.videoEncoder.signalEndOfInputStream();
                capture.videoPauseRequested.set(false);
            }
            // Waits at most 10 ms (10000 µs), so the pause flag above is re-checked regularly even
            // when no output arrives.
            int index = capture.videoEncoder.dequeueOutputBuffer(capture.videoBufferInfo, 10000L);
            switch (index) {
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    if (capture.audioStopped) {
                        // The output format changed again after the muxer was started.
                        callback.onError(1, "Unexpected change in video encoding format.", null);
                        errored = true;
                    }

                    synchronized (capture.muxerLock) {
                        // Add the video track to the muxer.
                        capture.videoTrackIndex = capture.muxer.addTrack(capture.videoEncoder.getOutputFormat());
                        // The muxer starts only once the video track exists and audio is either
                        // not recorded, disabled, or already has its track added.
                        if ((!capture.hasAudioRecord || !capture.audioEnabled || capture.audioTrackIndex >= 0) && capture.videoTrackIndex >= 0) {
                            // Since muxer is ready, start it.
                            capture.audioStopped = true;
                            capture.muxer.start();
                        }
                    }

                    break;
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    // No output yet.
                    break;
                default:
                    if (index < 0) {
                        Log.e("CustomVideoCapture", "Output buffer should not have negative index: " + index);
                        break;
                    } else {
                        // Normal flow: get output encoded buffer, send to muxer.
                        ByteBuffer encodedData = capture.videoEncoder.getOutputBuffer(index);
                        if (encodedData == null) {
                            Log.d("CustomVideoCapture", "OutputBuffer was null.");
                            break;
                        } else {
                            // A sample is written only when the same track condition holds and the
                            // buffer has data. Earlier or empty buffers are dropped but still
                            // released below.
                            if ((!capture.hasAudioRecord || !capture.audioEnabled || capture.audioTrackIndex >= 0) && capture.videoTrackIndex >= 0 && capture.videoBufferInfo.size > 0) {
                                encodedData.position(capture.videoBufferInfo.offset);
                                encodedData.limit(capture.videoBufferInfo.offset + capture.videoBufferInfo.size);

                                long elapsedTimestampNano = System.nanoTime();

                                if (capture.lastVideoTime <= 0L) {
                                    capture.lastVideoTime = elapsedTimestampNano;
                                }

                                // Elapsed time in nanoseconds since the first written sample.
                                capture.lastAudioTime = elapsedTimestampNano - capture.lastVideoTime;
                                // The muxer timestamp is the monotonic clock in microseconds; for
                                // example, a nanoTime of 5,000,000,000 becomes 5,000,000 µs.
                                capture.videoBufferInfo.presentationTimeUs = elapsedTimestampNano / 1000L;

                                synchronized (capture.muxerLock) {
                                    if (!capture.videoEncoderActive.get()) {
                                        Log.i("CustomVideoCapture", "First video sample written.");
                                        capture.videoEncoderActive.set(true);
                                    }
                                    capture.muxer.writeSampleData(capture.videoTrackIndex, encodedData, capture.videoBufferInfo);
                                }
                            }

                            // Every dequeued buffer is returned to the encoder whether or not it
                            // was written, otherwise the encoder would run out of output buffers.
                            // The end-of-stream flag is then read from the buffer info, which
                            // still holds this buffer's values.
                            capture.videoEncoder.releaseOutputBuffer(index, false);
                            if ((capture.videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                reachedEnd = true;
                            }
                            break;
                        }
                    }
            }
        }

        try {
            Log.i("CustomVideoCapture", "videoEncoder stop");
            capture.videoEncoder.stop();
        } catch (IllegalStateException e) {
            callback.onError(1, "Video encoder stop failed!", e);
            errored = true;
        }

        try {
            synchronized (capture.muxerLock) {
                if (capture.muxer != null) {
                    // stop is only valid on a started muxer, so it is skipped if the track
                    // condition never held; release and nulling happen either way.
                    if (capture.audioStopped) {
                        capture.muxer.stop();
                    }
                    capture.muxer.release();
                    capture.muxer = null;
                }
            }
        } catch (IllegalStateException e) {
            callback.onError(2, "Muxer stop failed!", e);
            errored = true;
        }

        // This reset runs even after errors, so the next recording can start the muxer again and
        // the capture reports idle.
        capture.audioStopped = false;
        capture.recordingIdle.set(true);
        Log.i("CustomVideoCapture", "Video encode thread end.");
        if (!errored) {
            CustomVideoCapture.OutputResult info = new CustomVideoCapture.OutputResult(capture.outputUri, capture.lastAudioTime);
            callback.onSuccess(info);
            // A stop request made during recording is completed here, after the success callback
            // has already fired: the encoders are released and the file at outputPath is deleted.
            if (capture.stopRequested) {
                capture.releaseEncoders();
                capture.stopRequested = false;
                if (!TextUtils.isEmpty(capture.outputPath)) {
                    FileUtils.delete(new File(capture.outputPath));
                }
            }
            // outputUri is cleared only on success; a run that ended in an error leaves it set.
            capture.outputUri = null;
        }
    }
}
