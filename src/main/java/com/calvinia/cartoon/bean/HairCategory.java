/*
 * A plain holder that pairs one category name with the list of HairItem entries in that category.
 */
package com.calvinia.cartoon.bean;

import java.util.List;

/**
 * 发型分类：名字和这一类的发型
 */
public class HairCategory {
    public String name;
    public List<HairItem> hairList;
}
