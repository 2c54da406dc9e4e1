/*
 * Holds one LUT filter from JSON together with its strength and grain. It has helpers that give
 * the remote URL and the local download path of its image. Both helpers are excluded from Jackson
 * and fastjson serialization.
 */
package lightcone.com.pack.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.calvinia.cartoon.App;
import com.fasterxml.jackson.annotation.JsonIgnore;

import app.util.RemoteUrls;

import java.io.File;

/**
 * 滤镜：一张 512x512 的 LUT 查色图。列表来自 assets/config/filter.json，图片先找 assets/filter/lut/，
 * 没有时从服务器下载到外部文件目录 filter/lut/。
 */
public class Filter {
    public enum Type {
        LUT
    }

    public int id;
    public String name;
    public String tag;
    /**
     * LUT 图片的文件名
     */
    public String image;
    /**
     * 滤镜强度 0~1
     */
    public float lutPercent = 1f;
    /**
     * 颗粒感 0~1，0 为不加颗粒
     */
    public float lutGrain;

    @JsonIgnore
    @JSONField(serialize = false)
    public String getImageUrl() {
        return RemoteUrls.buildUrl("filter/lut/" + image);
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public String getImagePath() {
        File dir = App.context.getExternalFilesDir("filter");
        if (dir == null) {
            dir = new File(App.context.getFilesDir(), "filter");
        }
        // For example, image "a.png" gives <files dir>/filter/lut/a.png, which matches the
        // filter/lut/ segment used by getImageUrl.
        return dir.getAbsolutePath() + File.separator + "lut" + File.separator + image;
    }
}
