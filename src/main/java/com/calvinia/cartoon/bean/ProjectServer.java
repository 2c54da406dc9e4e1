/*
 * Holds a project whose result is a single image at a fixed path in the project directory, along
 * with placement values, a background item and the server path parameters kept for JSON storage.
 * Saving copies that image to the gallery and reports its path. Sharing reports the path without
 * touching the file.
 */
package com.calvinia.cartoon.bean;

import com.calvinia.cartoon.App;

import core.app.cartoon.feature.server.ServerPathParam;
import app.manager.MediaManager;
import core.app.cartoon.util.AppPaths;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;

import lightcone.com.pack.bean.bgres.BgResItem;

public class ProjectServer extends BaseProject {
    public ServerPathParam serverPathParam;
    public int position;
    public float tranX2;
    public float tranY2;
    public float tranY30;
    public float tranY31;
    public float tranY40;
    public float tranY41;
    public float tranY5;
    public int imageIndex;
    public BgResItem bgResItem;
    public float px;
    public float py;
    public float rotate2;

    public boolean isUseCelebs = false;

    public String resultPath; // 效果图路径 成功后存完整路径

    @JsonIgnore
    public ProjectServer(long key) {
        this.id = key;
        // The result path is fixed when the project is created, e.g. key 42 gives
        // <base>/42/result.png, and stays the same whether or not the file exists yet.
        resultPath = AppPaths.getBasePath() + File.separator + key
                + File.separator + "result.png";
    }

    public ProjectServer() {
    }

    @JsonIgnore
    @Override
    public String getInfoPath(long projectId) {
        // Uses the projectId argument, giving <base>/<projectId>/info_server.json.
        return AppPaths.getBasePath() + File.separator + projectId
                + File.separator + "info_server.json";
    }

    @JsonIgnore
    @Override
    public void save(SaveCallback callback) {
        MediaManager.saveImageToGallery(App.context, resultPath);
        callback.onCallback(resultPath, true);
    }

    @JsonIgnore
    @Override
    public void share(SaveCallback callback) {
        // Sharing hands back the stored path at once with success, without checking the file.
        callback.onCallback(resultPath, true);
    }
}
