/*
 * Holds the summary of one saved project and builds the path of its info file from an id. Identity
 * depends on id alone: equals and hashCode ignore type, templateId, pro, hasProRes and aspect.
 * Sets, maps and list lookups therefore treat two records with the same id as one project.
 */
package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import core.app.cartoon.util.AppPaths;

import java.io.File;
import java.io.Serializable;

/**
 * 历史工程的信息：存在 <工程目录>/<id>/info.json，主页历史列表按 ProjectManager 的 id 顺序读取。
 * type 与 HomeToonItem.type 相同，templateId 是模板 id。同一个 id 视为同一个工程。
 */
public class HistoryProject implements Serializable {
    /**
     * 工程缩略图更新后在主页刷新列表
     */
    @JsonIgnore
    public static Runnable refreshThumbnailCallback;

    public long id;
    public int type;
    public long templateId;
    public int pro;
    /**
     * 工程中用了付费资源（背景、贴纸等）
     */
    public boolean hasProRes;
    /**
     * 画布宽高比
     */
    public float aspect = 1f;

    public HistoryProject() {
    }

    public HistoryProject(int type, long id) {
        this.type = type;
        this.id = id;
    }

    @JsonIgnore
    public static String getInfoPath(long id) {
        // For example, id 42 gives <base>/42/info.json. The method is static, so the path can be
        // built before any record has been read.
        return AppPaths.getBasePath() + File.separator + id + File.separator + "info.json";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HistoryProject)) {
            return false;
        }
        return id == ((HistoryProject) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
