package com.calvinia.cartoon.bean;

import d.h.a.a.o;

import java.io.Serializable;

/**
 * @apiNote 基础工程信息
 */
public class BaseProject implements Serializable {

    public long id;

    /**
     * 获取工程信息保存的路径
     */
    @o
    public String getInfoPath(long id) {
        return null;
    }

    @o
    public void save(SaveCallback callback) {

    }

    @o
    public void share(SaveCallback callback) {

    }

    public interface SaveCallback {
        void onCallback(String coverPath, Boolean success);
    }
}
