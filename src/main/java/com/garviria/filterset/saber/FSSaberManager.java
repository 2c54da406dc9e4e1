/*
 * Holds one process-wide saber state, created eagerly and reached through getInstance; its fields
 * are public, so readers see whatever was last assigned.
 */
package com.garviria.filterset.saber;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 光剑效果的共享状态：人像轮廓点（渲染尺寸下的像素坐标）、渲染尺寸，以及可选的终点列表
 * （非空时光剑只沿这些点走，而不是整条轮廓）。
 */
public class FSSaberManager {

    private static final FSSaberManager INSTANCE = new FSSaberManager();

    public ArrayList<PointF> contoursPointF = new ArrayList<>();
    public int width;
    public int height;
    public List<PointF> endPoints = new ArrayList<>();

    public static FSSaberManager getInstance() {
        return INSTANCE;
    }

    public List<PointF> getEndPoint() {
        return endPoints;
    }

    public void setEndPoint(List<PointF> points) {
        // Null becomes an empty list; otherwise the given list itself is stored, not a copy.
        endPoints = points == null ? new ArrayList<PointF>() : points;
    }

    public void clear() {
        // New lists replace the old ones, so lists handed out earlier keep their points.
        contoursPointF = new ArrayList<>();
        endPoints = new ArrayList<>();
        width = 0;
        height = 0;
    }
}
