/*
 * Holds one art style parsed from JSON. It has helpers that build the remote URL and the local
 * file path of its model from the model file name. Both helpers are excluded from Jackson and
 * fastjson serialization, so they are not written out as fields.
 */
package lightcone.com.pack.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.calvinia.cartoon.App;
import com.fasterxml.jackson.annotation.JsonIgnore;

import app.util.RemoteUrls;

import java.io.File;

/**
 * 艺术风格。Lut 类型用 image 查色，Model 类型需要先下载 model 风格模型文件。
 * 列表来自 assets/config/art_style.json。
 */
public class ArtStyle {
    public int id;
    public String name;
    public ArtType artType = ArtType.Lut;
    /**
     * Lut 类型的查色图文件名（assets/filter/lut/ 下）
     */
    public String image;
    /**
     * Model 类型的模型文件名
     */
    public String model;
    public String thumbnail;
    /**
     * 风格强度 0~1，应用前设置
     */
    public float intensity = 1f;

    public void setIntensity(float intensity) {
        // Clamps to the 0..1 range, so 1.5 becomes 1 and -0.2 becomes 0.
        this.intensity = Math.max(0f, Math.min(1f, intensity));
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public String getModelUrl() {
        return RemoteUrls.buildUrl("art_style/model/" + model);
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public String getModelPath() {
        // Falls back to the internal files directory when getExternalFilesDir gives no external
        // directory.
        File dir = App.context.getExternalFilesDir("art_style");
        if (dir == null) {
            dir = new File(App.context.getFilesDir(), "art_style");
        }
        return dir.getAbsolutePath() + File.separator + "model" + File.separator + model;
    }
}
