/*
 * Plain pair of a resource URL and the local path it is saved to.
 */
package com.calvinia.cartoon.bean;

/**
 * 一个待下载的资源：地址和本地保存路径
 */
public class DownloadInfo {
    public String url;
    public String path;

    public DownloadInfo(String url, String path) {
        this.url = url;
        this.path = path;
    }
}
