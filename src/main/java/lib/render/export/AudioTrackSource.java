/*
 * Wraps a MediaInfo as a TimelineAudio whose track starts at time zero.
 */
package lib.render.export;

import app.video.listeners.TimelineAudio;
import core.common.video.media.info.MediaInfo;

/**
 * 源视频的音轨，从时间 0 开始。
 */
public class AudioTrackSource extends TimelineAudio {
    public AudioTrackSource(MediaInfo mediaInfo) {
        super(mediaInfo, 0L);
    }
}
