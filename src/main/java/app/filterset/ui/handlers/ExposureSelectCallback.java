package app.filterset.ui.handlers;

import com.garviria.filterset.activity.TestExposureActivity;
import com.garviria.filterset.adapter.ModuleFSExposureAdapter;

/**
 * The list's callback: the item click listener reads activity from it.
 */
public final class ExposureSelectCallback implements ModuleFSExposureAdapter.Callback {
    public final TestExposureActivity activity;

    public ExposureSelectCallback(TestExposureActivity activity) {
        this.activity = activity;
    }
}
