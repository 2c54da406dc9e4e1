/*
 * Serializable base for saved projects that holds only an id; in this class getInfoPath returns
 * null and neither save nor share calls its callback.
 */
package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * @apiNote 基础工程信息
 */
public class BaseProject implements Serializable {

    public long id;

    /**
     * 获取工程信息保存的路径
     */
    @JsonIgnore
    public String getInfoPath(long id) {
        return null;
    }

    @JsonIgnore
    public void save(SaveCallback callback) {

    }

    @JsonIgnore
    public void share(SaveCallback callback) {

    }

    public interface SaveCallback {
        void onCallback(String coverPath, Boolean success);
    }
}
