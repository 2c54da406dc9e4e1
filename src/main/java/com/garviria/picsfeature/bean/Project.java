/*
 * Describes an editable picture as a canvas size plus layers drawn in list order. Each layer's
 * image file lives under this project's directory, which is named by id, so the id must be set
 * before any layer image is saved. getProjectBitmap composites the layers on the CPU by decoding
 * each file and mapping it onto the layer's quad. saveResultImage writes that composite as
 * result.png. The @JsonIgnore on helper methods keeps Jackson from treating getters such as
 * getProjectBitmap as properties.
 */
package com.garviria.picsfeature.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garviria.picsfeature.bean.layer.Layer;

import app.edit.util.ImageUtils;
import app.util.CanvasRect;
import app.util.FileUtils;
import core.app.cartoon.util.AppPaths;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑工程：width x height 的画布和自下而上的图层。图层图片存在工程目录 <base>/<id>/ 下，
 * 工程本身可以 JSON（ProjectAnimate.project）或 Serializable（Intent 里的 "project"）保存。
 */
public class Project implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * The last id handed out in this process, guarded by the synchronized newId.
     */
    private static long lastId;

    public long id;
    public int width;
    public int height;
    public List<Layer> layers = new ArrayList<>();

    public Project() {
    }

    public Project(int width, int height) {
        this(newId(), width, height);
    }

    public Project(long id, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    /**
     * 以 bitmap 的尺寸建工程，bitmap 作为唯一的图层
     */
    public Project(Bitmap bitmap) {
        // Chained first so that id, width and height are set before the layer image is saved.
        // bitmap must not be null here.
        this(bitmap.getWidth(), bitmap.getHeight());
        addNewLayerFromBitmap(bitmap, false, false);
    }

    /**
     * 新工程的 id：当前毫秒数，同一毫秒内递增，保证不重复
     */
    public static synchronized long newId() {
        long id = System.currentTimeMillis();
        // Example: two calls within millisecond 1000 return 1000 and then 1001. A call at 1001
        // then gets 1002. This also covers the clock stepping back.
        if (id <= lastId) {
            id = lastId + 1;
        }
        lastId = id;
        return id;
    }

    /**
     * 工程目录（图层图片、结果图）
     */
    public static String getProjectDir(long projectId) {
        // Only builds the path. Nothing is created on disk here.
        return AppPaths.getBasePath() + File.separator + projectId;
    }

    @JsonIgnore
    public void addLayer(Layer layer) {
        // null is ignored.
        if (layer != null) {
            layers.add(layer);
        }
    }

    /**
     * 把 bitmap 存成一个新图层放在最上面，按比例居中放满画布。bitmap 不回收。
     */
    @JsonIgnore
    public Layer addNewLayerFromBitmap(Bitmap bitmap, boolean isUserPicture, boolean canMove) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Layer layer = new Layer();
        // The image is saved into this project's directory first. If that fails, null is returned
        // and no layer is added.
        if (!layer.changeImage(bitmap, id)) {
            return null;
        }
        CanvasRect rect;
        // An image of the canvas's exact size fills the canvas. Any other size goes through
        // fitRect with its aspect ratio.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            rect = new CanvasRect(0, 0, width, height);
        } else {
            rect = ImageUtils.fitRect(width, height, bitmap.getWidth() / (float) bitmap.getHeight());
        }
        layer.init(rect);
        layer.isUserPicture = isUserPicture;
        layer.canMove = canMove;
        addLayer(layer);
        return layer;
    }

    /**
     * 在 CPU 上按图层顺序合成整张画布（普通混合，带不透明度）。没有可画的图层时返回 null。
     */
    @JsonIgnore
    public Bitmap getProjectBitmap() {
        // A zero-size canvas yields null.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        boolean drawn = false;
        for (Layer layer : layers) {
            String path = layer.getImagePath(id);
            // Layers with no image, or a file that cannot be decoded, are skipped.
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                continue;
            }
            float[] p = layer.getDrawPos();
            float bw = bitmap.getWidth();
            float bh = bitmap.getHeight();
            // 图片四角（左上、右上、左下、右下）对到图层四角
            float[] src = {0, 0, bw, 0, 0, bh, bw, bh};
            // pos stores corners as LB, RB, LT, RT, so the order is changed here to match src.
            // Example: a layer at rect (0,0,100,50) has pos {0,50,100,50,0,0,100,0} and dst
            // {0,0,100,0,0,50,100,50}. A 200x100 image is therefore scaled by 0.5.
            float[] dst = {p[4], p[5], p[6], p[7], p[0], p[1], p[2], p[3]};
            Matrix matrix = new Matrix();
            // setPolyToPoly returns false for points it cannot map, such as all-zero corners. The
            // image is then stretched over the whole canvas.
            if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
                matrix.setRectToRect(new android.graphics.RectF(0, 0, bw, bh),
                        new android.graphics.RectF(0, 0, width, height), Matrix.ScaleToFit.FILL);
            }
            // Opacity is clamped to 0..1. Example: 0.5 gives round(127.5) = 128.
            paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, layer.opacity)) * 255));
            canvas.drawBitmap(bitmap, matrix, paint);
            // Each decoded image is freed right after drawing, so only one layer bitmap is held
            // beside the result.
            bitmap.recycle();
            drawn = true;
        }
        // If every layer was skipped, the blank result is freed and null is returned.
        if (!drawn) {
            result.recycle();
            return null;
        }
        return result;
    }

    /**
     * 第一个用户图片图层，没有时为 null
     */
    @JsonIgnore
    public Layer getUserLayer() {
        for (Layer layer : layers) {
            if (layer.isUserPicture) {
                return layer;
            }
        }
        return null;
    }

    @JsonIgnore
    public String getUserLayerImagePath() {
        Layer layer = getUserLayer();
        return layer == null ? null : layer.getImagePath(id);
    }

    @JsonIgnore
    public Bitmap getUserLayerBitmap() {
        String path = getUserLayerImagePath();
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * 合成图存到工程目录的 result.png，返回路径；合成或保存失败返回 null
     */
    @JsonIgnore
    public String saveResultImage() {
        Bitmap bitmap = getProjectBitmap();
        if (bitmap == null) {
            return null;
        }
        // A fixed name, so each save overwrites the previous result.
        String path = getProjectDir(id) + File.separator + "result.png";
        boolean ok = FileUtils.saveBitmap(bitmap, path);
        // Freed whether or not the save worked.
        bitmap.recycle();
        return ok ? path : null;
    }

    /**
     * 图层逐个复制，纹理不带过去
     */
    @NonNull
    @Override
    @JsonIgnore
    public Project clone() {
        try {
            // id is copied, so the clone's layers resolve to the same image files as the
            // original's.
            Project clone = (Project) super.clone();
            clone.layers = new ArrayList<>();
            if (layers != null) {
                for (Layer layer : layers) {
                    clone.layers.add(layer.clone());
                }
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
