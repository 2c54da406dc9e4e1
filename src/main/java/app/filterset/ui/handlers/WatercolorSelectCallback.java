package app.filterset.ui.handlers;

import com.garviria.filterset.activity.TestWatercolorActivity;
import com.garviria.filterset.adapter.ModuleFSWatercolorAdapter;

/**
 * The list's callback: the item click listener reads activity from it.
 */
public final class WatercolorSelectCallback implements ModuleFSWatercolorAdapter.Callback {
    public final TestWatercolorActivity activity;

    public WatercolorSelectCallback(TestWatercolorActivity activity) {
        this.activity = activity;
    }
}
