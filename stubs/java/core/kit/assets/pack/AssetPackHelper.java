/* Stand-in for the maker's Play Asset Delivery helper (not served by any registry): a pack counts as ready once requested; the request posts DoneEvent on the EventBus. */
package core.kit.assets.pack;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import core.kit.assets.event.DoneEvent;

public class AssetPackHelper {
    public static final Set<String> readyPacks = Collections.synchronizedSet(new HashSet<>());

    public static boolean isAssetPackReady(String packName) {
        return readyPacks.contains(packName);
    }

    public static void markAssetPackReady(String packName) {
        readyPacks.add(packName);
    }

    /**
     * Fetches the pack; here it is ready at once and DoneEvent is posted.
     */
    public static void requestAssetPack(String packName) {
        markAssetPackReady(packName);
        EventBus.getDefault().post(new DoneEvent(packName));
    }
}
