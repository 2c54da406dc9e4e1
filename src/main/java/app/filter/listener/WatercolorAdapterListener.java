/*
 * Listens for item selection in the watercolor adapter and keeps the watercolor test activity it
 * was built with, so that callbacks can reach that screen.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestWatercolorActivity;
import com.garviria.filterset.adapter.ModuleFSWatercolorAdapter;

public final class WatercolorAdapterListener implements ModuleFSWatercolorAdapter.OnItemSelectListener {
    
    public final TestWatercolorActivity activity;
    
    public WatercolorAdapterListener(final TestWatercolorActivity activity) {
        this.activity = activity;
    }
}
