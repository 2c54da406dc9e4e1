/*
 * Holds an EvviTo project's selections and progress for JSON storage and handles its save and
 * share. Saving sends the result image to the gallery and then reports resultPath as a success.
 * Sharing runs a SaveProjectTask on the shared executor, which receives the caller's callback.
 */
package com.calvinia.cartoon.bean;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.bean.EvviToProject;

import app.manager.MediaManager;
import app.project.SaveProjectTask;
import core.app.cartoon.util.AppPaths;
import app.util.ThreadUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;

/**
 * EvviTo project. resultPath starts empty and holds the full path once a result exists.
 */
public class ProjectEvviTo extends BaseProject {
    public EvviToProject project;

    public EvviToPhoto selectModelPhoto;
    public EvviToPhoto selectRealPhoto;
    public EvviToPhoto realDialogUserPhoto;
    public EvviToPhoto modelDialogUserPhoto;

    public int curIndex;
    public int styleProgress;
    public int faceProgress;

    public String sharePath;
    public String resultPath = ""; // 效果图路径 成功后存完整路径

    @JsonIgnore
    public ProjectEvviTo(long key) {
        this.id = key;
        // The share image path is fixed at construction, e.g. key 42 gives <base>/42/share.png.
        sharePath = AppPaths.getBasePath() + File.separator + key
                + File.separator + "share.png";
    }

    public ProjectEvviTo() {
    }

    @JsonIgnore
    @Override
    public String getInfoPath(long projectId) {
        // Uses the projectId argument, giving <base>/<projectId>/info_art_breeder.json.
        return AppPaths.getBasePath() + File.separator + projectId
                + File.separator + "info_art_breeder.json";
    }

    @JsonIgnore
    @Override
    public void save(SaveCallback callback) {
        MediaManager.saveImageToGallery(App.context, resultPath);
        // Success is reported right after the gallery call returns, with the same resultPath, even
        // if it is still the empty initial value.
        callback.onCallback(resultPath, true);
    }

    @JsonIgnore
    @Override
    public void share(SaveCallback callback) {
        // Sharing runs off the calling thread; the callback is passed to the task rather than
        // called here.
        SaveProjectTask task = new SaveProjectTask(this, callback);
        ThreadUtil.executor.execute(task);
    }
}
