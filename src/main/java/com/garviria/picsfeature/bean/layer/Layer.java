/*
 * Places one image on the project canvas as a four-corner quad. An init method sets the quad, and
 * transform1 moves it by a view-space gesture matrix mapped back into project pixels. getPos1
 * converts it to GL vertex coordinates. The changeImage methods write a new file into the project
 * directory and reset the transient texture ids, so the render thread knows to reload. destroy
 * deletes those textures on the render thread. clone and deserialization both leave the copy with
 * no textures, since GL objects belong to the context that made them.
 */
package com.garviria.picsfeature.bean.layer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.template.TemplateLayer;

import animate.template.AnimateTemplate;
import app.edit.util.ImageUtils;
import app.gl.filter2.BlendFilter;
import app.util.CanvasRect;
import app.util.FileUtils;
import lightcone.com.pack.bean.Blend;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.UUID;

/**
 * 工程里的一个图层：一张图片放在画布（工程坐标，像素，y 向下）的一个四边形上。
 * pos / originPos 是四个角 x,y 依次为 左下、右下、左上、右上（与 TextureUtils.CUBE 的顺序相同），
 * originPos 是 init 时的位置，reset1 回到它；transform1 按手势矩阵移动 pos。
 * 图片文件在工程目录下（image 是文件名，也可以是绝对路径）。GL 纹理只在渲染线程使用，不参与序列化。
 */
public class Layer implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * Taken from a random UUID's low 64 bits. It also names this layer's cache file.
     */
    public long id;
    /**
     * 0 图片，5 视频，6 帧序列，9 动画图片
     */
    public int layerType;
    public String image;
    /**
     * 图层在画布上的宽高（像素）
     */
    public int width;
    public int height;
    /**
     * 第一次布局时的宽高，0 表示还没记录
     */
    public int originWidth;
    public int originHeight;
    public float[] originPos = new float[8];
    /**
     * Eight floats: x,y for each of the four corners, in the order given above.
     */
    public float[] pos = new float[8];
    public boolean canMove;
    /**
     * 用户的图片（可擦除、参与散落/光剑等效果）
     */
    public boolean isUserPicture;
    /**
     * Set only by init(CanvasRect), and by the template init through it.
     */
    public boolean isInitialized;
    public float opacity = 1f;
    public Blend blend = new Blend();

    @JsonIgnore
    public transient int srcId = -1;
    @JsonIgnore
    public transient int textureId = -1;
    @JsonIgnore
    public transient BlendFilter blendFilter;

    public Layer() {
        id = UUID.randomUUID().getLeastSignificantBits();
    }

    // ------------------------------------------------------------------ 位置

    /**
     * 放到画布上的 rect（左上角 + 宽高），同时记为初始位置
     */
    @JsonIgnore
    public void init(CanvasRect rect) {
        // Width and height are truncated to int (99.7 becomes 99), but the corners keep their
        // fractions.
        width = (int) rect.width;
        height = (int) rect.height;
        float l = rect.x;
        float t = rect.y;
        float r = rect.x + rect.width;
        float b = rect.y + rect.height;
        // Example: rect x 10, y 20, w 100, h 50 gives {10,70, 110,70, 10,20, 110,20}.
        originPos = new float[]{l, b, r, b, l, t, r, t};
        // A separate copy, so moving pos never changes originPos.
        pos = Arrays.copyOf(originPos, 8);
        isInitialized = true;
    }

    /**
     * 按模板第 index 个图层的位置放置。模板坐标按 canvasWidth / template.width 缩放到画布。
     */
    @JsonIgnore
    public void init(int canvasWidth, int canvasHeight, AnimateTemplate template, int index) {
        // index must be within templateLayers, or get throws.
        TemplateLayer templateLayer = template.templateLayers.get(index);
        // Example: a 1080x1920 template on a 540x960 canvas gives sx = sy = 0.5. Template rect
        // [100,200,400,300] becomes CanvasRect(50, 100, 200, 150).
        float sx = template.width > 0 ? canvasWidth / (float) template.width : 1f;
        float sy = template.height > 0 ? canvasHeight / (float) template.height : 1f;
        float[] r = templateLayer.rect;
        // A missing or short rect puts the layer over the whole canvas.
        if (r == null || r.length < 4) {
            init(new CanvasRect(0, 0, canvasWidth, canvasHeight));
        } else {
            init(new CanvasRect(r[0] * sx, r[1] * sy, r[2] * sx, r[3] * sy));
        }
        canMove = templateLayer.canMove;
        isUserPicture = templateLayer.isUserPicture;
    }

    /**
     * 回到初始位置。pos 是工程坐标，与渲染尺寸无关，所以只用 originPos。
     */
    @JsonIgnore
    public void reset1(int renderWidth, int renderHeight, int projectWidth, int projectHeight) {
        // The render sizes are not used. A missing originPos is rebuilt as the full project
        // canvas, in the same corner order.
        if (originPos == null || originPos.length < 8) {
            originPos = new float[]{0, projectHeight, projectWidth, projectHeight, 0, 0, projectWidth, 0};
        }
        pos = Arrays.copyOf(originPos, 8);
    }

    /**
     * 把 view 上的手势矩阵（增量）作用到 pos。画布按宽高比 aspect（0 表示工程自身的宽高比）
     * 居中放在 viewWidth x viewHeight 中。
     */
    @JsonIgnore
    public void transform1(Matrix matrix, int projectWidth, int projectHeight, float viewWidth, float viewHeight, float aspect) {
        if (matrix == null || matrix.isIdentity() || projectWidth <= 0 || projectHeight <= 0
                || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // aspect 0 falls back to the project's own width/height ratio.
        float a = aspect > 0 ? aspect : projectWidth / (float) projectHeight;
        CanvasRect shown = ImageUtils.fitRect(viewWidth, viewHeight, a);
        float sx = shown.width / projectWidth;
        // View pixels per project pixel along each axis.
        float sy = shown.height / projectHeight;
        float[] pts = new float[8];
        // Corners are taken into view coordinates, moved by the gesture, then taken back. Example:
        // with sx 0.5, a 10 px view drag moves pos by 20 project pixels.
        for (int i = 0; i < 4; i++) {
            pts[i * 2] = shown.x + pos[i * 2] * sx;
            pts[i * 2 + 1] = shown.y + pos[i * 2 + 1] * sy;
        }
        // Applied to the current pos, so passing the same matrix twice moves the layer twice.
        matrix.mapPoints(pts);
        for (int i = 0; i < 4; i++) {
            pos[i * 2] = (pts[i * 2] - shown.x) / sx;
            pos[i * 2 + 1] = (pts[i * 2 + 1] - shown.y) / sy;
        }
    }

    /**
     * pos 换成 GL 顶点坐标（-1..1）。整张画布的图层与 TextureUtils.CUBE 相同。
     * aspect 不影响结果：顶点按工程宽高归一化。
     */
    @JsonIgnore
    public FloatBuffer getPos1(int projectWidth, int projectHeight, float aspect) {
        // Uses getDrawPos, so a layer not yet laid out draws at originPos.
        float[] p = getDrawPos();
        float[] v = new float[8];
        for (int i = 0; i < 4; i++) {
            v[i * 2] = p[i * 2] / projectWidth * 2f - 1f;
            // y is flipped because canvas y points down and GL y points up. On a full canvas, LB
            // (0,H) becomes (-1,-1) and RT (W,0) becomes (1,1).
            v[i * 2 + 1] = 1f - p[i * 2 + 1] / projectHeight * 2f;
        }
        // A direct buffer in native order, as GL client-side vertex arrays need. A new one is
        // allocated on every call.
        FloatBuffer buffer = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(v).position(0);
        return buffer;
    }

    /**
     * 还没布局（pos 全 0）时用初始位置
     */
    @JsonIgnore
    public float[] getDrawPos() {
        if (pos != null && pos.length >= 8) {
            // Any non-zero value counts as laid out.
            for (float f : pos) {
                if (f != 0) {
                    return pos;
                }
            }
        }
        // Falls back to originPos, else to a new zero array.
        return originPos != null && originPos.length >= 8 ? originPos : new float[8];
    }

    // ------------------------------------------------------------------ 图片

    /**
     * 图片的完整路径：绝对路径原样返回，否则在工程目录下
     */
    @JsonIgnore
    public String getImagePath(long projectId) {
        // null tells callers there is no image; getProjectBitmap skips such layers.
        if (image == null || image.isEmpty()) {
            return null;
        }
        // A leading separator marks an absolute path.
        if (image.startsWith(File.separator)) {
            return image;
        }
        return Project.getProjectDir(projectId) + File.separator + image;
    }

    @JsonIgnore
    public String getImagePathAbs(long projectId) {
        return getImagePath(projectId);
    }

    /**
     * 把 bitmap 存成工程目录下的新文件并换成它，纹理在下次渲染时重新载入
     */
    @JsonIgnore
    public boolean changeImage(Bitmap bitmap, long projectId) {
        return changeImage(bitmap, projectId, false);
    }

    /**
     * recycle 为 true 时存完回收 bitmap
     */
    @JsonIgnore
    public boolean changeImage(Bitmap bitmap, long projectId, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        // A fresh nanoTime-based name, so the new image gets a new file rather than rewriting the
        // current one.
        String name = newImageName();
        boolean ok = FileUtils.saveBitmap(bitmap, Project.getProjectDir(projectId) + File.separator + name);
        // On failure image is unchanged. The bitmap is still freed when recycle is true.
        if (ok) {
            setImage(name);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return ok;
    }

    /**
     * 用一个文件换图：gallery 为 true 表示相册里的照片，按方向摆正并限制尺寸后存入工程目录；
     * 否则（模板里的图片等）直接复制到工程目录。
     */
    @JsonIgnore
    public boolean changeImage(Boolean gallery, String path, long projectId) {
        if (path == null || !new File(path).exists()) {
            return false;
        }
        String name = newImageName();
        String target = Project.getProjectDir(projectId) + File.separator + name;
        boolean ok;
        // A null gallery flag counts as false.
        if (gallery != null && gallery) {
            // MAX_GALLERY_SIDE is passed as the size limit for decoding.
            Bitmap bitmap = ImageUtils.decodeBitmap(path, MAX_GALLERY_SIDE, true);
            ok = FileUtils.saveBitmap(bitmap, target);
            ImageUtils.recycle(bitmap);
        } else {
            ok = FileUtils.copyFile(path, target);
        }
        if (ok) {
            setImage(name);
        }
        return ok;
    }

    /**
     * 存成工程目录下固定的缓存文件（每个图层一个，反复改写同一个文件）
     */
    @JsonIgnore
    public boolean changeCacheImage(Bitmap bitmap, long projectId) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        // The name is fixed per layer id, so repeated calls rewrite one file. setImage still
        // resets the texture ids so the new content is reloaded.
        String name = "cache_" + id + ".png";
        boolean ok = FileUtils.saveBitmap(bitmap, Project.getProjectDir(projectId) + File.separator + name);
        if (ok) {
            setImage(name);
        }
        return ok;
    }

    private void setImage(String name) {
        image = name;
        // 旧纹理属于渲染线程，这里只标记重新载入
        srcId = -1;
        textureId = -1;
    }

    private static final float MAX_GALLERY_SIDE = 2048f;

    private static String newImageName() {
        return "layer_" + System.nanoTime() + ".png";
    }

    // ------------------------------------------------------------------ GL

    /**
     * 释放纹理，在渲染线程调用
     */
    @JsonIgnore
    public void destroy() {
        // textureId may be the same texture as srcId. It is deleted once, through srcId.
        if (textureId > 0 && textureId != srcId) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        if (srcId > 0) {
            GLES20.glDeleteTextures(1, new int[]{srcId}, 0);
        }
        srcId = -1;
        textureId = -1;
        blendFilter = null;
    }

    /**
     * 复制一份：位置数组各自独立，纹理和混合器不带过去（属于原来的 GL 环境）
     */
    @NonNull
    @Override
    @JsonIgnore
    public Layer clone() {
        try {
            // super.clone copies fields shallowly, so blend stays shared with the original.
            // Changing its fields affects both layers.
            Layer clone = (Layer) super.clone();
            clone.pos = pos == null ? null : Arrays.copyOf(pos, pos.length);
            clone.originPos = originPos == null ? null : Arrays.copyOf(originPos, originPos.length);
            clone.srcId = -1;
            clone.textureId = -1;
            clone.blendFilter = null;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Transient fields would come back as 0, so they are set back to the -1 "no texture"
        // marker.
        in.defaultReadObject();
        srcId = -1;
        textureId = -1;
    }
}
