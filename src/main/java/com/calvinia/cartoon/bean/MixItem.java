/*
 * Describes one mix template and gives the local file path and the remote URL of its resources.
 * The key-point getters read facePos at fixed indexes, so facePos must hold at least six numbers
 * before any of them is called. The nested classes carry the effect settings and positions of each
 * layer.
 */
package com.calvinia.cartoon.bean;

import android.graphics.PointF;

import com.alibaba.fastjson.annotation.JSONField;
import com.calvinia.cartoon.App;
import com.fasterxml.jackson.annotation.JsonIgnore;

import app.util.CanvasRect;
import app.util.RemoteUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 组合模板：背景 + 用户照片/身体 + 卡通化的脸 + 装饰，列表来自 mixplate.json。
 * 位置数组（facePos、maskPos、Decoration.pos）的格式相同：[x1, y1, 点序号1, x2, y2, 点序号2]，
 * 两个参考点对齐到人脸关键点的两个序号。
 */
public class MixItem {
    public int id;
    public String name;
    public int cartoonGroupId;
    public int pro;
    public List<String> previews;

    public int width;
    public int height;
    /**
     * true 时工程固定为 width x height，false 时高度按照片比例计算
     */
    public boolean fixSize;

    public String bg;//背景图
    /**
     * 0 固定背景（faceDegree 为人脸角度），1 用户照片作背景，2 用户身体按关键点放在背景上
     */
    public int bgType;
    public float faceDegree;
    public List<Float> facePos;
    public CanvasRect faceRect;

    public String cartoonBg;//卡通脸下面的背景
    public boolean cartoonBgFix;
    public String mask;//卡通脸的遮罩
    public List<Integer> maskPos;
    public String bodyMask;//身体的遮罩

    /**
     * Defaults for flags that the template leaves unset: of these eight, only cartoonFaceCanMove
     * starts as true.
     */
    public boolean bgPortraitCanMove = false;
    public boolean cartoonFaceCanMove = true;
    public boolean noNeedCartoon = false;     //不需要调用卡通化
    public boolean noCartoonLayer = false;    //没有卡通图层
    public boolean useSrcToCartoon = false;   //用原图做卡通化
    public boolean segPortrait = false;       //身体只画抠出的人像
    public boolean stroke = false;            //卡通图加描边
    public boolean betterCrop = false;        //照片先裁剪出上半部人脸

    public int cartoonFilterId;
    public BodyFilter bodyFilter;
    public BodyArt bodyArt;
    public CartoonLayer cartoonLayer;
    public ResultLayer resultLayer;
    public List<Decoration> decoration = new ArrayList<>();
    public List<ExtraCartoonFace> extraCartoonFaceList;

    /**
     * 资源的本地路径，外部文件目录 mix/ 下
     */
    @JsonIgnore
    public static String getResourcePath(String path) {
        // Falls back to internal storage when getExternalFilesDir returns null, which happens when
        // external storage is unavailable. A path is always produced, but the files may sit in
        // either place depending on the state of the device.
        File dir = App.context.getExternalFilesDir("mix");
        if (dir == null) {
            dir = new File(App.context.getFilesDir(), "mix");
        }
        return dir.getAbsolutePath() + File.separator + path;
    }

    @JsonIgnore
    public static String getResourceUrl(String path) {
        // Builds the remote address for the same relative path, prefixed with mix_res/.
        return RemoteUrls.buildUrl("mix_res/" + path);
    }

    @JsonIgnore
    public boolean checkNeedBetterCrop() {
        return betterCrop;
    }

    /**
     * Excluded from both Jackson and fastjson output, so these values, derived from facePos, are
     * not written next to it.
     */
    @JsonIgnore
    @JSONField(serialize = false)
    public PointF getKeyPoint1() {
        // Reads indexes 0 and 1 of facePos. With [120, 80, 35, 200, 80, 40] this gives the point
        // (120, 80), and getKeyPoint2 gives (200, 80).
        return new PointF(facePos.get(0), facePos.get(1));
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public PointF getKeyPoint2() {
        return new PointF(facePos.get(3), facePos.get(4));
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public int getKeyNumber1() {
        // Index 2 holds the key-point number as a Float, and intValue truncates it, so 35.0
        // becomes 35; in the example above getKeyNumber2 returns 40.
        return facePos.get(2).intValue();
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public int getKeyNumber2() {
        return facePos.get(5).intValue();
    }

    /**
     * 身体的滤镜
     */
    public static class BodyFilter {
        public int id;
    }

    /**
     * 身体的艺术风格
     */
    public static class BodyArt {
        public int id;
        /**
         * Starts at full intensity 1 when no value is set.
         */
        public float intensity = 1f;
    }

    /**
     * 卡通脸图层的特效：LUT、素材叠加、故障
     */
    public static class CartoonLayer {
        public String lutFilter;
        public String material;
        public int blendId;
        public int glitchId;
    }

    /**
     * 整张结果图的特效
     */
    public static class ResultLayer {
        public String lutFilter;
        public String material;
        public int blendId;
    }

    /**
     * 装饰图层，pos 为空时铺满整个工程
     */
    public static class Decoration {
        public String image;
        public List<Integer> pos;
        public int blendId;
        public boolean canMove;
        public boolean inCN;
    }

    /**
     * 多人卡通中另外的脸：faceRect 或 facePos 给出位置
     */
    public static class ExtraCartoonFace {
        public CanvasRect faceRect;
        public List<Float> facePos;
        public float degree;
        public String mask;
        public String background;
    }
}
