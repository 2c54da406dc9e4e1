package lib.media.export;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * 导出时要原样写进 mp4 的一条已编码音轨（例如从源视频里取出的 AAC）。
 */
public interface AudioSource {

    /**
     * Format of the encoded samples, given to MediaMuxer.addTrack; null when there is no audio.
     */
    MediaFormat getFormat();

    /**
     * Reads the next sample into buffer and fills info (offset, size, presentation time µs, flags).
     * Returns false at the end of the track.
     */
    boolean readSample(ByteBuffer buffer, MediaCodec.BufferInfo info);

    void release();
}
