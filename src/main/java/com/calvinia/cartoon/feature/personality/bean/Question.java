package com.calvinia.cartoon.feature.personality.bean;

import java.io.Serializable;

/**
 * 一道九型人格题：两个选项，各自对应一个类型（1..9）。
 */
public class Question implements Serializable {
    public String question;
    public String optionA;
    public String optionB;
    /** type of option A, 1-based */
    public int type1;
    /** type of option B, 1-based */
    public int type2;
}
