package com.calvinia.cartoon.bean;

/**
 * 模板的擦除设置（assets/config/eraser_info.json）：id 是模板 id，layer 是可擦除的用户图片图层
 * 在所有用户图片图层中的序号（从 0 开始）
 */
public class EraserInfo {
    public int id;
    public int layer;
}
