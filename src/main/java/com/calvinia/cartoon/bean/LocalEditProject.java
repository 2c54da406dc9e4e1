/*
 * Keeps the editing state of one local project and saves or shares its result image. The key
 * constructor sets the id and the three image paths under that project's directory. The
 * no-argument constructor leaves those paths null and the id at its default.
 */
package com.calvinia.cartoon.bean;

import com.calvinia.cartoon.App;
import com.fasterxml.jackson.annotation.JsonIgnore;

import app.manager.MediaManager;
import core.app.cartoon.util.AppPaths;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 在本地编辑页编辑的工程（本地模板、组合模板、双人模板共用）：结果图、擦除图和擦除标记图的路径，
 * 每个图层（按图层 id）的四角位置，画布和人像的手势矩阵（Matrix.getValues 的 9 个值），以及自由裁剪的比例框。
 * 文件都在 <base>/<id>/ 下，信息存为 info_local.json。
 */
public class LocalEditProject extends BaseProject {

    public String resultPath;
    public String eraserPath;
    public String markPath;
    /**
     * 图层 id -> 图层四个角的位置（与 Layer.pos 相同）
     */
    public Map<Long, float[]> pos = new HashMap<>();
    /**
     * Both arrays start as the identity matrix in row-major order, so a new project shows the
     * canvas and the portrait untransformed.
     */
    public float[] canvasValues = {1, 0, 0, 0, 1, 0, 0, 0, 1};
    public float[] portraitValues = {1, 0, 0, 0, 1, 0, 0, 0, 1};
    /**
     * 自由裁剪时为 true，rectValues 是裁剪框的 left, top, right, bottom
     */
    public boolean isFreeAspect;
    public float[] rectValues;

    public LocalEditProject() {
    }

    @JsonIgnore
    public LocalEditProject(long key) {
        this.id = key;
        String dir = AppPaths.getBasePath() + File.separator + key + File.separator;
        resultPath = dir + "result.png";
        eraserPath = dir + "eraser.png";
        markPath = dir + "mark.png";
    }

    @JsonIgnore
    @Override
    public String getInfoPath(long projectId) {
        return AppPaths.getBasePath() + File.separator + projectId
                + File.separator + "info_local.json";
    }

    /**
     * 结果图复制到相册
     */
    @JsonIgnore
    @Override
    public void save(SaveCallback callback) {
        // The callback runs in both cases. If the path is null or the file is missing, nothing is
        // copied to the gallery and false is reported.
        boolean exists = resultPath != null && new File(resultPath).exists();
        if (exists) {
            MediaManager.saveImageToGallery(App.context, resultPath);
        }
        callback.onCallback(resultPath, exists);
    }

    @JsonIgnore
    @Override
    public void share(SaveCallback callback) {
        // Reports the path and whether the file exists; nothing is copied.
        callback.onCallback(resultPath, resultPath != null && new File(resultPath).exists());
    }
}
