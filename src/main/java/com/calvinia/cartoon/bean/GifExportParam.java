/*
 * A mutable holder for the settings of one GIF export; the constructor stores every value exactly
 * as given, and all fields stay public afterwards.
 */
package com.calvinia.cartoon.bean;

/**
 * GIF 导出参数：时长（毫秒）、长边像素、帧率、输出文件，以及是否循环播放
 */
public class GifExportParam {
    public long duration;
    public int size;
    public int fps;
    public String path;
    public boolean loop;

    public GifExportParam(long duration, int size, int fps, String path, boolean loop) {
        this.duration = duration;
        this.size = size;
        this.fps = fps;
        this.path = path;
        this.loop = loop;
    }
}
