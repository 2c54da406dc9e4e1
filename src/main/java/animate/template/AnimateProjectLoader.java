/*
 * Loads animated templates into editable projects. loadProject runs prepareTemplate on a
 * background executor. prepareTemplate makes sure the template folder exists, by extracting a
 * cached zip or downloading one, and reports through a ProgressCallback. ProjectLoadCallback then
 * reads the template and calls buildProject, which creates one layer per template layer and
 * chooses the layer class by the template layer's type code.
 */
package animate.template;

import android.text.TextUtils;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.ImageLayer;
import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.TemplateLayer;
import com.calvinia.cartoon.bean.AnimateImageLayer;
import com.calvinia.cartoon.bean.AnimateTextLayer;
import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.bean.VideoLayer;

import app.ads.Callback;
import app.util.ThreadUtil;
import app.common.download.DownloadHelper;
import app.common.download.DownloadHelper.ProgressCallback;
import app.common.download.DownloadState;

import java.io.File;
import java.util.List;

public class AnimateProjectLoader {

    /**
     * Shared instance; TemplateLoadTask and ProjectLoadCallback call through it rather than
     * through the loader they hold.
     */
    public static final AnimateProjectLoader instance = new AnimateProjectLoader();

    public void loadProject(String index, Callback<Project> callback) {
        // Only the name is known here; the template itself is read after preparation.
        AnimateTemplateProject templateProject = new AnimateTemplateProject(index);
        // Failure is posted to the main thread by ProjectLoadCallback; success is delivered on
        // whichever thread reports SUCCESS.
        TemplateLoadTask task = new TemplateLoadTask(this, templateProject, callback);
        // 下载并解压模版文件夹
        ThreadUtil.executor.execute(task);
    }


    /**
     * Checks run in order: empty name fails with 0/1; an existing zip is extracted again and
     * succeeds only if extraction succeeds, else fails with 0/1; an existing folder succeeds; otherwise the zip is
     * downloaded and extracted on success.
     */
    public void prepareTemplate(AnimateTemplateProject project, ProgressCallback callback) {
        if (project == null || TextUtils.isEmpty(project.name)) {
            callback.update("", 0, 1, DownloadState.FAIL);
            return;
        }
        File templateZipFile = new File(project.getFileZipPath());
        if (templateZipFile.exists()) {
            if (!project.unZipFile()) {
                callback.update("", 0, 1, DownloadState.FAIL);
                return;
            }
            callback.update("", 1, 1, DownloadState.SUCCESS);
            return;
        }
        File templateDir = new File(project.getFileDir());
        if (templateDir.exists()) {
            callback.update("", 1, 1, DownloadState.SUCCESS);
            return;
        }
        // UnzipCallback extracts the downloaded zip before the wrapped callback sees SUCCESS.
        DownloadHelper.getInstance().download(project.getFileZipPath(), project.getFileUrl(), project.getFileZipPath(), new UnzipCallback(project, callback));
    }

    /**
     * 根据 TemplateProject 填充模板内的内容（如媒体、文字等）
     */
    public Project buildProject(Boolean gallery, AnimateTemplateProject templateProject, AnimateTemplate animateTemplate) {
        // Stays null when templateProject is null or its folder is missing and cannot be
        // extracted.
        Project newProject = null;
        if (templateProject == null) {
            return newProject;
        }
        File templateDir = new File(templateProject.getFileDir());
        if (!templateDir.exists() && !templateProject.unZipFile()) {
            return newProject;
        }

        // animateTemplate is dereferenced without a check, so callers must pass a non-null
        // template.
        newProject = new Project(animateTemplate.width, animateTemplate.height);

        List<TemplateLayer> templateLayers = animateTemplate.templateLayers;
        int count = templateLayers.size();
        for (int i = 0; i < count; ++i) {
            // Indexed with the same i as templateLayers, so animateParams needs at least as many
            // entries.
            AnimateTemplate.AnimateParam animateParam = animateTemplate.animateParams.get(i);
            TemplateLayer templateLayer = templateLayers.get(i);
            // Types 5, 6, 9 and 10 map to video, frame, animated image and animated text layers;
            // any other code becomes a plain ImageLayer loaded from the template folder.
            if (templateLayer.type == 5) {
                VideoLayer layer = new VideoLayer();
                layer.templateName = templateProject.name;
                layer.init(animateTemplate, i);
                layer.layerType = 5;
                newProject.addLayer(layer);
            } else if (templateLayer.type == 6) {
                FrameLayer layer = new FrameLayer();
                layer.templateName = templateProject.name;
                layer.init(animateTemplate, i);
                layer.layerType = 6;
                newProject.addLayer(layer);
            } else if (templateLayer.type == 9) {
                AnimateImageLayer layer = new AnimateImageLayer();
                layer.templateName = templateProject.name;
                layer.init(templateProject, animateTemplate, i);
                layer.layerType = 9;
                newProject.addLayer(layer);
            } else {
                if (templateLayer.type == 10) {
                    // Text layers get no templateName or layerType here and receive the new
                    // project in init.
                    AnimateTextLayer layer = new AnimateTextLayer();
                    layer.init(templateProject, animateTemplate, i, newProject);
                    newProject.addLayer(layer);
                } else {
                    // The gallery flag and project id go to changeImage, and layerType is set to 0
                    // before init.
                    Layer layer = new ImageLayer();
                    String path = templateLayer.getImagePath(templateProject.getFileDir());
                    layer.changeImage(gallery, path, newProject.id);
                    layer.layerType = 0;
                    layer.init(animateTemplate.width, animateTemplate.height, animateTemplate, i);
                    newProject.addLayer(layer);
                }
            }
        }

        // Layer order follows the template's layer list.
        return newProject;
    }
}
