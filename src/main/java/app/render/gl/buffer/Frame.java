/*
 * Frame buffer id 0 makes FrameInfo.bind target the window with the width and height set here.
 */
package app.render.gl.buffer;

import app.render.gl.frame.FrameInfo;

/**
 * 窗口（默认帧缓冲 0）作为绘制目标，宽高由使用方按表面尺寸设置。
 */
public class Frame extends FrameInfo {

    public Frame() {
    }

    public Frame(int width, int height) {
        super(width, height);
    }

    @Override
    public int getFrameBufferId() {
        return 0;
    }
}
