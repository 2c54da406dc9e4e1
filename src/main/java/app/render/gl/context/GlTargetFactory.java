package app.render.gl.context;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.render.gl.frame.RenderTarget;

/**
 * 离屏渲染目标池：acquire 取一个指定尺寸的 RenderTarget（优先复用空闲的），release 还回池里，
 * recycle 直接删除。空闲目标占用的显存超过 cacheLimit 时删掉最早还回来的。只能在 GL 线程上使用。
 */
public class GlTargetFactory extends RenderContext {

    private static final String TAG = "GlTargetFactory";

    /** Bytes the idle targets may hold; 0 keeps none. */
    public long cacheLimit = 0;
    /** Idle targets, oldest first. */
    public final List<RenderTarget> idle = new ArrayList<>();
    public final List<RenderTarget> inUse = new ArrayList<>();

    public GlTargetFactory() {
    }

    public void setCacheLimit(long bytes) {
        cacheLimit = Math.max(0, bytes);
        trim();
    }

    public void setCapacity(long bytes) {
        setCacheLimit(bytes);
    }

    /**
     * A target of exactly width x height; type is kept on the target for the caller. Returns null
     * if GL could not create one.
     */
    public RenderTarget acquire(int type, int width, int height, String debugName) {
        RenderTarget target = null;
        for (Iterator<RenderTarget> it = idle.iterator(); it.hasNext(); ) {
            RenderTarget t = it.next();
            if (t.type == type && t.getWidth() == width && t.getHeight() == height && t.isValid()) {
                it.remove();
                target = t;
                break;
            }
        }
        if (target == null) {
            target = new RenderTarget(type, width, height);
            if (!target.init()) {
                Log.e(TAG, "acquire: create target failed " + width + "x" + height + " " + debugName);
                target.destroy();
                return null;
            }
        }
        target.debugName = debugName;
        inUse.add(target);
        return target;
    }

    /**
     * Hands a target back for reuse.
     */
    public void release(RenderTarget target) {
        if (target == null) {
            return;
        }
        inUse.remove(target);
        if (!idle.contains(target)) {
            idle.add(target);
        }
        trim();
    }

    /**
     * Deletes a target instead of keeping it.
     */
    public void recycle(RenderTarget target) {
        if (target == null) {
            return;
        }
        inUse.remove(target);
        idle.remove(target);
        target.destroy();
    }

    private void trim() {
        long bytes = 0;
        for (RenderTarget t : idle) {
            bytes += t.getByteSize();
        }
        while (bytes > cacheLimit && !idle.isEmpty()) {
            RenderTarget oldest = idle.remove(0);
            bytes -= oldest.getByteSize();
            oldest.destroy();
        }
    }

    /**
     * Deletes all targets, idle and in use.
     */
    @Override
    public void release() {
        for (RenderTarget t : idle) {
            t.destroy();
        }
        for (RenderTarget t : inUse) {
            t.destroy();
        }
        idle.clear();
        inUse.clear();
    }
}
