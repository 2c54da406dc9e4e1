package com.calvinia.cartoon.feature.evvito.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import core.app.cartoon.util.AppPaths;

import java.io.File;
import java.io.Serializable;

/**
 * 捏脸工程：捏脸任务和工程目录 <base>/<id>/（上传前复制过来的照片放在这里）
 */
public class EvviToProject implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;
    public ABServerTask task;

    public EvviToProject() {
    }

    public EvviToProject(long id) {
        this.id = id;
    }

    @JsonIgnore
    public String getRootPath() {
        return AppPaths.getBasePath() + File.separator + id;
    }

    /**
     * 工程目录下一个新的图片文件路径
     */
    @JsonIgnore
    public String getCacheImagePath() {
        return getRootPath() + File.separator + "cache_" + System.nanoTime() + ".png";
    }
}
