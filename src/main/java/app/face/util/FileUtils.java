/*
 * Static 2D point helpers for face warping: interpolation, distances, rotations and moves along a
 * direction. Where a length is a divisor, a length under 1e-6 gives an unchanged copy of p or a
 * fallback distance, so coincident points never divide by zero.
 */
package app.face.util;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * 人脸变形用的二维点运算。所有方法返回新的 PointF，不修改参数。
 */
public class FileUtils {

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** 两个浮点数相差超过 1e-6 */
    public static boolean differs(float a, float b) {
        return Math.abs(a - b) > 1.0E-6f;
    }

    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    public static PointF lerp(PointF a, PointF b, float t) {
        return new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
    }

    /** value 在 [a, b] 中的位置，截到 [0, 1] */
    public static float inverseLerp(float a, float b, float value) {
        // Equal ends would divide by zero, so 0 is returned. Otherwise a=10, b=20 and value=15
        // give 0.5, while value=25 is clamped to 1.
        if (a == b) {
            return 0f;
        }
        return clamp((value - a) / (b - a), 0f, 1f);
    }

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    public static PointF midpoint(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2f, (a.y + b.y) / 2f);
    }

    public static PointF scale(PointF p, float factor) {
        return new PointF(p.x * factor, p.y * factor);
    }

    public static PointF translate(PointF p, PointF delta) {
        return new PointF(p.x + delta.x, p.y + delta.y);
    }

    /** p 相对 center 缩放 factor 倍 */
    public static PointF scaleAround(PointF center, PointF p, float factor) {
        return new PointF(center.x + (p.x - center.x) * factor, center.y + (p.y - center.y) * factor);
    }

    /** p 绕 center 旋转 angle 弧度 */
    public static PointF rotateAround(PointF p, PointF center, float angle) {
        // Rotating (1, 0) by π/2 about the origin gives about (0, 1), which is clockwise on screen
        // when y points down.
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        float dx = p.x - center.x;
        float dy = p.y - center.y;
        return new PointF((float) (center.x + dx * cos - dy * sin), (float) (center.y + dx * sin + dy * cos));
    }

    /** p 沿 angle 弧度方向移动 distance */
    public static PointF rotateOffset(PointF p, float angle, float distance) {
        return new PointF((float) (p.x + Math.cos(angle) * distance), (float) (p.y + Math.sin(angle) * distance));
    }

    /** p 朝 target 移动 distance，distance 为负时远离 */
    public static PointF pullToward(PointF p, PointF target, float distance) {
        float len = distance(p, target);
        if (len < 1.0E-6f) {
            return new PointF(p.x, p.y);
        }
        // The point moves by the unit vector toward target times distance: p=(0,0), target=(3,4),
        // distance 2 gives (1.2, 1.6). A distance larger than len carries the point past the
        // target.
        return new PointF(p.x + (target.x - p.x) / len * distance, p.y + (target.y - p.y) / len * distance);
    }

    /** p 沿 from→to 方向移动 distance */
    public static PointF slideAlong(PointF p, PointF from, PointF to, float distance) {
        float len = distance(from, to);
        if (len < 1.0E-6f) {
            return new PointF(p.x, p.y);
        }
        // Only the direction of from→to is used, not its length or position, so p moves exactly
        // distance units.
        return new PointF(p.x + (to.x - from.x) / len * distance, p.y + (to.y - from.y) / len * distance);
    }

    public static PointF slideBetween(PointF p, PointF from, PointF to, float distance) {
        return slideAlong(p, from, to, distance);
    }

    /**
     * p 到直线 a→b 的有符号距离：(p - a) × (b - a) / |b - a|。
     * 图像坐标（y 向下）中，沿 a→b 前进时 p 在左手边为正。
     */
    public static float angleAt(PointF p, PointF a, PointF b) {
        float len = distance(a, b);
        if (len < 1.0E-6f) {
            // When a and b coincide there is no line, so the unsigned distance from p to a is
            // returned instead.
            return distance(p, a);
        }
        // Example: a=(0,0), b=(4,0) and p=(1,−3) give (1·0 − (−3)·4)/4 = 3, positive because p is
        // above the line, on the left when moving right.
        return ((p.x - a.x) * (b.y - a.y) - (p.y - a.y) * (b.x - a.x)) / len;
    }

    /** p 到直线 ab 的距离（非负） */
    public static float distanceToLine(PointF p, PointF a, PointF b) {
        return Math.abs(angleAt(p, a, b));
    }

    public static float pointLineDistance(PointF p, PointF a, PointF b) {
        return distanceToLine(p, a, b);
    }

    /** 三角形 abc 的有符号面积：(b - a) × (c - a) / 2 */
    public static float signedArea(PointF a, PointF b, PointF c) {
        // The area is positive when a, b and c run counterclockwise in y-up terms: a=(0,0),
        // b=(2,0), c=(0,2) gives (4 − 0)/2 = 2.
        return ((b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)) / 2f;
    }

    /** 把点限制在矩形内 */
    public static PointF clampToBounds(PointF p, Rect bounds) {
        // Right and bottom act as inclusive maxima, so a point can land exactly on those edges.
        return new PointF(clamp(p.x, bounds.left, bounds.right), clamp(p.y, bounds.top, bounds.bottom));
    }
}
