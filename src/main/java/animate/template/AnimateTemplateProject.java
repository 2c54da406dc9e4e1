/*
 * Template project for animated templates, whose files live under the storage cache in an animate
 * folder named after the template. getAnimateTemplate reads base.json once and caches the result
 * in the inherited template field. The indexed version lets AnimateTemplateManager's entry for
 * that index replace the parsed file. A read or parse failure deletes the folder and marks the
 * download as failed.
 */
package animate.template;

import com.garviria.picsfeature.bean.template.Template;
import com.garviria.picsfeature.bean.template.TemplateProject;
import com.fasterxml.jackson.annotation.JsonIgnore;

import app.manager.AnimateTemplateManager;
import app.common.download.DownloadState;
import app.util.FileUtils;
import app.json.JsonUtil;
import storage.StorageHelper;

import java.io.File;

public class AnimateTemplateProject extends TemplateProject {
    public AnimateTemplateProject() {
    }

    public AnimateTemplateProject(boolean selected, String name, String categoryCover, boolean categoryLock, int width, int height, int page, Template template, DownloadState downloadState) {
        super(selected, name, categoryCover, categoryLock, width, height, page, template, downloadState);
    }

    public AnimateTemplateProject(String name) {
        // Name-only form used by the loader: unsized, unselected, no template yet, and state FAIL
        // until prepared.
        this(false, name, "", false, 0, 0, 0, null, DownloadState.FAIL);
    }

    public AnimateTemplateProject(AnimateTemplateProject project) {
        super(project);
    }

    @JsonIgnore
    public AnimateTemplate getAnimateTemplate(int index) {
        // Cached after the first load, so later calls skip disk and the manager; if both sources
        // give nothing, the field stays null and the next call tries again.
        if (template == null) {
            try {
                if (new File(getFileDir() + "base.json").exists()) {
                    String json = FileUtils.readFile(getFileDir() + "base.json");
                    template = JsonUtil.parse(json, AnimateTemplate.class);
                }
                // The manager's template overrides the parsed file when it returns one.
                AnimateTemplate newExtTemplate = AnimateTemplateManager.INSTANCE.getTemplate(index);
                if (newExtTemplate != null) {
                    template = newExtTemplate;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                FileUtils.deleteDir(getFileDir());
                downloadState = DownloadState.FAIL;
                return null;
            }
        }
        return (AnimateTemplate) template;
    }

    @JsonIgnore
    public AnimateTemplate getAnimateTemplate() {
        if (template == null) {
            try {
                // Unlike the indexed version, reads without an existence check and never consults
                // the manager.
                String json = FileUtils.readFile(getFileDir() + "base.json");
                template = JsonUtil.parse(json, AnimateTemplate.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                FileUtils.deleteDir(getFileDir());
                downloadState = DownloadState.FAIL;
                return null;
            }
        }
        return (AnimateTemplate)template;
    }

    @Override
    @JsonIgnore
    public String getFileDir() {
        // For name "x" the folder is cacheDir/animate/x/, ending in a slash so "base.json" can be
        // appended directly.
        return StorageHelper.instance().cacheDir() + "/animate/" + name + "/";
    }

    @Override
    @JsonIgnore
    public String getFileZipPath() {
        return StorageHelper.instance().cacheDir() + "/animate/" + name + ".zip";
    }

    @Override
    @JsonIgnore
    public String getFileUrl() {
        // Remote and asset paths share the relative form template/animate/name.zip.
        return StorageHelper.toUrl("template/animate/" + name + ".zip");
    }

    @Override
    @JsonIgnore
    public String getAssetZipDir() {
        return "template/animate/" + name + ".zip";
    }
}
