/*
 * Display name held once per language: English in en, Chinese in zh.
 */
package com.calvinia.cartoon.bean;

/**
 * 按语言的显示名
 */
public class LocalizedName {
    public String en;
    public String zh;
}
