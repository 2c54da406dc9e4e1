/*
 * Groups a video's MediaInfo with its texture, info and blend program; the name fills both name
 * slots of the VIDEO MediaInfo.
 */
package animate.template;

import com.media.video.core.VideoInfo;

import com.media.video.gl.texture.VideoTexture;

import app.gl.filter2.TextureProgram;

import core.common.video.media.info.MediaInfo;
import core.common.video.media.info.MediaKind;

public class VideoSource implements Cloneable {
    public final MediaInfo videoSource;
    public VideoTexture videoTexture;
    public VideoInfo videoInfo;
    public TextureProgram videoBlender;

    public VideoSource(String name, int mixId) {
        videoSource = new MediaInfo(MediaKind.VIDEO, name, name, mixId);
    }
}
