/*
 * Serializable data holder for a template's canvas width and height plus its layer list.
 */
package com.garviria.picsfeature.bean.template;

import java.io.Serializable;
import java.util.List;

/**
 * 模板描述（模板包里的 base.json）：画布尺寸和自下而上的模板图层
 */
public class Template implements Serializable {

    private static final long serialVersionUID = 1L;

    public int width;
    public int height;
    public List<TemplateLayer> templateLayers;
}
