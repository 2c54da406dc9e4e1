/*
 * Plain data for one saber preset: id, name, pro flag, thumbnail and its effect parameters.
 */
package com.garviria.filterset.saber.bean;

/**
 * 一个光剑预设，来自 assets/saber/config/saber.json。
 */
public class SaberInfo {
    public int id;
    public String name;
    public int pro;
    public String thumbnail;
    public SaberParamBean saberParamBean;
}
