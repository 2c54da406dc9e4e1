/*
 * Chooses the video decoder once, at construction: mode 1 builds a hardware decoder, and any other
 * value builds a software decoder, kept in the public field.
 */
package app.render.decode;

import com.lightcone.vavcomposition.video.softdecoder.SDecoder;

import app.render.video.VideoDecoder;
import app.render.video.hardware.HardwareDecoder;

/**
 * 硬解 or 软解
 */
public class DecoderHolder {

    // 解码器   //默认走了软解
    public VideoDecoder decoder;

    public DecoderHolder(int decodeMode) {
        if (decodeMode == 1){
            decoder = new HardwareDecoder();
        }else {
            decoder = new SDecoder();
        }
    }
}
