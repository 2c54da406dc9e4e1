/*
 * Orders home-screen toon items and keeps a list of record ids in a JSON file under the app's
 * "home" files directory. arrangeItems copies and shuffles the source, takes out two fixed slices
 * (indexes 11–20 and the last 15), and puts one free item from each of groups 10001, 100016 and
 * 100015 first. It then places weighted items at random, limits runs of same-group or pro
 * neighbours, and puts the slices back. loadRecords fills recordIds, which isRecorded and
 * pruneRecords use, and RecordFileWriteTask writes the file back through the shared recordFile.
 * The static ease methods map a progress value through ImageUtils.cubicBezier over a range scaled
 * to screen width.
 */
package app.home.refresh;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.AtomicFile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import common.helper.BitmapToRawWriter;
import core.data.BitmapProcessor;
import pack.interest.InterestManager;
import app.edit.util.ImageUtils;
import app.manager.MixConfigManager;
import app.manager.AnimateItemManager;
import app.util.DisplayUtil;
import app.util.RandomUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lightcone.com.pack.bean.CartoonGroup;

public class HomeToonRecommender {
    public static HomeToonRecommender instance = new HomeToonRecommender();
    /**
     * Shared with RecordFileWriteTask, which creates it if loadRecords has not.
     */
    public AtomicFile recordFile;
    /**
     * Null until loadRecords runs; after that it is an empty list when the file is missing, empty
     * or unreadable.
     */
    public List<Integer> recordIds;
    /**
     * Set only after a non-empty array is parsed. While it is false, every loadRecords call reads
     * the file again.
     */
    public boolean recordsLoaded = false;

    /**
     * These are working lists for arrangeItems, and each call resets them to null first.
     */
    public List<HomeToonItem> pinnedItems;
    public List<HomeToonItem> group100015Items;
    public List<HomeToonItem> group100016Items;

    /**
     * The last 15 source items; they are appended after everything else.
     */
    public List<HomeToonItem> trailingItems;

    /**
     * The free items of group 10001 in newList; after shuffling, its first element leads the
     * result.
     */
    public List<HomeToonItem> group10001Items;

    /**
     * Uses the external "home" files directory, or filesDir/home when that lookup returns null. It
     * creates the directory if it is missing and returns the path of home_new_record.json inside
     * it.
     */
    public final String recordFilePath() {
        String dirPath;
        if (App.context.getExternalFilesDir("home") == null) {
            dirPath = App.context.getFilesDir().getAbsolutePath() + File.separator + "home";
        } else {
            dirPath = App.context.getExternalFilesDir("home").getAbsolutePath();
        }
        if (!BitmapToRawWriter.fileExists(dirPath)) {
            new File(dirPath).mkdirs();
        }
        return dirPath + File.separator + "home_new_record.json";
    }

    /**
     * Removes each record id whose matching item in items has an isNew value other than 1, and
     * keeps ids with no matching item. For example, records [5, 7] against item 5 (isNew 0) and
     * item 7 (isNew 1) leave [7]. An exception is printed and stops pruning partway through.
     */
    public final synchronized void pruneRecords() {
        try {
            // 移除 isNew != 1 的 item 的记录
            Iterator<Integer> it = recordIds.iterator();
            while (it.hasNext()) {
                int recordId = it.next();
                for (int i = 0; i < items.size(); i++) {
                    HomeToonItem item = items.get(i);
                    if (recordId == item.id && item.isNew != 1) {
                        it.remove();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This class never assigns it; pruneRecords reads it.
     */
    public List<HomeToonItem> items;
    public HandlerThread fileThread;
    public Handler fileHandler;
    /**
     * Shares the instance lock with pruneRecords. recordIds is replaced with an empty list before
     * the read, so callers get a non-null list even when the file is absent or parsing fails.
     */
    public final synchronized void loadRecords() {
        if (recordIds != null && recordsLoaded) {
            return;
        }
        recordIds = new ArrayList<>();
        try {
            String path = recordFilePath();
            // With no file yet, recordIds stays empty and recordsLoaded stays false.
            if (!new File(path).exists()) {
                return;
            }
            // Kept in recordFile so RecordFileWriteTask reuses the same AtomicFile.
            recordFile = new AtomicFile(new File(path));
            byte[] data = recordFile.readFully();
            String json = new String(data, StandardCharsets.UTF_8);
            JSONArray list = JSON.parseArray(json);
            // A null or empty array keeps the empty list and leaves the loaded flag unset.
            if (list == null || list.size() == 0) {
                return;
            }
            // fastjson converts each element to Integer.
            recordIds = list.toJavaList(Integer.class);
            recordsLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the records on first use, then scans them in order for item.id.
     */
    public boolean isRecorded(HomeToonItem item) {
        if (recordIds == null) {
            loadRecords();
        }
        for (int i = 0; i < recordIds.size(); i++) {
            if (recordIds.get(i) == item.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a null or empty source. The source needs at least 21 items, or subList
     * throws, and each of the three groups needs a free item in the shuffled rest. With type 5,
     * the items at indexes 1 and 2 are held out and put back at those indexes at the end.
     */
    public List<HomeToonItem> arrangeItems(List<HomeToonItem> source, int type) {
        if (source == null || source.size() == 0) {
            return null;
        }


        // After this reset, the null-or-empty checks below refill every list from the current
        // source.
        pinnedItems = null;
        trailingItems = null;
        group10001Items = null;
        group100016Items = null;
        group100015Items = null;

        List<HomeToonItem> newList;
        // The copy lets removals leave source's size and indexes intact for the subList calls.
        newList = new ArrayList<>(source);

        // type 5 时 index 1 和 2 的元素保持原位
        HomeToonItem first = null;
        HomeToonItem second = null;
        if (type == 5) {
            // remove(Object) drops the first element equal to the held-out item.
            first = source.get(1);
            newList.remove(first);
            second = source.get(2);
            newList.remove(second);
        }

        // index 11-20 和尾部15个单独放置
        if (pinnedItems == null || pinnedItems.size() == 0) {
            // subList returns views backed by source, so the shuffles below reorder those ranges
            // of source itself.
            pinnedItems = source.subList(11, 21);
        }
        if (trailingItems == null || trailingItems.size() == 0) {
            trailingItems = source.subList(source.size() - 15, source.size());
        }
        // removeAll drops every element equal to an item in the slice.
        newList.removeAll(pinnedItems);
        newList.removeAll(trailingItems);

        Collections.shuffle(pinnedItems);
        Collections.shuffle(trailingItems);
        Collections.shuffle(newList);

        // 各组的免费元素
        if (group10001Items == null || group10001Items.size() == 0) {
            // Filtering the already shuffled newList keeps its order within each group.
            group10001Items = filterAvailable(10001, newList);
        }
        if (group100016Items == null || group100016Items.size() == 0) {
            group100016Items = filterAvailable(100016, newList);
        }
        if (group100015Items == null || group100015Items.size() == 0) {
            group100015Items = filterAvailable(100015, newList);
        }

        Collections.shuffle(group10001Items);
        Collections.shuffle(group100016Items);
        Collections.shuffle(group100015Items);

        // 每组取一个放在最前
        List<HomeToonItem> partialList = new ArrayList<>();
        // get(0) throws if a group has no free item.
        HomeToonItem item = group10001Items.get(0);
        partialList.add(item);
        HomeToonItem item1 = group100016Items.get(0);
        partialList.add(item1);
        HomeToonItem item2 = group100015Items.get(0);
        partialList.add(item2);
        // Removed from newList so the three leaders are not repeated when the rest is appended.
        newList.remove(item);
        newList.remove(item1);
        newList.remove(item2);

        partialList.addAll(newList);

        // 首屏 10 个
        List<HomeToonItem> first10List = partialList.subList(0, 10);
        List<HomeToonItem> first10InitialCopy = new ArrayList<>(first10List);

        // 从原始列表中移除已加入首屏的元素
        partialList.removeAll(first10InitialCopy);

        // 取出 weight>1 的元素
        List<HomeToonItem> weightedItems = new ArrayList<>();
        for (HomeToonItem weighted : partialList) {
            if (weighted.weight > 1) {
                weightedItems.add(weighted);
            }
        }
        partialList.removeAll(weightedItems);
        // Every weighted item is treated as having the first one's weight. When there are none,
        // weight is 0 and groupTotalWeight is 0, so the division by weight is never reached.
        int weight = weightedItems.size() > 0 ? weightedItems.get(0).weight : 0;

        // A snapshot keeps the loop indexes stable while partialList shrinks. Its indexes 0–9 are
        // never visited, so those items stay in partialList and are appended after the loop.
        List<HomeToonItem> restItems = new ArrayList<>(partialList);
        int follow1 = 0;
        int follow2 = 0;
        for (int i = 10; i < restItems.size(); i++) {  // 从index 10 开始循环
            HomeToonItem item3 = restItems.get(i);
            boolean existsFirst10 = false;
            // first10InitialCopy grows during the loop, so this also skips items the loop has
            // already placed.
            for (HomeToonItem inFirst10 : first10InitialCopy) {
                if (inFirst10.id == item3.id) {
                    existsFirst10 = true;
                    break;
                }
            }
            if (existsFirst10) {
                continue;
            }

            // 按权重随机插入 weight>1 的元素
            int groupTotalWeight = weightedItems.size() * weight;
            int totalWeight = groupTotalWeight + partialList.size();
            int r = RandomUtil.randomInRange(0, totalWeight);
            // The weighted item takes this slot. The current item stays in partialList and is
            // appended after the loop.
            if (r < groupTotalWeight && weightedItems.size() > 0) {
                int index = r / weight;
                first10InitialCopy.add(weightedItems.get(index));
                weightedItems.remove(weightedItems.get(index));
                continue;
            }

            if (first10InitialCopy.size() == 0) {
                first10InitialCopy.add(restItems.get(i));
                partialList.remove(restItems.get(i));
                continue;
            }

            // The neighbour is the previous restItems entry, not the last item actually placed. A
            // group id of 0 never counts as the same group.
            HomeToonItem item4 = restItems.get(i);
            HomeToonItem item5 = restItems.get(i - 1);
            int this1 = this.groupIdOf(item4);
            int last = this.groupIdOf(item5);
            boolean sameGroupId = this1 != 0 && last != 0 && this1 == last;
            if (!sameGroupId) {
                // 相邻两个都是 pro 时跳过
                if (isProItem(restItems.get(i)) && isProItem(restItems.get(i - 1))) {
                    continue;
                }
                first10InitialCopy.add(restItems.get(i));
                partialList.remove(restItems.get(i));
            } else {
                // 同组元素最多连续两个
                if (follow2 >= 2) {
                    follow2 = 0;
                    continue;
                }
                if (isProItem(restItems.get(i)) && isProItem(restItems.get(i - 1))) {
                    // 同组且都是 pro 时最多插入 3 个
                    if (follow1 < 3) {
                        first10InitialCopy.add(restItems.get(i));
                        partialList.remove(restItems.get(i));
                        follow1++;
                    } else {
                        follow1 = 0;
                    }
                } else {
                    first10InitialCopy.add(restItems.get(i));
                    partialList.remove(restItems.get(i));
                }
                follow2++;
            }

        }
        // Weighted items that were not drawn are placed together after the loop.
        if (weightedItems.size() > 0) {
            first10InitialCopy.addAll(weightedItems);
        }
        if (first10InitialCopy.size() > 0) {
            // partialList now holds restItems 0–9 plus every deferred or skipped item, in shuffled
            // order.
            first10InitialCopy.addAll(partialList);
        }
        // Inserts the pinned slice after the first ten items, so it fills result positions 10–19.
        // With type 5, the two inserts below move it to 12–21.
        first10InitialCopy.addAll(10, pinnedItems);
        first10InitialCopy.addAll(trailingItems);
        if (type == 5) {
            // Inserting at 1 and then at 2 returns both held-out items to their source indexes.
            first10InitialCopy.add(1, first);
            first10InitialCopy.add(2, second);
        }
        return first10InitialCopy;
    }

    /**
     * Reads the pro flag from the manager that matches the item type (1, 2, 4 or 0). Any other
     * type counts as not pro.
     */
    public boolean isProItem(HomeToonItem item) {
        if (item.type == 1) {
            return BitmapProcessor.instance.getCartoonItem(item.id).pro == 1;
        } else if (item.type == 2) {
            MixItem mixItem = MixConfigManager.instance.getMixItem(item.id);
            return mixItem.pro == 1;
        } else if (item.type == 4) {
            AnimateItem animateItem = AnimateItemManager.instance.getAnimateItem(item.id);
            return animateItem.pro == 1;
        } else if (item.type == 0) {
            return InterestManager.getInstance().getItem(item.id).pro;
        } else {
            return false;
        }
    }

    /**
     * Returns 0 for type 0 and any unlisted type, and arrangeItems treats 0 as no group.
     */
    public int groupIdOf(HomeToonItem anchor) {
        if (anchor.type == 1) { // cartoon
            BitmapProcessor processor = BitmapProcessor.instance;
            return processor.getGroupOf(processor.getCartoonItem(anchor.id)).groupId;
        } else if (anchor.type == 2) { // mix
            MixItem item = MixConfigManager.instance.getMixItem(anchor.id);
            return item.cartoonGroupId;
        } else if (anchor.type == 4) {
            AnimateItem item = AnimateItemManager.instance.getAnimateItem(anchor.id);
            return item.cartoonGroupId;
        } else {
            return 0;
        }
    }

    // 按屏幕宽度缩放的进度曲线
    public static int easeOffsetCount(float rawProgress) {
        // scale is screen width over 720. The divisor equals 611.6·scale, so progress 0 gives a
        // curve input of 1, and at 720 px progress 305.8 gives 0.5. The result is 90 plus 30 times
        // the curve value, truncated.
        double scale = DisplayUtil.getScreenWidth() / 720.0;
        return (int) (ImageUtils.cubicBezier(0.0, 1.0, 0.0, 0.166666, 1.0, 0.2, 1.0, 0.0,
                1.0 - rawProgress / (206.3 * scale - scale * -405.3)) * 30.0) + 90;
    }

    public static float easeScaleAmount(float p) {
        double scale = DisplayUtil.getScreenWidth() / 720.0;
        // Uses the same curve and range as easeOffsetCount, mapped to 0.75 + 0.25·curve.
        return (float) (ImageUtils.cubicBezier(0.0, 1.0, 0.0, 0.166666, 1.0, 0.2, 1.0, 0.0,
                1.0 - p / (206.3 * scale - scale * -405.3)) * 0.25 + 0.75);
    }

    public static int easeStepCount(float rawProgress) {
        double scale = DisplayUtil.getScreenWidth() / 720.0;
        // The divisor equals 408·scale, so at 720 px progress 204 gives a curve input of 0.5. The
        // result is 30 times the curve value, truncated toward zero.
        return (int) (ImageUtils.cubicBezier(0.0, 1.0, 0.0, 0.733333, 1.0, 0.566666, 1.0, 0.0,
                1.0 - rawProgress / (scale * 614.3 - 206.3 * scale)) * 30.0);
    }

    public static float easeFadeAmount(float rawProgress) {
        double scale = DisplayUtil.getScreenWidth() / 720.0;
        // Uses the easeStepCount curve with control values cut to five digits, returned as 0.25 −
        // 0.25·curve.
        return (float) (0.25 - ImageUtils.cubicBezier(0.0, 1.0, 0.0, 0.73333, 1.0, 0.56666, 1.0, 0.0,
                1.0 - rawProgress / (scale * 614.3 - 206.3 * scale)) * 0.25);
    }

    // 根据普通列表 和 VIP ，去掉VIP  保持顺序
    public List<HomeToonItem> filterAvailable(int groupId,
                                              List<HomeToonItem> homeToonItems) {
        // Keeps, in input order, items of groupId whose pro flag is 0. Type 1 is matched by resId
        // in the group's cartoonItem list, types 2 and 4 are matched by group and id in the mix
        // and animate configs, and other types are dropped.
        List<HomeToonItem> filteredList = new ArrayList<>();
        CartoonGroup group = BitmapProcessor.instance.getGroup(groupId);
        // The animate and mix lists are loaded only when they are null or empty.
        if (AnimateItemManager.instance.animateItems == null ||
                AnimateItemManager.instance.animateItems.size() == 0) {
            AnimateItemManager.instance.loadAnimateItems();
        }
        List<AnimateItem> items = AnimateItemManager.instance.animateItems;
        if (MixConfigManager.instance.mixItems == null ||
                MixConfigManager.instance.mixItems.size() == 0) {
            MixConfigManager.instance.loadMixItems();
        }
        List<MixItem> mixItems = MixConfigManager.instance.mixItems;
        for (int i = 0; i < homeToonItems.size(); i++) {
            if (homeToonItems.get(i).type == 1) {
                // An item that matches several entries is added once per match.
                for (int m = 0; m < group.cartoonItem.size(); m++) {
                    if (homeToonItems.get(i).id == group.cartoonItem.get(m).resId) {
                        if (group.cartoonItem.get(m).pro == 0) { //  非VIP
                            filteredList.add(homeToonItems.get(i));
                        }
                    }
                }
            } else if (homeToonItems.get(i).type == 2) { // mixItem
                for (int m = 0; m < mixItems.size(); m++) {
                    if (mixItems.get(m).cartoonGroupId == groupId) { // 匹配组
                        if (homeToonItems.get(i).id == mixItems.get(m).id) { // 匹配id
                            if (mixItems.get(m).pro == 0) { //  非VIP
                                filteredList.add(homeToonItems.get(i));
                            }
                        }
                    }
                }
            } else if (homeToonItems.get(i).type == 4) { // animateItem
                for (int m = 0; m < items.size(); m++) {
                    if (items.get(m).cartoonGroupId == groupId) { // 匹配组
                        if (homeToonItems.get(i).id == items.get(m).id) { // 匹配id
                            if (items.get(m).pro == 0) { //  免费的item
                                filteredList.add(homeToonItems.get(i));
                            }
                        }
                    }
                }
            }

        }
        return filteredList;
    }

}
