/*
 * Serializable album entry whose constructors fill different fields by kind: the image one sets
 * name and modified time, the video one sets id, duration and size, and the general one takes an
 * explicit MediaType. Fields a constructor leaves out keep Java defaults, such as 0 for width or
 * null for name.
 */
package com.calvinia.cartoon.bean;

import java.io.File;

/**
 * 相册里的一项：图片、视频，或列表里的特殊格子（相机、示例图、名人图）。
 * 视频的 duration 单位毫秒；addDate 是媒体库的 DATE_ADDED（秒，字符串）。
 */
public class FileItem implements java.io.Serializable {

    /**
     * Besides real media, three values mark special grid cells rather than files.
     */
    public enum MediaType {
        IMAGE,
        VIDEO,
        ICON_CAMERA,
        PICTURE_DEMO,
        CELEBS
    }

    private long id;
    private String filePath;
    private String name;
    private String addDate;
    private long modified;
    private long duration;
    private int width;
    private int height;
    /**
     * Defaults to IMAGE, so the no-argument constructor gives an image entry.
     */
    private MediaType type = MediaType.IMAGE;

    public FileItem() {
    }

    /**
     * 图片
     */
    public FileItem(String filePath, String name, String addDate, long modified) {
        this.filePath = filePath;
        this.name = name;
        this.addDate = addDate;
        this.modified = modified;
        this.type = MediaType.IMAGE;
    }

    /**
     * 视频
     */
    public FileItem(long id, String filePath, long duration, int width, int height, String addDate) {
        this.id = id;
        this.filePath = filePath;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.addDate = addDate;
        this.type = MediaType.VIDEO;
    }

    /**
     * Works with any MediaType; modified, duration and size stay 0.
     */
    public FileItem(String filePath, String name, String addDate, MediaType type) {
        this.filePath = filePath;
        this.name = name;
        this.addDate = addDate;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public String getAddDate() {
        return addDate;
    }

    public long getModified() {
        return modified;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public MediaType getType() {
        return type;
    }

    public void setType(MediaType type) {
        this.type = type;
    }

    /**
     * 所在目录，例如 /sdcard/DCIM/Camera/a.jpg 得 /sdcard/DCIM/Camera
     */
    public String getParentPath() {
        // A null path, or one without a parent such as a.jpg, gives an empty string rather than
        // null.
        if (filePath == null) {
            return "";
        }
        String parent = new File(filePath).getParent();
        return parent == null ? "" : parent;
    }
}
