/*
 * Maps a list of Long ids to the home toon items from ToonCategoryManager, keeping the ids' order
 * and dropping repeated items. It then gives the result to the toon page adapter and marks the
 * page loaded. A null or empty id list leaves the page untouched.
 */
package app.home.refresh;

import app.manager.ToonCategoryManager;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ToonListApplyTask implements Runnable {
    public final ToonListCallback callback;
    public final List ids;

    public ToonListApplyTask(ToonListCallback toonListCallback, List list) {
        this.callback = toonListCallback;
        this.ids = list;
    }

    @Override
    public final void run() {
        if (ids != null && ids.size() != 0) {
            List<HomeToonItem> allItems = ToonCategoryManager.getInstance().getHomeToonItems();
            // Keeps the order of the ids and drops duplicates
            Set set = new LinkedHashSet<>();
            // Each element must be a Long, or this loop throws ClassCastException.
            for (Long id : (List<Long>) ids) {
                for (HomeToonItem item : allItems) {
                    // Every item with a matching id is added, so ids with no match add nothing; a
                    // repeated id adds no new item because the set already holds it.
                    if (id.longValue() == item.id) {
                        set.add(item);
                    }
                }
            }
            ArrayList items = new ArrayList<>(set);
            callback.activity.toonPage.adapter.setDataList(items);
            callback.activity.toonPage.loadState.onLoaded();
        }
    }
}
