/*
 * Records which home template the user picked and, based on its type, resolves the matching
 * detailed item. The same choice is mirrored into StatsLogger's fields for use in event names.
 * select always calls clear first, so after select at most one of the item fields is set. clear
 * also resets the StatsLogger mirror. getCartoonGroup and getType read this state back.
 */
package app.manager;

import com.garviria.picsfeature.bean.feature.Feature;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import core.data.BitmapProcessor;
import lib.feature.data.FeatureManager;

import lightcone.com.pack.bean.CartoonGroup;

/**
 * 用于保存当前选中主页模板还是哪个模板功能
 */
public class SelectedTemplate {

    public static SelectedTemplate instance = new SelectedTemplate();

    public HomeToonItem homeToonItem;
    public Feature feature;
    public CartoonGroup.CartoonItem cartoonItem;
    public MixItem mixItem;
    public AnimateItem animateItem;
    public DoubleMixItem doubleMixItem;

    /**
     * Neither clear nor select touches this field; an EvviTo pick is recorded only in
     * StatsLogger.evviToSelected.
     */
    public boolean hasEvviTo = false;

    public void clear() {
        homeToonItem = null;
        cartoonItem = null;
        mixItem = null;
        animateItem = null;
        feature = null;
        doubleMixItem = null;

        // Resetting these keeps StatsLogger from reporting a template left over from an earlier
        // selection.
        StatsLogger.instance.selectedFeature = null;
        StatsLogger.instance.selectedCartoonItem = null;
        StatsLogger.instance.selectedMixItem = null;
        StatsLogger.instance.selectedAnimateItem = null;
        StatsLogger.instance.selectedDoubleMixItem = null;
        StatsLogger.instance.evviToSelected = false;
    }

    public CartoonGroup getCartoonGroup() {
        // Checks cartoon, mix, animate, then double mix; a selection that only set feature, or the
        // EvviTo type, yields null.
        if (cartoonItem != null) {
            return BitmapProcessor.instance.getGroupOfItem(cartoonItem);
        } else if (mixItem != null) {
            return BitmapProcessor.instance.getGroupById(mixItem.cartoonGroupId);
        } else if (animateItem != null) {
            return BitmapProcessor.instance.getGroupById(animateItem.cartoonGroupId);
        } else if (doubleMixItem != null) {
            return BitmapProcessor.instance.getGroupById(doubleMixItem.cartoonGroupId);
        }
        return null;
    }

    public int getType() {
        // -1 means no home template is selected, as after clear.
        return homeToonItem != null ? homeToonItem.type : -1;
    }

    /**
     * item must be non-null because its type is read right after clear. DoubleMixCache.getById
     * returns null for an unknown id, which leaves doubleMixItem null.
     */
    public void select(HomeToonItem item) {
        clear();

        homeToonItem = item;
        // Any type other than 0 to 4 and 7 sets only homeToonItem.
        if (homeToonItem.type == 0) {
            // 普通模板 type = 0
            feature = FeatureManager.getInstance().getFeature(item.id);
            StatsLogger.instance.selectedFeature = feature;
        } else if (homeToonItem.type == 2) {
            // 组合模板 type = 2
            mixItem = MixConfigManager.instance.getMixItem(item.id);
            StatsLogger.instance.selectedMixItem = mixItem;
        } else if (homeToonItem.type == 1) {
            // 服务器模板 type = 1
            cartoonItem = BitmapProcessor.instance.getItemById(item.id);
            StatsLogger.instance.selectedCartoonItem = cartoonItem;
        } else if (homeToonItem.type == 3) {
            // evvito type = 3
            StatsLogger.instance.evviToSelected = true;
        } else if (homeToonItem.type == 4) {
            // 动态模板 type = 4
            animateItem = AnimateItemManager.INSTANCE.getAnimateItem(item.id);
            StatsLogger.instance.selectedAnimateItem = animateItem;
        } else if (homeToonItem.type == 7) {
            // 双人模板
            doubleMixItem = DoubleMixCache.instance.getById(item.id);
            StatsLogger.instance.selectedDoubleMixItem = doubleMixItem;
        }
    }

}
