/*
 * Flattens a Dispersion into plain serializable fields for saving with a project; name, isBroken
 * and state are not kept.
 */
package com.calvinia.cartoon.feature.privivia.dispersion.bean;

import java.io.Serializable;

/**
 * 工程里保存的消散参数：用户调过的 Dispersion 的一份副本，方向存成 [x, y] 便于 JSON 保存
 */
public class DispersionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String shape;
    public float density;
    public float pointFactor;
    public float speed;
    public float sizeScale;
    public int mode;
    /**
     * Stays [0, 0] when the source has no direction, and after the no-arg constructor.
     */
    public float[] direction = new float[2];

    public DispersionInfo() {
    }

    public DispersionInfo(Dispersion dispersion) {
        if (dispersion == null) {
            // A null source leaves every number at 0, shape null and direction [0, 0].
            return;
        }
        id = dispersion.id;
        shape = dispersion.shape;
        density = dispersion.density;
        pointFactor = dispersion.pointFactor;
        speed = dispersion.speed;
        sizeScale = dispersion.sizeScale;
        mode = dispersion.mode;
        if (dispersion.direction != null) {
            direction = new float[]{dispersion.direction.x, dispersion.direction.y};
        }
    }
}
