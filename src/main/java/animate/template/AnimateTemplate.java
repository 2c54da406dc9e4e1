/*
 * Template data bound by Jackson, where short JSON keys such as aps, fr, tt, tf, start and end map
 * to the fields below. Each AnimateParam describes one animated layer's timing, mask, text and
 * mixing indices.
 */
package animate.template;

import com.garviria.picsfeature.bean.template.Template;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class AnimateTemplate extends Template implements Serializable {
    public int id;
    @JsonProperty("aps")
    public List<AnimateParam> animateParams;
    /**
     * Defaults to 1.0 when "fr" is absent.
     */
    @JsonProperty("fr")
    public float frameRate = 1.0f;
    @JsonProperty("tt")
    public float totalTime;
    /**
     * Has no JsonProperty, so it binds by its field name; -1 is the default.
     */
    public int insertLayerIndex = -1;

    public static class TextInfo implements Serializable {
        public String text;
        public int textSize;
        public float textSpacing;
        public String textColorHexString;
        public String typeface;
    }

    public static class AnimateParam implements Serializable {
        public boolean isBlurHuman; //是否需要进行人像模糊
        public int artId = 0; //滤镜特效id
        public int intensity = 1; //强度
        @JsonProperty("tf")
        public int totalFrame; //总帧数
        public String mask; //小黑版素材路径
        @JsonProperty("start")
        public float startTime;
        @JsonProperty("end")
        public float endTime;
        public MaskInfo maskInfo;
        public TextInfo textInfo;
        public int mixId; //图层索引
        public boolean isShakeLayer; //是否需要抖动
        public int userSrcMixId; //参与混合的图层索引
        public int scaleType = -1; //蒙版的Scale类型
        public boolean isMorphLayer;
    }

    public static class MaskInfo implements Serializable {
        public int totalFrame;
        public float startTime;
        public float endTime;
    }
}
