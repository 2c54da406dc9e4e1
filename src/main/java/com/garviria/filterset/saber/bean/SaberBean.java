package com.garviria.filterset.saber.bean;

import android.graphics.PointF;

import com.garviria.filterset.saber.FSSaberManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 一道沿人像轮廓移动的光：参数（颜色）和路径点，updateMeshData 按时间生成这一帧的三角带网格。
 * 每个顶点 4 个 float：x, y（NDC），across（-1..1，横向位置），along（0 尾 .. 1 头）。
 */
public class SaberBean {

    /** Time for the light to go once around the path, in ms. */
    public static final long PERIOD_MS = 2400;
    /** Length of the light as a fraction of the path. */
    public static final float TRAIL = 0.35f;

    public SaberParamBean params = new SaberParamBean();
    /** Path in pixels of the render size; empty means the contour from FSSaberManager. */
    public List<PointF> points = new ArrayList<>();
    public FloatBuffer meshBuffer;
    public int vertexCount;
    /** Half thickness of the light in pixels. */
    public float halfWidth = 14f;

    public void setParams(SaberParamBean params) {
        if (params != null) {
            this.params = params;
        }
    }

    public void setPoints(List<PointF> points) {
        this.points = points == null ? new ArrayList<PointF>() : new ArrayList<>(points);
    }

    public List<PointF> getPath() {
        if (points != null && points.size() > 1) {
            return points;
        }
        return FSSaberManager.getInstance().contoursPointF;
    }

    /**
     * Builds the strip for the time timeMs at a render size of width x height. With fewer than two
     * path points the mesh is empty.
     */
    public void updateMeshData(long timeMs, int width, int height) {
        List<PointF> path = getPath();
        vertexCount = 0;
        if (path == null || path.size() < 2 || width <= 0 || height <= 0) {
            return;
        }
        // Thin the path to at most 400 points
        int step = Math.max(1, path.size() / 400);
        ArrayList<PointF> pts = new ArrayList<>();
        for (int i = 0; i < path.size(); i += step) {
            pts.add(path.get(i));
        }
        pts.add(pts.get(0));
        int n = pts.size();
        float[] cumulative = new float[n];
        for (int i = 1; i < n; i++) {
            PointF a = pts.get(i - 1);
            PointF b = pts.get(i);
            cumulative[i] = cumulative[i - 1] + (float) Math.hypot(b.x - a.x, b.y - a.y);
        }
        float total = cumulative[n - 1];
        if (total <= 0) {
            return;
        }
        float head = (timeMs % PERIOD_MS) / (float) PERIOD_MS * total;
        float length = TRAIL * total;
        halfWidth = Math.max(6f, Math.min(width, height) / 60f);

        int samples = 120;
        float[] data = new float[samples * 2 * 4];
        int k = 0;
        for (int s = 0; s < samples; s++) {
            float t = s / (float) (samples - 1);
            float dist = head - length * (1f - t);
            while (dist < 0) {
                dist += total;
            }
            PointF p = new PointF();
            PointF dir = new PointF();
            pointAt(pts, cumulative, dist, p, dir);
            // Normal of the path, scaled to the thickness (thinner toward the tail)
            float w = halfWidth * (0.35f + 0.65f * t);
            float nx = -dir.y * w;
            float ny = dir.x * w;
            for (int side = -1; side <= 1; side += 2) {
                float x = p.x + nx * side;
                float y = p.y + ny * side;
                data[k++] = x / width * 2f - 1f;
                data[k++] = y / height * 2f - 1f;
                data[k++] = side;
                data[k++] = t;
            }
        }
        if (meshBuffer == null || meshBuffer.capacity() < data.length) {
            meshBuffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        meshBuffer.clear();
        meshBuffer.put(data, 0, k);
        meshBuffer.position(0);
        vertexCount = k / 4;
    }

    private static void pointAt(List<PointF> pts, float[] cumulative, float dist, PointF out, PointF dir) {
        int n = pts.size();
        float total = cumulative[n - 1];
        dist = dist % total;
        int i = 1;
        while (i < n - 1 && cumulative[i] < dist) {
            i++;
        }
        PointF a = pts.get(i - 1);
        PointF b = pts.get(i);
        float seg = cumulative[i] - cumulative[i - 1];
        float f = seg <= 0 ? 0 : (dist - cumulative[i - 1]) / seg;
        out.set(a.x + (b.x - a.x) * f, a.y + (b.y - a.y) * f);
        float len = (float) Math.hypot(b.x - a.x, b.y - a.y);
        if (len <= 0) {
            dir.set(1, 0);
        } else {
            dir.set((b.x - a.x) / len, (b.y - a.y) / len);
        }
    }
}
