/*
 * Loads the cartoon template groups from a JSON config once and indexes them three ways: groups by
 * groupId, templates by resId, and each template's owning group by resId. Every lookup calls init
 * first, so callers need no setup step. The alias methods all pass through to getGroupById,
 * getGroupOfItem or getItemById, which share the instance lock with init. The static blend helpers
 * turn a template's blendId into the index or id that BlendManager expects.
 */
package core.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.FileUtils;
import lightcone.com.pack.bean.CartoonGroup;

/**
 * 服务器卡通化模板组（CartoonGroup）及组内模板（CartoonItem）的索引。
 * 数据来自 config/cartoon_resource.json：下载到 files/config/ 的新版本优先，没有或为空时用 assets 里打包的。
 * 还提供模板 blendId 与 BlendManager 之间的换算。
 */
public class BitmapProcessor {

    /**
     * Shared instance; the alias field below and CartoonGroupRepository point at this same object,
     * so they share one loaded index.
     */
    public static final BitmapProcessor instance = new BitmapProcessor();
    /** 按 id 加载模板组，等同于 instance */
    public static final BitmapProcessor cartoonGroupLoader = instance;
    /** 读取 assets 用的 Application context，init 时设置 */
    public static Context context = App.context;

    /**
     * Used both as a path under the app files folder and as an asset path, so the downloaded copy
     * and the packaged copy sit at the same relative location.
     */
    private static final String CONFIG = "config/cartoon_resource.json";

    public List<CartoonGroup> groups = new ArrayList<>();
    /**
     * The three maps are rebuilt together by setGroups; groupMap is keyed by groupId, the other
     * two by template resId.
     */
    private final Map<Integer, CartoonGroup> groupMap = new LinkedHashMap<>();
    private final Map<Integer, CartoonGroup.CartoonItem> itemMap = new LinkedHashMap<>();
    private final Map<Integer, CartoonGroup> groupOfItem = new LinkedHashMap<>();

    /** 读取配置并建立索引；已读过且不为空时不重复读取 */
    public synchronized void init() {
        if (context == null) {
            context = App.context;
        }
        // A non-empty list ends init early; an empty or failed load leaves groups empty, so the
        // next lookup reads the config again.
        if (!groups.isEmpty()) {
            return;
        }
        String content = null;
        try {
            String filePath = context.getFilesDir() + File.separator + CONFIG;
            if (new File(filePath).exists()) {
                content = FileUtils.readFile(filePath);
            }
            // Reached when the downloaded file is missing or empty, in which case the packaged
            // asset is used.
            if (TextUtils.isEmpty(content)) {
                InputStream in = context.getAssets().open(CONFIG);
                content = FileUtils.readStream(in);
            }
            List<CartoonGroup> list = JSON.parseArray(content, CartoonGroup.class);
            if (list != null) {
                setGroups(list);
            }
        } catch (Exception e) {
            // A read or parse error is only printed; groups and the maps stay empty.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list and rebuilds all three maps. A repeated groupId or resId keeps the last
     * one seen, and a group whose cartoonItem is null is indexed but adds no templates.
     */
    private void setGroups(List<CartoonGroup> list) {
        groups = list;
        groupMap.clear();
        itemMap.clear();
        groupOfItem.clear();
        for (CartoonGroup group : list) {
            groupMap.put(group.groupId, group);
            if (group.cartoonItem == null) {
                continue;
            }
            for (CartoonGroup.CartoonItem item : group.cartoonItem) {
                itemMap.put(item.resId, item);
                groupOfItem.put(item.resId, group);
            }
        }
    }

    // ---------------------------------------------------------------- groups

    /** 按 groupId 查组，没有时为 null */
    public synchronized CartoonGroup getGroupById(int groupId) {
        // init runs under the same lock, so the first lookup may block while the config is read
        // and parsed.
        init();
        return groupMap.get(groupId);
    }

    public CartoonGroup getCartoonGroup(int groupId) {
        return getGroupById(groupId);
    }

    public CartoonGroup findCartoonGroup(int groupId) {
        return getGroupById(groupId);
    }

    public CartoonGroup getGroup(int groupId) {
        return getGroupById(groupId);
    }

    public CartoonGroup load(int groupId) {
        return getGroupById(groupId);
    }

    /** 模板所在的组，没有时为 null */
    public synchronized CartoonGroup getGroupOfItem(CartoonGroup.CartoonItem item) {
        // A null item returns before init, so it does not trigger loading.
        if (item == null) {
            return null;
        }
        init();
        return groupOfItem.get(item.resId);
    }

    public CartoonGroup getGroupOf(CartoonGroup.CartoonItem item) {
        return getGroupOfItem(item);
    }

    // ---------------------------------------------------------------- items

    /** 按 resId 查模板，没有时为 null */
    public synchronized CartoonGroup.CartoonItem getItemById(int resId) {
        init();
        return itemMap.get(resId);
    }

    public CartoonGroup.CartoonItem getCartoonItem(int resId) {
        return getItemById(resId);
    }

    public CartoonGroup.CartoonItem getItem(int resId) {
        return getItemById(resId);
    }

    public CartoonGroup.CartoonItem getTemplate(int resId) {
        return getItemById(resId);
    }

    // ---------------------------------------------------------------- blends

    /** blendId 从 1 开始，BlendManager.getBlend 用列表下标，所以减 1；0（不叠加）得到 -1 */
    public static int toBlendIndex(int blendId) {
        // For example, blendId 3 gives index 2, which getBlend reads as the third entry; blendId 0
        // gives -1, which getBlend turns into null.
        return blendId - 1;
    }

    public static int getBlendIndex(int blendId) {
        return toBlendIndex(blendId);
    }

    /** BlendManager.findBlend 按 Blend.id 查，blendId 就是这个 id */
    public static int toBlendKey(int blendId) {
        return blendId;
    }
}
