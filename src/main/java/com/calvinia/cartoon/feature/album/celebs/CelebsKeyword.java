package com.calvinia.cartoon.feature.album.celebs;

/**
 * 名人搜索关键词，fileName 是该关键词的图片配置文件（服务器 celebs/image_config/ 下）。
 */
public class CelebsKeyword {
    public String keyword;
    public String fileName;
}
