/*
 * Wraps a MediaInfo as a FrameRenderer by handing it straight to the superclass constructor.
 */
package lib.render.export;

import core.common.video.export.FrameRenderer;
import core.common.video.media.info.MediaInfo;

/**
 * 源视频的画面，逐帧原样画出（用于缩小尺寸的重新编码）。
 */
public class VideoTrackSource extends FrameRenderer {
    public VideoTrackSource(MediaInfo mediaInfo) {
        super(mediaInfo);
    }
}
