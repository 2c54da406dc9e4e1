/*
 * Holds an animated-template project and exports it to MP4 or GIF. Both export methods follow the
 * same path: they look up the template item by templateId when it is not cached, run the
 * dispersion step on the user layer when the template has one, and copy the template with this
 * project's dispersion settings applied. They then hand the project and that copy to
 * AnimateExporter. On success they store the result path and save the whole project through
 * ProjectManager before calling back. On failure the caller gets null and false.
 */
package com.calvinia.cartoon.bean;

import android.graphics.PointF;
import android.os.Environment;
import android.util.Log;

import com.garviria.filterset.saber.bean.SaberInfo;
import com.garviria.filterset.saber.bean.SaberParamBean;
import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DispersionInfo;

import app.ads.Callback;
import core.app.cartoon.feature.animate.export.AnimateExporter;
import app.feature.export.effect.DispersionExporter;
import core.app.cartoon.feature.animate.export.ExportCallback;
import core.app.cartoon.feature.animate.export.ExportPaths;
import animate.render.AnimateProjectRenderer;
import app.manager.AnimateItemManager;
import app.manager.ProjectManager;
import core.app.cartoon.util.AppPaths;
import app.util.FileUtils;
import core.common.system.SdkUtil;
import core.common.video.export.ExportConfig;
import lib.media.export.ExportProcessor;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.io.IOException;

public class ProjectAnimate extends BaseProject implements Cloneable {
    public long templateId; // 模板id，用于获取AnimateItem
    public Project project; // 用户图层合成图

    public SaberInfo saberInfo;
    public SaberParamBean saberParamBean;
    public DispersionInfo dispersionInfo;
    public boolean isUseCelebs = false;

    public String layerPath; // 图层目录
    public String resultPathMp4; // 效果图路径 成功后存完整路径
    public String resultPathGif;

    /**
     * Kept out of JSON and Java serialization; saveGif and saveMp4 fill it from templateId on
     * first use and reuse it afterwards.
     */
    @JsonIgnore public transient AnimateItem animateItem;

    @JsonIgnore
    public ProjectAnimate(long key) {
        // The keyed constructor sets both the id and a layer directory under the base path, e.g.
        // key 42 gives <base>/42/layer.
        this.id = key;
        layerPath = AppPaths.getBasePath() + File.separator + key
            + File.separator + "layer";

    }

    /**
     * Leaves every field at its default, unlike the keyed constructor, so id, layerPath and the
     * rest must be filled afterwards.
     */
    public ProjectAnimate() {
    }

    @JsonIgnore
    @Override
    public String getInfoPath(long projectId) {
        // Built from the projectId argument, not from this.id, giving
        // <base>/<projectId>/info_animate.json.
        return AppPaths.getBasePath() + File.separator + projectId
                + File.separator + "info_animate.json";
    }

    @JsonIgnore
    @Override
    public void save(SaveCallback callback) {
        // save always produces an MP4; a GIF is only made when saveGif is called directly.
        saveMp4(callback);
    }

    @JsonIgnore
    public void saveGif(SaveCallback callback) {
        // 根据模板id 获取模板信息
        if (animateItem == null) {
            // templateId is narrowed to int for the lookup; the result is cached in animateItem so
            // later exports skip it.
            animateItem = AnimateItemManager.INSTANCE.getAnimateItem((int) templateId);
        }
        if (animateItem.dispersionBean != null) {
            // Without a segment mask (low memory) the user picture itself serves as the mask, as in the editor
            DispersionExporter.exportPath = project.getUserLayerImagePath();
            DispersionExporter.exportDispersion(project.getUserLayerBitmap(), new Callback<String>() {
                @Override
                public void onCallback(String s) {
                    DispersionExporter.exportPath = s;
                }
            });
        }
        // 备份一份模板(防止修改属性)，根据project加载对应属性,导出需要，不需要保存在项目中
        AnimateItem itemTemp = animateItem.clone();
        // The project's own dispersion settings overwrite those of the copy only, so the cached
        // template keeps its values. This assumes the template has a dispersionBean. The first two
        // entries of direction become the x and y of a PointF.
        if (dispersionInfo != null) {
            itemTemp.dispersionBean.direction
                    = new PointF(dispersionInfo.direction[0],dispersionInfo.direction[1]);
            itemTemp.dispersionBean.shape = dispersionInfo.shape;
            itemTemp.dispersionBean.speed = dispersionInfo.speed;
            itemTemp.dispersionBean.pointFactor = dispersionInfo.pointFactor;
            itemTemp.dispersionBean.sizeScale = dispersionInfo.sizeScale;
            itemTemp.dispersionBean.mode = dispersionInfo.mode;
            itemTemp.dispersionBean.density = dispersionInfo.density;
        }

        // GIFs go to a ToonHub folder under DCIM on external storage, and the folder is created if
        // it is missing.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() +  File.separator + Environment.DIRECTORY_DCIM +  File.separator + "ToonHub";

        if (!new File(path).exists()) {
            File dir = new File(path);
            dir.mkdirs();
        }
        // The file is named after the current time in milliseconds, so each export gets a new file
        // unless two start in the same millisecond.
        path = path + File.separator + System.currentTimeMillis() + ".gif";
        // The template time is in seconds and becomes milliseconds, e.g. 4.5 gives 4500. Templates
        // without isGifExportTotalTime always get 3000 ms.
        long duration = animateItem.isGifExportTotalTime ? (long) (animateItem.time * 1000) : 3000L;
        GifExportParam param = new GifExportParam(duration
                , 512
                , animateItem.fps, path, true);

        // The project is saved before the caller's callback runs, so the caller sees resultPathGif
        // already persisted.
        AnimateExporter.instance.export(
                project.clone(), itemTemp, this,param, new SaveCallback() {
                    @Override
                    public void onCallback(String result, Boolean success) {
                        if (success) {
                            resultPathGif = result;
                            ProjectManager.getInstance().saveProject(ProjectAnimate.this);
                            callback.onCallback(result, true);
                        } else {
                            callback.onCallback(null, false);
                        }
                    }
                });
    }

    @JsonIgnore
    public void saveMp4(SaveCallback callback) {
        // 根据模板id 获取模板信息
        if (animateItem == null) {
            animateItem = AnimateItemManager.INSTANCE.getAnimateItem((int) templateId);
        }
        // Same dispersion step as in saveGif: the user layer image path is the default mask path
        // until the export reports its own.
        if (animateItem.dispersionBean != null) {
            // Without a segment mask (low memory) the user picture itself serves as the mask, as in the editor
            DispersionExporter.exportPath = project.getUserLayerImagePath();
            DispersionExporter.exportDispersion(project.getUserLayerBitmap(), new Callback<String>() {
                @Override
                public void onCallback(String s) {
                    DispersionExporter.exportPath = s;
                }
            });
        }
        // 备份一份模板(防止修改属性)，根据project加载对应属性,导出需要，不需要保存在项目中
        AnimateItem itemTemp = animateItem.clone();
        // As in saveGif, only the copy takes the project's dispersion values, and a dispersionBean
        // must exist on it.
        if (dispersionInfo != null) {
            itemTemp.dispersionBean.direction
                    = new PointF(dispersionInfo.direction[0],dispersionInfo.direction[1]);
            itemTemp.dispersionBean.shape = dispersionInfo.shape;
            itemTemp.dispersionBean.speed = dispersionInfo.speed;
            itemTemp.dispersionBean.pointFactor = dispersionInfo.pointFactor;
            itemTemp.dispersionBean.sizeScale = dispersionInfo.sizeScale;
            itemTemp.dispersionBean.mode = dispersionInfo.mode;
            itemTemp.dispersionBean.density = dispersionInfo.density;
        }

        AnimateExporter exporter = AnimateExporter.instance;
        Project projectCopy = project.clone();
        // Wraps the caller's callback: on success it records resultPathMp4 and saves the project
        // first, on failure it passes null and false.
        SaveCallback exportCallback = new SaveCallback() {
            @Override
            public void onCallback(String result, Boolean success) {
                if (success) {
                    resultPathMp4 = result;
                    ProjectManager.getInstance().saveProject(ProjectAnimate.this);
                    callback.onCallback(result, true);
                } else {
                    callback.onCallback(null, false);
                }
            }
        };
        // Width over height as a float, e.g. 1080x1920 gives 0.5625; a zero height yields Infinity
        // rather than an exception.
        float aspect = projectCopy.width * 1.0f / projectCopy.height;
        // Seconds to microseconds, e.g. a template time of 4.5 gives 4,500,000.
        long durationUs = (long) (itemTemp.time * 1E06F);
        int fps = itemTemp.fps;
        ExportConfig config;
        // 导出到媒体库或本地文件
        if (SdkUtil.useScopedStorage()) {
            config = ExportConfig.Factory.create(11, aspect, "", true,
                    ExportPaths.getMediaName(), ExportPaths.getMediaRelativePath(), durationUs, fps, false);
        } else {
            String exportPath = ExportPaths.getExportPath(false);
            try {
                FileUtils.createFile(exportPath);
            } catch (IOException e) {
                // If the output file cannot be created, nothing is exported and the callback
                // reports failure.
                callback.onCallback(null, false);
                return;
            }
            config = ExportConfig.Factory.create(11, aspect, exportPath, false, "", "", durationUs, fps, false);
        }
        Log.d("AnimateExporterHelper", "exportMp4: project" + projectCopy.id);
        Log.d("AnimateExporterHelper", "exportMp4: " + config.outputPath);
        // Each MP4 export gets its own processor, added to the shared exporter's processors list
        // before export starts and handed to ExportCallback with it.
        ExportProcessor processor = new ExportProcessor();
        exporter.processors.add(processor);
        AnimateProjectRenderer renderer = new AnimateProjectRenderer();
        // The renderer gets a further clone of the project copy, the adjusted template copy, and
        // this project's saberParamBean as it is.
        Project rendererProject = projectCopy.clone();
        renderer.project = rendererProject;
        renderer.animateItem = itemTemp;
        renderer.saberParams = saberParamBean;
        processor.setRenderer(renderer, null);
        // The result reaches the caller only through ExportCallback, which is given exportCallback
        // above.
        processor.export(config, new ExportCallback(exporter, processor, config, exportCallback));
    }
}
