/*
 * Holds the tunable parameters of one dispersion preset, with defaults of 0.5 for density,
 * pointFactor and speed and 1 for sizeScale. Copies go through the copy constructor, which clone
 * also uses. The shape file is found by joining the shape name to a per-app directory. equalSeg
 * and equalShape each compare only the field that decides whether segmentation or the shape image
 * has to be redone.
 */
package com.calvinia.cartoon.feature.privivia.dispersion.bean;

import android.graphics.PointF;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.calvinia.cartoon.App;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;

/**
 * 消散（粒子飘散）效果的参数，预设来自 assets/config/dispersion.json。
 * shape 是粒子形状图的文件名，isBroken 为 true 时人像被分割后再飘散。
 */
public class Dispersion implements Cloneable {
    /**
     * 无效果，id 为 0
     */
    public static final Dispersion original = new Dispersion();

    public int id;
    public String name;
    public String shape;
    public float density = 0.5f;
    public float pointFactor = 0.5f;
    public float speed = 0.5f;
    public float sizeScale = 1f;
    /**
     * 0 向外飘散，1 反向聚拢
     */
    public int mode;
    public boolean isBroken;
    /**
     * 飘散方向
     */
    public PointF direction;
    /**
     * 0 免费，其他需要 VIP
     */
    public int state;

    public Dispersion() {
    }

    public Dispersion(Dispersion other) {
        if (other == null) {
            // A null source leaves the defaults, the same as the no-arg constructor.
            return;
        }
        id = other.id;
        name = other.name;
        shape = other.shape;
        density = other.density;
        pointFactor = other.pointFactor;
        speed = other.speed;
        sizeScale = other.sizeScale;
        mode = other.mode;
        isBroken = other.isBroken;
        // direction is copied into a new PointF, so moving the copy's direction leaves the source
        // unchanged.
        direction = other.direction == null ? null : new PointF(other.direction.x, other.direction.y);
        state = other.state;
    }

    /**
     * 形状图在外部文件目录 dispersion/shape/ 下，DispersionManager 把 assets 里的形状图复制过去
     */
    public static String getShapeDir() {
        File dir = App.context.getExternalFilesDir("dispersion");
        // getExternalFilesDir returns null when shared storage is not available, so the app's
        // internal files directory is used instead.
        if (dir == null) {
            dir = new File(App.context.getFilesDir(), "dispersion");
        }
        return dir.getAbsolutePath() + File.separator + "shape";
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public String getShapePath() {
        return getShapeDir() + File.separator + shape;
    }

    /**
     * 分割方式相同，不用重新分割
     */
    public boolean equalSeg(Dispersion other) {
        return other != null && isBroken == other.isBroken;
    }

    /**
     * 形状相同，不用重新加载形状图
     */
    public boolean equalShape(Dispersion other) {
        // TextUtils.equals treats two null shapes as equal.
        return other != null && TextUtils.equals(shape, other.shape);
    }

    @Override
    public Dispersion clone() {
        // Built through the copy constructor rather than super.clone, so direction is not shared
        // and no CloneNotSupportedException can arise.
        return new Dispersion(this);
    }
}
