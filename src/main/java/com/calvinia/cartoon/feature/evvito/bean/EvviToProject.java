/*
 * Keeps the current ABServerTask of one mix, a linear undo/redo history of tasks and a cache of
 * finished tasks, all in memory. addTask cuts off any redo branch before appending. undo and redo
 * move curIndex and swap task. findCacheTask looks for a finished result whose file still exists,
 * matching photos through samePhoto and all three parameters.
 */
package com.calvinia.cartoon.feature.evvito.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import core.app.cartoon.util.AppPaths;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 捏脸工程：捏脸任务和工程目录 <base>/<id>/（上传前复制过来的照片放在这里）。
 * tasks 是调参的历史（撤销 / 重做，curIndex 指向当前任务）；cacheTasks 是做过的所有结果，
 * 参数和照片相同时直接取用，不再请求服务器。
 */
public class EvviToProject implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;
    public ABServerTask task;
    public List<ABServerTask> tasks = new ArrayList<>();
    public List<ABServerTask> cacheTasks = new ArrayList<>();
    /**
     * -1 means an empty history; addTask always leaves it at the last index.
     */
    public int curIndex = -1;

    public EvviToProject() {
    }

    public EvviToProject(long id) {
        this.id = id;
    }

    @JsonIgnore
    public String getRootPath() {
        return AppPaths.getBasePath() + File.separator + id;
    }

    /**
     * 工程目录下一个新的图片文件路径
     */
    @JsonIgnore
    public String getCacheImagePath() {
        return getRootPath() + File.separator + "cache_" + System.nanoTime() + ".png";
    }

    /**
     * 新结果成为当前任务；当前任务之后的历史（撤销过的）被丢弃
     */
    public void addTask(ABServerTask newTask) {
        if (newTask == null) {
            return;
        }
        // Example: tasks [A, B, C] with curIndex 0 after two undos. Adding D removes C and then B,
        // which leaves [A, D] with curIndex 1.
        while (tasks.size() > curIndex + 1) {
            tasks.remove(tasks.size() - 1);
        }
        tasks.add(newTask);
        curIndex = tasks.size() - 1;
        task = newTask;
    }

    public void addCacheTask(ABServerTask newTask) {
        // Duplicates are skipped by contains, which compares with equals.
        if (newTask != null && !cacheTasks.contains(newTask)) {
            cacheTasks.add(newTask);
        }
    }

    /**
     * 照片和参数都相同的已完成结果，没有时返回 null
     */
    public ABServerTask findCacheTask(EvviToPhoto realPhoto, EvviToPhoto modelPhoto, int face, int style, int age) {
        for (ABServerTask t : cacheTasks) {
            // A cached result counts only while its file still exists on disk.
            if (t.resultPath != null && new File(t.resultPath).exists()
                    && samePhoto(t.realPhoto, realPhoto) && samePhoto(t.modelPhoto, modelPhoto)
                    && t.face == face && t.style == style && t.age == age) {
                return t;
            }
        }
        return null;
    }

    public static boolean samePhoto(EvviToPhoto a, EvviToPhoto b) {
        // Also true when both are null.
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.photoType != b.photoType) {
            return false;
        }
        // Base photos match by name and user photos by local path. A null key never matches.
        return a.photoType == 0 ? a.name != null && a.name.equals(b.name)
                : a.localPath != null && a.localPath.equals(b.localPath);
    }

    @JsonIgnore
    public boolean canUndo() {
        // Index 0 is the oldest state, so it cannot be undone further.
        return curIndex > 0;
    }

    @JsonIgnore
    public boolean canRedo() {
        return curIndex < tasks.size() - 1;
    }

    public ABServerTask undo() {
        if (canUndo()) {
            curIndex--;
            task = tasks.get(curIndex);
        }
        // Returns the current task unchanged when there is nothing to undo; redo does the same.
        return task;
    }

    public ABServerTask redo() {
        if (canRedo()) {
            curIndex++;
            task = tasks.get(curIndex);
        }
        return task;
    }
}
