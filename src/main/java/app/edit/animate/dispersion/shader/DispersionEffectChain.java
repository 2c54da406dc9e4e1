package app.edit.animate.dispersion.shader;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

import gl.filter.blend.GpuOutputFilter;

/**
 * 消散效果一条链的状态：各 pass 的程序、纹理（-1 为未加载）和动画计时。
 * params 的槽位：1 进度相位，2 密度，3 速度，4/5 方向点，6 点系数，7 粒子大小。
 */
public class DispersionEffectChain {

    public boolean enabled;
    public final float[] params = new float[8];
    /** Last frame time and progress, in ms; progress wraps at duration. */
    public float lastTime;
    public float progress;
    public float duration = 3000f;
    public Dispersion dispersion;
    public Bitmap bitmap;

    public ShaderProgram baseProgram;
    public MaskProgram maskProgram;
    public DispersionProgram dispersionProgram;
    public FrameCompositor compositor;
    public GpuOutputFilter blendFilter;

    public int imageTexture = -1;
    public int segmentTexture = -1;
    public int blendTexture = -1;
    public int shapeTexture = -1;

    public DispersionEffectChain(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Copies the dispersion values into params and the programs; null clears them.
     */
    public void setDispersion(Dispersion dispersion) {
        this.dispersion = dispersion;
        if (dispersion == null) {
            for (int i = 2; i < params.length; i++) {
                params[i] = 0f;
            }
            return;
        }
        params[2] = dispersion.density;
        params[3] = dispersion.speed;
        PointF direction = dispersion.direction;
        params[4] = direction == null ? 1f : direction.x;
        params[5] = direction == null ? 0.5f : direction.y;
        params[6] = dispersion.pointFactor;
        params[7] = dispersion.sizeScale;
        // A faster dispersion runs a shorter cycle: speed 0 takes 4 s, speed 1 takes 1.5 s.
        duration = 4000f - 2500f * Math.max(0f, Math.min(1f, dispersion.speed));
        // The particle size grows with pointFactor and sizeScale
        float size = (0.5f + dispersion.pointFactor) * dispersion.sizeScale;
        if (baseProgram != null) {
            baseProgram.intParam = dispersion.mode;
            baseProgram.floatParam = size;
        }
        if (maskProgram != null) {
            maskProgram.intParam = dispersion.mode;
            maskProgram.floatParam = size;
        }
        if (dispersionProgram != null) {
            dispersionProgram.intParam = dispersion.mode;
            dispersionProgram.floatParam = size;
        }
    }
}
