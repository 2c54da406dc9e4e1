/*
 * A Layer subtype that only sets layerType to 0. The cast in clone holds because Object.clone
 * keeps the runtime class.
 */
package com.garviria.picsfeature.bean.layer;

import androidx.annotation.NonNull;

/**
 * 普通图片图层（layerType 0）：图片在工程目录下，按 pos 绘制
 */
public class ImageLayer extends Layer {

    private static final long serialVersionUID = 1L;

    public ImageLayer() {
        layerType = 0;
    }

    @NonNull
    @Override
    public ImageLayer clone() {
        return (ImageLayer) super.clone();
    }
}
