/*
 * Runnable that applies one filter to the activity's source bitmap with the current intensity and
 * opacity. The result is routed through FilterApplyCallback.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestFilterActivity;

import core.data.FilterManager;
import lightcone.com.pack.bean.Filter;

public final class FilterApplyTask implements Runnable {
    
    public final TestFilterActivity activity;
    public final Filter filter;
    
    @Override
    public final void run() {
        // Both bars are divided by 100 and read when the task runs, so intensity 50 is passed as
        // 0.5.
        FilterManager.applyFilter(this.filter, this.activity.srcBitmap, this.activity.binding.sbIntensity.getProgress() / 100.0f, this.activity.binding.sbOpacity.getProgress() / 100.0f, new FilterApplyCallback(this.activity, this.filter));
    }
    
    public FilterApplyTask(final TestFilterActivity activity, final Filter filter) {
        this.activity = activity;
        this.filter = filter;
    }
}
