/*
 * Reads the first audio track of a video with MediaExtractor and hands its compressed samples to
 * the exporter one at a time. The constructor opens and selects the track. readSample fills one
 * buffer per call, shifting sample times by startUs. release frees the extractor. Once released,
 * or when no track was found, getFormat gives null and readSample gives false.
 */
package app.video.listeners;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

import core.common.video.media.info.MediaInfo;
import lib.media.export.AudioSource;

/**
 * 视频的音轨，原样交给导出写进 mp4。startUs 为音轨在导出时间线上的起点，样本时间会加上它。
 * 没有音轨或打不开时 getFormat 返回 null。
 */
public class TimelineAudio implements AudioSource {
    public final MediaInfo mediaInfo;
    public final long startUs;
    public MediaExtractor extractor;
    public MediaFormat format;

    public TimelineAudio(MediaInfo mediaInfo, long startUs) {
        this.mediaInfo = mediaInfo;
        this.startUs = startUs;
        if (mediaInfo == null || !mediaInfo.hasAudio) {
            return;
        }
        try {
            extractor = new MediaExtractor();
            mediaInfo.setDataSource(extractor);
            // Only the first track whose MIME type starts with "audio/" is selected; if none
            // matches, format stays null.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = f;
                    break;
                }
            }
        } catch (Exception e) {
            Log.w("TimelineAudio", "open " + mediaInfo.path, e);
            // On failure everything is released, so the object reports no audio instead of
            // throwing.
            release();
        }
    }

    @Override
    public MediaFormat getFormat() {
        return format;
    }

    @Override
    public boolean readSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (extractor == null || format == null) {
            return false;
        }
        int size = extractor.readSampleData(buffer, 0);
        // A negative size means there are no more samples in the selected track.
        if (size < 0) {
            return false;
        }
        int flags = 0;
        // The extractor's sync-sample flag is carried over as the codec key-frame flag; other
        // flags are not passed on.
        if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
            flags |= MediaCodec.BUFFER_FLAG_KEY_FRAME;
        }
        // Example: a sample at 40,000 µs with startUs 2,000,000 is written at 2,040,000 µs.
        info.set(0, size, extractor.getSampleTime() + startUs, flags);
        // Advances only after the sample is read, so each call returns the next sample.
        extractor.advance();
        return true;
    }

    @Override
    public void release() {
        // Safe to call repeatedly; the nulled fields also make later readSample calls return
        // false.
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        format = null;
    }
}
