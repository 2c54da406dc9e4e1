/*
 * Describes one selectable canvas size: pixel dimensions, a name with optional localized forms,
 * and two thumbnail file names made into asset URIs.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.Nullable;

import common.helper.BitmapToRawWriter;

public class CanvasSize {
    public String def;
    public String sel;
    public String name;
    @Nullable
    public LocalizedName localized;

    public int width;
    public int height;

    /**
     * 宽高比，w / h
     */
    public float getAspect() {
        // A zero height returns 0 instead of dividing; 1080 by 1920 gives 0.5625.
        if (height == 0) {
            return 0;
        }
        return (float) width / height;
    }

    public String getDisplayName() {
        // Uses the English localized name when present, otherwise the plain name.
        if (localized == null) {
            return name;
        }
        return  localized.en;
    }

    public String getThumbnailDef() {
        return BitmapToRawWriter.newBuilder("file:///android_asset/canvassize/")
                .append(def)
                .toString();
    }

    public String getThumbnailSel() {
        return BitmapToRawWriter.newBuilder("file:///android_asset/canvassize/")
                .append(sel)
                .toString();
    }
}
