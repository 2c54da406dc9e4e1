package com.calvinia.cartoon.server;

import java.io.Serializable;

/**
 * 服务器处理任务的状态：上传的资源、提交后得到的结果地址和下载后的本地路径。
 * taskState: 1 upload, 2 commit, 3 download, 8 done.
 */
public class ServerTask implements Serializable {
    /** Template (cartoon) type sent with the commit. */
    public int tt;
    public int taskState;

    /** Local pictures to upload. */
    public String resourcePath;
    public String resourcePath2;
    /** URLs of the uploaded pictures. */
    public String zipUrl;
    public String zipUrl2;
    /** URLs of the results. */
    public String resultUrl;
    public String resultUrl2;
    /** Local paths of the downloaded results. */
    public String resultPath;
    public String resultPath2;
}
