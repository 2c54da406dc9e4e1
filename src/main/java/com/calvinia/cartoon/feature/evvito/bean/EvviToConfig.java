package com.calvinia.cartoon.feature.evvito.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * evvito 功能的配置：免费次数限制和模特相册的预览图名，来自 evvito/config/evvito_config.json。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvviToConfig {
    /**
     * 非 VIP 的混合次数上限
     */
    public int mixLimitTimes;
    /**
     * 非 VIP 使用模特相册的次数上限
     */
    public int modelAlbumLimitTimes;
    /**
     * 模特相册预览图文件名，在外部文件目录 evvito/album/preview/ 下
     */
    public String modelAlbumPreview;
}
