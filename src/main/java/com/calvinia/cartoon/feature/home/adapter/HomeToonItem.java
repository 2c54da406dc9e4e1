package com.calvinia.cartoon.feature.home.adapter;

/**
 * 主页模板列表中的一项，只记录模板 id 和类型，具体内容按类型到各自的配置里查：
 * 0 本地模板，1 服务器卡通模板（cartoon_resource.json），2 组合模板（mixplate.json），3 evvito，
 * 4 动态模板（animate_plate.json），5/6 功能入口，7 双人模板（double_mixplate.json）。
 */
public class HomeToonItem {
    public int id;
    public int type;
    /**
     * 1 显示 new 角标，点击后记录，不再显示
     */
    public int isNew;
    /**
     * 1 显示 hot 角标
     */
    public int hot;
    /**
     * 大于 1 时推荐排序中按权重随机插入
     */
    public int weight;
}
