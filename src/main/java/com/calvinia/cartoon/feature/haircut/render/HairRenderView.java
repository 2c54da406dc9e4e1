/*
 * Displays the composite of a Project. Each refresh call collapses pending requests into a single
 * MSG_REFRESH on a dedicated HandlerThread. That thread renders through renderBitmap and posts the
 * bitmap to the main thread for display. MSG_RELEASE quits the thread and clears both the handler
 * and the thread, so later refresh calls do nothing.
 */
package com.calvinia.cartoon.feature.haircut.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.garviria.picsfeature.bean.Project;

/**
 * 发型编辑页的画面：在自己的后台线程把 project 的图层合成一张图（Project.getProjectBitmap），再显示到主线程。
 * handler 收到 MSG_REFRESH 或 MSG_RELEASE(4) 时工作。
 */
public class HairRenderView extends AppCompatImageView {
    public static final int MSG_REFRESH = 1;
    public static final int MSG_RELEASE = 4;

    public Project project;
    public Handler handler;
    public HandlerThread renderThread;
    public Bitmap shownBitmap;

    public HairRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        // Each view instance starts its own render thread in the constructor.
        renderThread = new HandlerThread("HairRender");
        renderThread.start();
        handler = new Handler(renderThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == MSG_REFRESH) {
                    render();
                } else if (msg.what == MSG_RELEASE) {
                    release();
                }
            }
        };
    }

    public void setProject(Project project) {
        this.project = project;
        refresh();
    }

    /** 重新合成；可在任意线程调用 */
    public void refresh() {
        Handler h = handler;
        if (h != null) {
            // Removing the pending message first means a burst of refresh calls produces a single
            // render.
            h.removeMessages(MSG_REFRESH);
            h.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /** 当前画面（合成结果），没有时为 null */
    public Bitmap renderBitmap() {
        Project p = project;
        if (p == null) {
            return null;
        }
        try {
            return p.getProjectBitmap();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    private void render() {
        final Bitmap bitmap = renderBitmap();
        if (bitmap == null) {
            return;
        }
        // Display and recycling happen on the main thread; the old bitmap is recycled only after
        // the new one is set, and never when it is the same object.
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap old = shownBitmap;
            shownBitmap = bitmap;
            setImageBitmap(bitmap);
            if (old != null && old != bitmap && !old.isRecycled()) {
                old.recycle();
            }
        });
    }

    private void release() {
        HandlerThread t = renderThread;
        // handler is cleared before the thread quits, so refresh sees null and stops posting.
        handler = null;
        renderThread = null;
        if (t != null) {
            // quitSafely lets messages that are already due finish before the looper stops.
            t.quitSafely();
        }
    }
}
