/*
 * Plain data for one local template entry: id, name, pro flag, background type and previews.
 */
package com.garviria.picsfeature.bean.feature;

import java.util.List;

/**
 * 本地模板（主页 type 0），在本地编辑页处理，不需要服务器。列表来自 assets/config/feature.json。
 */
public class Feature {
    public int id;
    public String name;
    public boolean pro;
    /**
     * 背景方式，2 表示用户照片按人像放在背景上
     */
    public int bgType;
    public List<String> previews;
}
