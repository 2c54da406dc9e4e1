/*
 * Describes one hair sticker and works out where its image file is, either under assets or in the
 * downloaded resource directory. downloadState is excluded from fastjson in both directions, so it
 * lives only in memory and starts as UNKNOWN. clone gives each copy its own position array.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import app.common.download.DownloadState;
import app.util.StoragePaths;

/**
 * 一款发型贴纸（assets/hair/hair_config.json）。image 是贴纸文件名：随包的在 assets 的 getRelPath()，
 * 下载的在 getLocalPath()。position 是贴纸上两个锚点和对应的人脸关键点序号：
 * [x1, y1, 关键点1, x2, y2, 关键点2]。
 */
public class HairItem implements Cloneable {
    public String image;
    public boolean isFemale;
    public int[] position;

    @JSONField(serialize = false, deserialize = false)
    public DownloadState downloadState = DownloadState.UNKNOWN;

    /**
     * assets 下的路径
     */
    public String getRelPath() {
        return "hair/" + image;
    }

    /**
     * 下载后的本地文件
     */
    public String getLocalPath() {
        return StoragePaths.getInstance().getResourceDir() + "/hair/" + image;
    }

    @NonNull
    @Override
    public HairItem clone() {
        try {
            HairItem clone = (HairItem) super.clone();
            // Copy the array so that editing the clone's anchor points leaves the original's
            // unchanged, because super.clone alone would share one array between them.
            clone.position = position == null ? null : position.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
