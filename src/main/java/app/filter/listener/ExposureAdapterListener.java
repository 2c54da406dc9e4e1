/*
 * Listens for item selection in the exposure adapter and keeps the exposure test activity it was
 * built with, so that callbacks can reach that screen.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestExposureActivity;
import com.garviria.filterset.adapter.ModuleFSExposureAdapter;

public final class ExposureAdapterListener implements ModuleFSExposureAdapter.OnItemSelectListener {
    
    public final TestExposureActivity activity;
    
    public ExposureAdapterListener(final TestExposureActivity activity) {
        this.activity = activity;
    }
}
