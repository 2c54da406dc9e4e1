/*
 * Holds one album folder with getters and setters. fileItems starts as an empty list. setFileItems
 * stores the given list object itself, so later changes the caller makes to that list show through
 * getFileItems.
 */
package com.calvinia.cartoon.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的一个文件夹：显示名、目录路径和其中的文件
 */
public class LocalAlbumFolder {
    private String name;
    private String path;
    private List<FileItem> fileItems = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<FileItem> getFileItems() {
        return fileItems;
    }

    public void setFileItems(List<FileItem> fileItems) {
        this.fileItems = fileItems;
    }
}
