/*
 * Describes one face photo and derives its URLs. Base photos map name to remote thumbnail and raw
 * paths, while user photos use localPath for display. The ignore annotations keep the derived
 * getters out of Jackson and fastjson output.
 */
package com.calvinia.cartoon.feature.evvito.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;

import app.util.RemoteUrls;

import java.io.Serializable;

/**
 * evvito 的一张照片。faceType 0 是真人脸，1 是模特脸；photoType 0 是服务器上的底图（evvito_base_1/2.json），
 * 已上传，1 是用户自己的照片，要先上传 uploadPath。
 */
public class EvviToPhoto implements Serializable {
    /**
     * 底图在服务器 evvito/base/ 下的文件名
     */
    public String name;
    /**
     * 1 marks a pro photo, but it only counts for base photos; see isProB.
     */
    public int pro;
    public int faceType;
    public int photoType;
    public boolean isUploaded;
    public String localPath;
    public String uploadPath;
    /**
     * 上传后服务器返回的地址
     */
    public String uploadUrl;
    /**
     * 照片来自名人图库
     */
    public boolean isCelebs;

    /**
     * 用户照片：记下路径和脸的类型，需要重新上传
     */
    public void setUserPhoto(String path, int faceType) {
        this.localPath = path;
        this.faceType = faceType;
        // photoType 1 makes isProB false and makes getThumbnailUrl return localPath.
        this.photoType = 1;
        this.isUploaded = false;
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public boolean isProB() {
        // User photos are never pro, whatever their pro field holds.
        return photoType == 0 && pro == 1;
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public String getThumbnailUrl() {
        if (photoType == 1) {
            return localPath;
        }
        return RemoteUrls.buildUrl("evvito/base/thumbnail/" + name);
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public String getRawUrl() {
        // Built from name whatever the photoType is.
        return RemoteUrls.buildUrl("evvito/base/raw/" + name);
    }
}
