/*
 * Exposes the BitmapProcessor singleton under another class, so both share one index.
 */
package core.image.filter;

import core.data.BitmapProcessor;

/**
 * 卡通分组的查询入口，与 BitmapProcessor 是同一份数据（assets/config/cartoon_resource.json）
 */
public class CartoonGroupRepository {

    public static final BitmapProcessor instance = BitmapProcessor.instance;
}
