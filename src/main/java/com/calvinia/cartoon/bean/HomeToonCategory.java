/*
 * A plain holder for one home tab; items starts as an empty list rather than null, so it can be
 * iterated directly.
 */
package com.calvinia.cartoon.bean;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页的一个分类页签：标题和该页的模板列表。home_toon_config.json 的顶层数组每项是一个分类。
 */
public class HomeToonCategory {
    public String title;
    public List<HomeToonItem> items = new ArrayList<>();
}
