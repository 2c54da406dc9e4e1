/*
 * Holds one celebrity image entry. It is Serializable so it can travel in Intent extras. The two
 * derived getters are excluded from both Jackson and fastjson serialization, so only the fields
 * are written.
 */
package com.calvinia.cartoon.feature.album.celebs;

import com.alibaba.fastjson.annotation.JSONField;
import com.calvinia.cartoon.App;
import com.fasterxml.jackson.annotation.JsonIgnore;

import app.util.RemoteUrls;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一张名人图片：缩略图放在 CDN 的 celebs/thumbnail/ 下，原图有多个来源（srcs），按顺序尝试下载。
 * name 是搜索关键词，由 CelebsRepository 解析时填入。
 */
public class CelebsImageConfig implements Serializable {
    public long id;
    public String uid;
    public String name;
    public String thumbnail;
    public List<Src> srcs = new ArrayList<>();
    /**
     * 所有原图来源都失败时用缩略图代替原图
     */
    public boolean isUseThumbAsSrc;

    @JsonIgnore
    @JSONField(serialize = false)
    public String getThumbnailCdnUrl() {
        // The thumbnail file name is appended to the celebs/thumbnail/ path and resolved by
        // RemoteUrls.buildUrl.
        return RemoteUrls.buildUrl("celebs/thumbnail/" + thumbnail);
    }

    /**
     * 原图下载到内部文件目录 celebs/image/，以 uid 命名
     */
    @JsonIgnore
    @JSONField(serialize = false)
    public String getSrcImageLocalPath() {
        // Creates the directory as a side effect. The returned path is the same whether or not the
        // image has been downloaded.
        File dir = new File(App.context.getFilesDir(), "celebs/image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator + uid + ".jpg";
    }

    public static class Src implements Serializable {
        public String srcUrl;
    }
}
