/*
 * Turns a list of item ids into the matching home toon items from ToonCategoryManager and gives
 * them to the recent adapter of the owner's home view. It is posted by HomeToonListCallback, and a
 * null or empty id list leaves the adapter untouched.
 */
package app.home.view;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.manager.ToonCategoryManager;

public final class HomeToonFavoriteUpdater implements Runnable {
    public final HomeToonListCallback owner;
    public final List ids;

    public HomeToonFavoriteUpdater(HomeToonListCallback owner, List ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public final void run() {
        List aIds = this.ids;
        Objects.requireNonNull(owner);
        if (aIds == null || aIds.size() == 0) {
            return;
        }

        List<HomeToonItem> allItems = ToonCategoryManager.getInstance().getItems();
        Set<HomeToonItem> resultSet = new LinkedHashSet<>();
        // Each element must be a Long or the loop throws ClassCastException. Results follow the
        // order of ids, and the LinkedHashSet drops repeats, so ids [7, 3, 7] give item 7 then
        // item 3. The scan costs ids times items comparisons.
        for (Long id : (List<Long>) aIds) {
            for (HomeToonItem item : allItems) {
                if (id == item.id) {
                    resultSet.add(item);
                }
            }
        }
        List<HomeToonItem> resultList = new ArrayList<>(resultSet);
        owner.homeView.recentAdapter.setDataList(resultList);
    }
}
