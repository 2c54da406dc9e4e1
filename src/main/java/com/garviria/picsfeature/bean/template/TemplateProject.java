/*
 * Describes one template package and locates its files. The unzipped folder, the downloaded zip,
 * the remote URL and the bundled asset zip are all derived from name alone, so name must be set
 * before any getter or unZipFile is used. unZipFile ties these together: when no downloaded zip
 * exists it copies the asset zip into the download path, then unpacks it into the folder and marks
 * downloadState SUCCESS.
 */
package com.garviria.picsfeature.bean.template;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import app.common.download.DownloadState;
import app.util.AssetCopier;
import app.util.FileUtils;
import app.util.StoragePaths;
import app.util.RemoteUrls;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;

/**
 * 一个模板包：名字、封面和分类信息、画布尺寸、解析后的模板，以及下载状态。
 * 模板包是 zip，下载到 getFileZipPath() 后解压到 getFileDir()；也可以随安装包放在 assets 的 getAssetZipDir()。
 */
public class TemplateProject implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean selected;
    public String name;
    public String categoryCover;
    public boolean categoryLock;
    public int width;
    public int height;
    public int page;
    @JsonIgnore
    public Template template;
    public DownloadState downloadState = DownloadState.UNKNOWN;

    public TemplateProject() {
    }

    public TemplateProject(boolean selected, String name, String categoryCover, boolean categoryLock, int width, int height, int page, Template template, DownloadState downloadState) {
        this.selected = selected;
        this.name = name;
        this.categoryCover = categoryCover;
        this.categoryLock = categoryLock;
        this.width = width;
        this.height = height;
        this.page = page;
        this.template = template;
        this.downloadState = downloadState;
    }

    public TemplateProject(TemplateProject project) {
        // The copy shares the same template object as the source rather than copying it.
        this(project.selected, project.name, project.categoryCover, project.categoryLock, project.width,
                project.height, project.page, project.template, project.downloadState);
    }

    /**
     * 解压后的目录，末尾带分隔符
     */
    @JsonIgnore
    public String getFileDir() {
        return StoragePaths.getInstance().getResourceDir() + "/template/" + name + "/";
    }

    @JsonIgnore
    public String getFileZipPath() {
        return StoragePaths.getInstance().getResourceDir() + "/template/" + name + ".zip";
    }

    @JsonIgnore
    public String getFileUrl() {
        return RemoteUrls.buildUrl("template/" + name + ".zip");
    }

    @JsonIgnore
    public String getAssetZipDir() {
        return "template/" + name + ".zip";
    }

    /**
     * 把模板包解压到 getFileDir()：先用已下载的 zip，没有时用 assets 里随包的 zip。
     * 成功后下载状态为 SUCCESS，失败时删掉解了一半的目录并返回 false。
     */
    @JsonIgnore
    public boolean unZipFile() {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String zipPath = getFileZipPath();
        // A previously downloaded zip takes priority over the asset. Only when it is absent is the
        // bundled asset copied to zipPath, so later calls unzip straight from disk.
        if (!new File(zipPath).exists()) {
            InputStream in = AssetCopier.instance.openAsset(getAssetZipDir());
            // A missing asset or a failed copy returns false before any unzip and leaves
            // downloadState unchanged.
            if (in == null || !FileUtils.copyStream(in, zipPath)) {
                return false;
            }
        }
        boolean ok = FileUtils.unzip(zipPath, getFileDir());
        if (ok) {
            downloadState = DownloadState.SUCCESS;
        } else {
            // Removes the partly extracted folder so it cannot be read as a complete template.
            // downloadState is left as it was.
            FileUtils.deleteDir(getFileDir());
        }
        return ok;
    }
}
