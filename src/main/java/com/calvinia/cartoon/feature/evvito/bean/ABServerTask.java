/*
 * Holds the inputs of one face mix: two photos, a style id and three blend parameters. Task state
 * and results come from ServerTask. It is Serializable so it can travel inside EvviToProject as an
 * intent extra.
 */
package com.calvinia.cartoon.feature.evvito.bean;

import com.calvinia.cartoon.server.ServerTask;

import java.io.Serializable;

/**
 * 捏脸任务：真人照片与模板照片，以及融合参数（face、style、age，0 到 100）。
 * taskState: 0 prepare, 1 upload, 2 commit, 3 download, 8 done.
 */
public class ABServerTask extends ServerTask implements Serializable {
    public EvviToPhoto realPhoto;
    public EvviToPhoto modelPhoto;
    public int face;
    public int style;
    public int age;
    /**
     * 选中的风格（EvviToStyle.id）
     */
    public int styleId;

    /**
     * 同样的照片和风格、新的参数；状态回到 prepare，结果清空
     */
    public ABServerTask copyWithParams(int face, int style, int age) {
        // Only photos, style and parameters are set. The photo references are shared with the
        // source, not duplicated.
        ABServerTask t = new ABServerTask();
        t.realPhoto = realPhoto;
        t.modelPhoto = modelPhoto;
        t.styleId = styleId;
        t.face = face;
        t.style = style;
        t.age = age;
        return t;
    }
}
