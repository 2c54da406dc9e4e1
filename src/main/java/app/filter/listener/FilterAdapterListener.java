/*
 * Listens for item selection in the filter adapter and keeps the filter test activity it was built
 * with, so that callbacks can reach that screen.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestFilterActivity;
import com.garviria.filterset.adapter.ModuleFSFilterAdapter;

public final class FilterAdapterListener implements ModuleFSFilterAdapter.OnItemSelectListener {
    
    public final TestFilterActivity activity;
    
    public FilterAdapterListener(final TestFilterActivity activity) {
        this.activity = activity;
    }
}
