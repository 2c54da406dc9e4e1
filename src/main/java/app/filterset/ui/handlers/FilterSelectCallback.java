package app.filterset.ui.handlers;

import com.garviria.filterset.activity.TestFilterActivity;
import com.garviria.filterset.adapter.ModuleFSFilterAdapter;

/**
 * The list's callback: the item click listener reads activity from it.
 */
public final class FilterSelectCallback implements ModuleFSFilterAdapter.Callback {
    public final TestFilterActivity activity;

    public FilterSelectCallback(TestFilterActivity activity) {
        this.activity = activity;
    }
}
