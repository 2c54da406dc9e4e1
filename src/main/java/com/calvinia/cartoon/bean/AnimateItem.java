/*
 * Describes one animated template entry parsed from JSON, with its timing, size, localized names,
 * preview file names and optional effect settings. The preview getters build relative resource
 * paths from the previews list by position, and clone also copies the two nested effect beans, so
 * changes to a copy's beans do not reach the original.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.NonNull;

import com.garviria.filterset.saber.bean.SaberParamBean;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

import com.alibaba.fastjson.annotation.JSONField;
import common.helper.BitmapToRawWriter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class AnimateItem implements Cloneable {
    public int id;
    public int pro;
    /**
     * Read from the JSON key "project" by fastjson.
     */
    @JSONField(name = "project")
    public String projectName;
    public String name;
    public float time = 6;
    public int fps = 24;
    public int width;
    public int height;
    public Display display;
    /**
     * Read by position: 0 is the original, 1 the scaled image and 2 the low-memory static image;
     * the first two getters need at least two entries and the third needs three, else they return
     * an empty string.
     */
    public List<String> previews;
    public SaberParamBean saberParamBean;
    public Dispersion dispersionBean;

    public int mixId;
    public int doubleMixId;
    public int cartoonGroupId;
    public boolean isGifExportTotalTime;//是否使用完整的时间导出为gif

    /**
     * 原图
     */
    @JsonIgnore
    public String getPreviewOrigin() {
        if (previews == null || previews.size() < 2) {
            return "";
        }
        return BitmapToRawWriter.appendToString(BitmapToRawWriter.newBuilder("template/ani_previews/"), previews.get(0));
    }

    /**
     * 缩放的图
     */
    @JsonIgnore
    public String getPreviewUrl() {
        if (previews == null || previews.size() < 2) {
            return "";
        }
        return BitmapToRawWriter.appendToString(BitmapToRawWriter.newBuilder("template/ani_previews/"), previews.get(1));
    }

    /**
     * 适合低内存设备的图
     */
    @JsonIgnore
    public String getPreviewUrlLowMem() {
        if (previews == null || previews.size() < 3) {
            return "";
        }
        return BitmapToRawWriter.appendToString(BitmapToRawWriter.newBuilder("template/ani_previews/static/"), previews.get(2));
    }

    @Override
    @NonNull
    public AnimateItem clone() {
        // super.clone does not throw on a Cloneable class, so the catch path that returns null is
        // not taken.
        AnimateItem clone = null;
        try {
            clone = (AnimateItem) super.clone();
            if (this.saberParamBean != null) {
                clone.saberParamBean = this.saberParamBean.clone();
            }
            if (this.dispersionBean != null) {
                clone.dispersionBean = this.dispersionBean.clone();
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    public static class Display {
        public String en;
        public String zh;
    }
}
