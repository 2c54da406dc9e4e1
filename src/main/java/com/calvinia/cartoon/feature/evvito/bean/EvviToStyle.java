/*
 * One style entry. pro equal to 1 marks a paid style, and isPro is kept out of fastjson output.
 */
package com.calvinia.cartoon.feature.evvito.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * evvito 的一种风格，来自 evvito/config/evvito_style.json。
 */
public class EvviToStyle {
    public int id;
    public String name;
    public String thumbnail;
    public int pro;

    @JSONField(serialize = false)
    public boolean isPro() {
        return pro == 1;
    }
}
