/*
 * Describes a double-mix template parsed from JSON: canvas size, background and body mask,
 * decorations, a result layer and one parameter set per portrait slot. Static helpers map relative
 * resource paths to the app's external "double_mix" folder or to a remote URL. The preview getters
 * read previews by position and choose between a bundled asset URI and a relative path from the
 * name's prefix. importType picks a variant whose options live in typeAParam.
 */
package com.calvinia.cartoon.bean;

import com.calvinia.cartoon.App;

import app.util.CanvasRect;
import app.util.FileUtils;
import app.util.RemoteUrls;
import common.helper.BitmapToRawWriter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoubleMixItem {
    public int id;//模板id
    public int cartoonGroupId;
    public String name;
    public int width;
    public int height;
    public String bg;//背景路径
    public int bgType;
    public String bodyMask;//body的遮罩路径
    public int pro;
    public List<Integer> maskPos;
    public List<String> previews;//预览图
    /**
     * Starts empty, so JSON without this key leaves an empty list rather than null.
     */
    public List<MixItem.Decoration> decoration = new ArrayList<>();//装饰
    public MixItem.ResultLayer resultLayer;
    public Display display;
    public List<MixPortraitParam> mixPortraitParamList;

    public int importType = 0;
    /**
     * Built at construction, so it is present even when the JSON has no such key.
     */
    public TypeAParam typeAParam = new TypeAParam();


    /**
     * 资源的本地路径
     *
     * @param path 接在文件夹后面的相对路径
     */
    @JsonIgnore
    public static String getResourcePath(String path) {
        // Plain joining, e.g. "bg/1.png" becomes <external files>/double_mix/bg/1.png, as
        // getResourceDir ends with a separator.
        return getResourceDir() + path;
    }

    /**
     * 资源的本地文件夹
     */
    @JsonIgnore
    public static String getResourceDir() {
        // getExternalFilesDir can return null when shared storage is unavailable, and this call
        // then throws NullPointerException.
        return App.context.getExternalFilesDir("double_mix").getAbsolutePath() + File.separator;
    }

    /**
     * 服务器上资源的地址
     *
     * @param path 接在URL地址后面的相对路径
     */
    @JsonIgnore
    public static String getResourceUrl(String path) {
        return RemoteUrls.buildUrl("double_mix_res/" + path);
    }

    /**
     * 获得预览的原始图
     */
    @JsonIgnore
    public String getPreviewOrigin() {
        // Positions: 0 original, 1 scaled, 2 the CN image; this getter and getPreviewUrl need at
        // least two entries and getPreviewUrlCN needs three.
        if (previews == null || previews.size() < 2) {
            return "";
        }
        // Names starting with "double_mix_res/previews" are loaded from bundled assets, with the
        // whole name, prefix included, appended to the asset URI; other names get the relative
        // "double_mix_res/previews/" prefix.
        if (FileUtils.startsWith(previews.get(0), "double_mix_res/previews")) {
            return BitmapToRawWriter.newBuilder("file:///android_asset/double_mix_res/previews/").append(previews.get(0)).toString();
        }
        return BitmapToRawWriter.appendToString(BitmapToRawWriter.newBuilder("double_mix_res/previews/"), previews.get(0));
    }

    /**
     * 获取缩放的图
     */
    @JsonIgnore
    public String getPreviewUrl() {
        if (previews == null || previews.size() < 2) {
            return "";
        }
        if (FileUtils.startsWith(previews.get(1), "double_mix_res/previews")) {
            return BitmapToRawWriter.newBuilder("file:///android_asset/double_mix_res/previews/").append(previews.get(1)).toString();
        }
        return BitmapToRawWriter.appendToString(BitmapToRawWriter.newBuilder("double_mix_res/previews/"), previews.get(1));
    }

    /**
     * 获取缩放的图
     */
    @JsonIgnore
    public String getPreviewUrlCN() {
        if (previews == null || previews.size() < 3) {
            return "";
        }
        if (FileUtils.startsWith(previews.get(2), "double_mix_res/previews")) {
            return BitmapToRawWriter.newBuilder("file:///android_asset/double_mix_res/previews/").append(previews.get(2)).toString();
        }
        return BitmapToRawWriter.appendToString(BitmapToRawWriter.newBuilder("double_mix_res/previews/"), previews.get(2));
    }

    public boolean isTypeA() {
        // Only importType 1 counts as the type A variant; the default 0 does not.
        return importType == 1;
    }

    /**
     * 每个占位的参数
     */
    public static class MixPortraitParam {
        public String mask;
        public int cartoonFilterId;//滤镜ID
        public float faceDegree;
        public List<Float> facePos;//人脸位置坐标
        public MixItem.BodyFilter bodyFilter;
        public MixItem.BodyArt bodyArt;
        public MixItem.CartoonLayer cartoonLayer;
        public CanvasRect faceRect;//人脸矩形
        public boolean bgPortraitCanMove = false;//背景肖像是否可移动
        public boolean cartoonFaceCanMove = true;//卡通贴纸可移动
        public boolean noNeedCartoon = false;     //  不需要调用卡通化
        public boolean noCartoonLayer = false;     //  没有卡通图层
    }

    public static class Display {
        public String zh;
        public String en;
    }

    public static class TypeAParam {

        public CanvasRect srcRect;

        /**
         * 背景肖像是否能移动
         */
        public boolean portraitCanMove = true;
        /**
         * 卡通贴图是否能移动
         */
        public boolean cartoonCanMove = true;
    }

}
