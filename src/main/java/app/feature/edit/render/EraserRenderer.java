/*
 * Runs a two-pass OpenGL draw for an eraser and restore edit, records each finished edit as an
 * undo step, and routes touch input to several gesture handlers. renderErase first draws the user
 * picture's texture together with the previous mask texture into a ring of frame buffers, and
 * stores the result as the new mask texture. It then composites the picture with that mask into
 * resultBuffer and returns that buffer's texture. The needsSwap and eraseRequested flags, set from
 * outside, make the next renderErase advance the ring and push an EraseStep or RestoreStep onto
 * the shared EraserHelper history. An EraseSession's two latches let another thread wait for each
 * of those moments. containsPoint tests a point against a four-corner box.
 */
package app.feature.edit.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.EraserInfo;
import com.calvinia.cartoon.bean.HistoryProject;

import common.helper.BitmapToRawWriter;
import app.editlocal.filter.JyiEraserFilter;
import app.editlocal.filter.JyiMaskCompositeFilter;
import eraser.helper.EraserHelper;
import eraser.step.EditStep;
import eraser.step.EraseStep;
import eraser.step.RestoreStep;
import app.cartoon.base.touch.TouchHandler;
import app.gl.filter2.EglCore;
import app.gl.filter2.FrameBuffer;
import app.gl.filter2.TextureProgram;
import app.gl.util.TextureUtils;

import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class EraserRenderer {
    public static final String TAG = "c";
    public boolean locked = false;
    public boolean active = true;
    public boolean touching = false;
    public boolean dualMode = false;
    public float offsetX = 0;
    public float offsetY = 0;
    public Matrix matrix = new Matrix();
    public boolean ready = true;
    public boolean visible = true;
    public boolean drawable = true;

    /**
     * Six gesture handlers share one Context; onTouchEvent feeds them, and getMatrix and setMatrix
     * read and write transformHelper's matrix.
     */
    public TouchHandler transformHelper, cropHelper, zoomHelper, panHelper, gestureHelper, undoHelper;
    public BaseProject baseProject;
    public Project project;
    public HistoryProject historyProject;
    public Callback listener;

    public EglCore brushTool;
    public FrameBuffer[] frameBuffers;
    public TextureProgram layerTexture;
    public app.ads.Callback<Bitmap> bitmapCache;

    public float[][] pathPoints;
    public PointF lastPoint;
    public int canvasWidth;
    public int canvasHeight;
    public EraserInfo eraserInfo;

    /**
     * Set from outside and consumed by the next renderErase, which clears it, releases the
     * session's startLatch and moves to the next ring slot.
     */
    public boolean needsSwap; // 是否需要交换Buffer
    /**
     * When true after the first pass, renderErase pushes an undo step chosen by eraseProgram.mode,
     * clears this flag and releases the session's endLatch.
     */
    public boolean eraseRequested;
    public EraseSession eraseSession;
    public FrameBuffer layerBuffer;
    /**
     * Ring of draw targets indexed by frameIndex modulo maxCacheSize + 1, so it needs at least
     * that many slots; with maxCacheSize 5 the indexes cycle 0 to 5.
     */
    public FrameBuffer[] buffers;
    public FrameBuffer currentBuffer;
    public int frameIndex;
    /**
     * Target of the second pass; renderErase returns its texture id.
     */
    public FrameBuffer resultBuffer;
    public JyiEraserFilter eraseProgram;
    public JyiMaskCompositeFilter restoreProgram;
    public boolean eraseEnabled;
    public boolean[] eraseFlags;
    // 画布尺寸菜单：上一个宽高比、是否正在调整、打开菜单时各图层位置的备份
    public float lastAspect;
    public boolean isCanvasChanging;
    public float[][] layerPosBackup;
    // 最近一帧的宽高比（结果图按它缩放）和结果所在的 frameBuffers 序号，-1 表示还没画过
    public float canvasSize = 1f;
    public int currentIndex = -1;

    /**
     * All six handlers are built eagerly, so the null checks in onTouchEvent only matter if a
     * caller later clears a field; the pan handler starts disabled.
     */
    public EraserRenderer(Context context) {
        transformHelper = new TouchHandler(context);
        cropHelper = new TouchHandler(context);
        zoomHelper = new TouchHandler(context);
        panHelper = new TouchHandler(context);
        gestureHelper = new TouchHandler(context);
        undoHelper = new TouchHandler(context);
        panHelper.enabled = false;
    }

    /**
     * Must run with this renderer's GL context current, since it deletes GL objects. Each non-null
     * filter lowers its class-wide instance count by one. Its GL program is deleted only when that
     * count reaches zero or below, and it is then set to -1 so this instance does not delete it
     * twice.
     */
    public void releaseResources() {
        if (buffers != null) {
            for (FrameBuffer fb : buffers) {
                if (fb != null) {
                    fb.release();
                }
            }
        }
        if (currentBuffer != null) {
            currentBuffer.release();
        }
        if (resultBuffer != null) {
            resultBuffer.release();
        }
        // 引用计数归零时删除着色器程序
        if (eraseProgram != null) {
            if (--JyiEraserFilter.instanceCount <= 0) {
                int program = eraseProgram.program;
                if (program != -1) {
                    GLES20.glDeleteProgram(program);
                    eraseProgram.program = -1;
                }
            }
        }
        if (restoreProgram != null) {
            if (--JyiMaskCompositeFilter.instanceCount <= 0) {
                int program = restoreProgram.program;
                if (program != -1) {
                    GLES20.glDeleteProgram(program);
                    restoreProgram.program = -1;
                }
            }
        }
    }

    /**
     * Must run on the GL thread. The base layer is the first layer with isUserPicture set. If no
     * layer has it, baseLayer stays null and reading its width throws NullPointerException. Both
     * passes use that layer's size, truncated to int, so a width of 1080.7 gives a 1080-pixel
     * viewport.
     */
    public int renderErase() {
        // 处理橡皮擦逻辑
        EraserHelper eraserHelper = EraserHelper.instance;
        Layer baseLayer = null;
        // 查找基础图层
        for (Layer layer : project.layers) {
            if (layer.isUserPicture) {
                baseLayer = layer;
                break;
            }
        }
        float canvasWidth = baseLayer.width;
        float canvasHeight = baseLayer.height;
        int bufferWidth = (int) canvasWidth;
        int bufferHeight = (int) canvasHeight;

        // The last frame's mask texture and the buffer holding it are kept as pendingTexture and
        // tempImage, the "before" side of the next undo step. The ring then advances, so the
        // coming draw goes into a different buffer and leaves the saved one untouched.
        if (needsSwap) {
            needsSwap = false;
            if (eraseSession != null) {
                eraseSession.startLatch.countDown();
            }
            eraserHelper.pendingTexture = eraserHelper.maskTexture;
            eraserHelper.tempImage = currentBuffer;

            // Example: with maxCacheSize 3 and frameIndex 3, the pre-increment gives 4, and 4 % 4
            // selects slot 0.
            currentBuffer = buffers[++frameIndex % (EraserHelper.instance.maxCacheSize + 1)];
        }

        currentBuffer.bindFrameBuffer(bufferWidth, bufferHeight);

        {
            // 清空
            BitmapToRawWriter.clearViewport(0, 0, bufferWidth, bufferHeight, 0.0f, 0.0f, 0.0f, 0.0f, GLES20.GL_COLOR_BUFFER_BIT);
            {
                // First pass: unit 0 holds the picture texture and unit 1 the previous mask
                // texture. Both matrices are defaultMatrix, and both texture-coordinate attributes
                // read the same textureBuffer. Four vertices draw one full-screen quad as a
                // triangle strip.
                JyiEraserFilter gl = eraseProgram;
                int currentTexture = eraserHelper.currentTexture;
                int quadTexture = eraserHelper.maskTexture;
                FloatBuffer shapeBuffer = TextureUtils.vertexBuffer;
                FloatBuffer texBuffer = TextureUtils.textureBuffer;
                {
                    GLES20.glUseProgram(gl.program);
                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES10.glEnable(GLES10.GL_POINT_SMOOTH);
                    GLES10.glHint(GLES10.GL_POINT_SMOOTH_HINT, GLES10.GL_NICEST);
                    GLES10.glEnable(GLES10.GL_LINE_SMOOTH);
                    GLES10.glHint(GLES10.GL_LINE_SMOOTH_HINT, GLES10.GL_NICEST);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, currentTexture);
                    BitmapToRawWriter.bindTexture(gl.imageTextureLocation, 0, GLES20.GL_TEXTURE1, GLES20.GL_TEXTURE_2D, quadTexture);
                    GLES20.glUniform1i(gl.imageTexture2Location, 1);
                    GLES20.glUniformMatrix4fv(gl.texMatrixLocation, 1, false, TextureUtils.defaultMatrix, 0);
                    GLES20.glUniformMatrix4fv(gl.vertexMatrixLocation, 1, false, TextureUtils.defaultMatrix, 0);
                    shapeBuffer.position(0);
                    GLES20.glVertexAttribPointer(gl.positionLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, shapeBuffer);
                    GLES20.glEnableVertexAttribArray(gl.positionLocation);
                    texBuffer.position(0);
                    GLES20.glVertexAttribPointer(gl.textureCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, texBuffer);
                    GLES20.glEnableVertexAttribArray(gl.textureCoordLocation);
                    texBuffer.position(0);
                    GLES20.glVertexAttribPointer(gl.textureCoord2Location, 2, GLES20.GL_FLOAT, false, 2 * 4, texBuffer);
                    GLES20.glEnableVertexAttribArray(gl.textureCoord2Location);
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    GLES10.glDisable(GLES10.GL_POINT_SMOOTH);
                    GLES10.glDisable(GLES10.GL_LINE_SMOOTH);
                    GLES20.glDisable(GLES20.GL_BLEND);
                    GLES20.glDisableVertexAttribArray(gl.positionLocation);
                    GLES20.glDisableVertexAttribArray(gl.textureCoordLocation);
                    BitmapToRawWriter.finishDraw(gl.textureCoord2Location, GLES20.GL_TEXTURE_2D, 0, 0);
                }
            }
        }
        currentBuffer.unbindFrameBuffer();
        int textureId = currentBuffer.getTextureId();
        // The buffer just drawn becomes the mask that the second pass below composites and that
        // the next frame's first pass reads.
        eraserHelper.maskTexture = textureId; // 更新quad_texture

        // An undo step pairs the saved before-state (tempImage, pendingTexture) with the new
        // after-state (currentBuffer, textureId). Mode 0 makes an EraseStep and any other mode a
        // RestoreStep. Before adding, the oldest step at index 0 is dropped when the stack is
        // full: with maxCacheSize 3 and three steps, one is removed and the new one makes three
        // again. Clearing the redo stack discards redo history after a new edit.
        if (eraseRequested) {
            // 记录撤销步骤
            EraserHelper history = EraserHelper.instance;
            FrameBuffer stepImage = eraserHelper.tempImage;
            int pendingTexture = eraserHelper.pendingTexture;
            if (eraseProgram.mode == 0) {
                Log.e("EraserHelper", "doErase: " + pendingTexture + ", " + textureId);
                if (history.undoStack.size() >= history.maxCacheSize) {
                    EditStep oldest = history.undoStack.get(0);
                    history.undoStack.remove(oldest);
                }
                EraseStep step = new EraseStep(stepImage, currentBuffer, pendingTexture, textureId);
                history.undoStack.add(step);
                history.clearRedoStack();
                Log.e("EraserHelper", "doErase: undos=" + history.undoStack.size() + ",redos =" + history.redoStack.size());
            } else {
                Log.e("EraserHelper", "doRestore: " + pendingTexture + ", " + textureId);
                if (history.undoStack.size() >= history.maxCacheSize) {
                    EditStep oldest = history.undoStack.get(0);
                    history.undoStack.remove(oldest);
                }
                RestoreStep step = new RestoreStep(stepImage, currentBuffer, pendingTexture, textureId);
                history.undoStack.add(step);
                history.clearRedoStack();
                Log.e("EraserHelper", "doRestore: undos=" + history.undoStack.size() + ",redos =" + history.redoStack.size());
            }
            // The flag is reset so one request records exactly one step; counting down endLatch
            // wakes a thread waiting for the step to be stored.
            eraseRequested = false;
            if (eraseSession != null) {
                eraseSession.endLatch.countDown();
            }
        }

        // Second pass: the same two textures go into resultBuffer at the base layer's size, after
        // a clear to transparent black.
        resultBuffer.bindFrameBuffer((int) canvasWidth, (int) canvasHeight);
        {
            // 清空
            BitmapToRawWriter.clearViewport(0, 0, (int) canvasWidth, (int) canvasHeight, 0.0f, 0.0f, 0.0f, 0.0f, GLES20.GL_COLOR_BUFFER_BIT);
            {
                JyiMaskCompositeFilter gl = restoreProgram;
                int currentTexture = eraserHelper.currentTexture;
                int quadTexture = eraserHelper.maskTexture;
                FloatBuffer shapeBuffer = TextureUtils.vertexBuffer;
                FloatBuffer texBuffer = TextureUtils.textureBuffer;
                // Both coordinate attributes end up reading the same buffer: secondTextureBuffer
                // when it is set, otherwise textureBuffer.
                FloatBuffer texBuffer2 = TextureUtils.secondTextureBuffer;
                if (texBuffer2 == null) {
                    texBuffer2 = texBuffer;
                }
                if (TextureUtils.secondTextureBuffer != null) {
                    texBuffer = TextureUtils.secondTextureBuffer;
                }
                {
                    GLES20.glUseProgram(gl.program);
                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES10.glEnable(GLES10.GL_POINT_SMOOTH);
                    GLES10.glHint(GLES10.GL_POINT_SMOOTH_HINT, GLES10.GL_NICEST);
                    GLES10.glEnable(GLES10.GL_LINE_SMOOTH);
                    GLES10.glHint(GLES10.GL_LINE_SMOOTH_HINT, GLES10.GL_NICEST);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, currentTexture);
                    BitmapToRawWriter.bindTexture(gl.imageTextureLocation, 0, GLES20.GL_TEXTURE1, GLES20.GL_TEXTURE_2D, quadTexture);
                    GLES20.glUniform1i(gl.imageTexture2Location, 1);
                    // Unlike the first pass, the texture matrix here is textureMatrix; the vertex
                    // matrix stays defaultMatrix.
                    GLES20.glUniformMatrix4fv(gl.texMatrixLocation, 1, false, TextureUtils.textureMatrix, 0);
                    GLES20.glUniformMatrix4fv(gl.vertexMatrixLocation, 1, false, TextureUtils.defaultMatrix, 0);
                    shapeBuffer.position(0);
                    GLES20.glVertexAttribPointer(gl.positionLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, shapeBuffer);
                    GLES20.glEnableVertexAttribArray(gl.positionLocation);
                    texBuffer2.position(0);
                    GLES20.glVertexAttribPointer(gl.textureCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, texBuffer2);
                    GLES20.glEnableVertexAttribArray(gl.textureCoordLocation);
                    texBuffer.position(0);
                    GLES20.glVertexAttribPointer(gl.textureCoord2Location, 2, GLES20.GL_FLOAT, false, 2 * 4, texBuffer);
                    GLES20.glEnableVertexAttribArray(gl.textureCoord2Location);
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    GLES10.glDisable(GLES10.GL_POINT_SMOOTH);
                    GLES10.glDisable(GLES10.GL_LINE_SMOOTH);
                    GLES20.glDisable(GLES20.GL_BLEND);
                    GLES20.glDisableVertexAttribArray(gl.positionLocation);
                    GLES20.glDisableVertexAttribArray(gl.textureCoordLocation);
                    BitmapToRawWriter.finishDraw(gl.textureCoord2Location, GLES20.GL_TEXTURE_2D, 0, 0);
                }
            }
        }
        resultBuffer.unbindFrameBuffer();

        return resultBuffer.getTextureId();
    }

    /**
     * Returns transformHelper's own Matrix object rather than a copy, so a caller's changes affect
     * the handler; returns null when there is no handler.
     */
    public Matrix getMatrix() {
        return transformHelper != null ? transformHelper.matrix : null;
    }

    /**
     * pts holds four corners as x,y pairs, so at least eight values are read. Bounds are strict,
     * so a point on an edge counts as outside. Example: corners (0,0),(10,0),(10,5),(0,5) have
     * pts[1] == pts[3], giving the box 0..10 by 0..5; (5,2) is inside and (5,5) is not.
     */
    public final boolean containsPoint(float x, float y, float[] pts) {
        boolean ret = false;
        float[] tmp;
        if (pts == null) {
            return false;
        }
        // When the edge from corner 0 to corner 1 is horizontal or vertical, the box is treated as
        // axis-aligned and bounded by the smallest and largest x and y of its corners.
        if (pts[0] == pts[2] || pts[1] == pts[3]) {
            float minX = Math.min(Math.min(pts[0], pts[2]), Math.min(pts[4], pts[6]));
            float maxX = Math.max(Math.max(pts[0], pts[2]), Math.max(pts[4], pts[6]));
            float minY = Math.min(Math.min(pts[1], pts[3]), Math.min(pts[5], pts[7]));
            float maxY = Math.max(Math.max(pts[1], pts[3]), Math.max(pts[5], pts[7]));
            ret = x > minX && x < maxX && y > minY && y < maxY;
        } else {
            // Scans every point to find the leftmost (tmp[0..1]), rightmost (tmp[6..7]),
            // smallest-y (tmp[2..3]) and largest-y (tmp[4..5]) corners; the copy supplies the
            // starting values for each comparison.
            tmp = Arrays.copyOf(pts, pts.length);
            for (int i = 0; i < pts.length / 2; i++) {
                if (pts[i * 2] < tmp[0]) {
                    tmp[0] = pts[i * 2];
                    tmp[1] = pts[i * 2 + 1];
                }
                if (pts[i * 2] > tmp[6]) {
                    tmp[6] = pts[i * 2];
                    tmp[7] = pts[i * 2 + 1];
                }

                if (pts[i * 2 + 1] < tmp[3]) {
                    tmp[2] = pts[i * 2];
                    tmp[3] = pts[i * 2 + 1];
                }
                if (pts[i * 2 + 1] > tmp[5]) {
                    tmp[4] = pts[i * 2];
                    tmp[5] = pts[i * 2 + 1];
                }
            }
            double a = tmp[0], b = tmp[1];
            double c = tmp[4], d = tmp[5];
            double e = tmp[2], f = tmp[3];
            double g = tmp[6], h = tmp[7];
            double xx = x, yy = y;

            // 旋转坐标系后判断点是否在矩形范围内
            double y1 = Math.abs(h - f);
            double x1 = Math.abs(g - e);
            double l = Math.sqrt(x1 * x1 + y1 * y1);
            double sinA = y1 / l;
            double cosA = x1 / l;

            double x2 = cosA * xx + sinA * yy;
            double y2 = -sinA * xx + cosA * yy;

            return !(x2 <= cosA * a + sinA * b || x2 >= cosA * g + sinA * h || y2 >= -sinA * a + cosA * b || y2 <= -sinA * g + cosA * h);
        }
        return ret;
    }

    /**
     * Every event goes to the transform, zoom and pan handlers. The crop and undo handlers get it
     * only in dualMode, and the gesture handler only while not locked. The result is always true.
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (transformHelper != null) {
            transformHelper.onTouchEvent(event);
        }
        if (dualMode) {
            cropHelper.onTouchEvent(event);
            undoHelper.onTouchEvent(event);
        }
        if (gestureHelper != null && !locked) {
            gestureHelper.onTouchEvent(event);
        }
        if (zoomHelper != null) {
            zoomHelper.onTouchEvent(event);
        }
        if (panHelper != null) {
            panHelper.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Matrix.set copies the values, so the caller keeps its own Matrix; nothing happens when
     * transformHelper is null.
     */
    public void setMatrix(Matrix matrix) {
        if (transformHelper != null) {
            transformHelper.matrix.set(matrix);
        }
    }

    public interface Callback {
        void onRectUpdated(boolean show, float[] rect);
    }

    /**
     * Each latch starts at count 1 and so releases waiters only once. renderErase counts down
     * startLatch when it handles a swap and endLatch after recording an undo step.
     */
    public static class EraseSession {
        public CountDownLatch startLatch;
        public CountDownLatch endLatch;

        public EraseSession() {
            long l = System.currentTimeMillis();
            startLatch = new CountDownLatch(1);
            endLatch = new CountDownLatch(1);
        }
    }
}
