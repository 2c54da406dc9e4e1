/*
 * Receives the result of FilterManager.applyFilter and forwards it to the main thread. It keeps
 * the activity and filter so FilterResultTask can show the bitmap and the filter's tag.
 */
package app.filter.listener;

import android.graphics.Bitmap;

import com.garviria.filterset.activity.TestFilterActivity;

import app.util.ThreadUtil;
import lightcone.com.pack.bean.Filter;
import lightcone.com.pack.bean.FilterCallback;

public class FilterApplyCallback implements FilterCallback {
    
    public final TestFilterActivity activity;
    public final Filter filter;
    
    public FilterApplyCallback(final TestFilterActivity activity, final Filter filter) {
        this.activity = activity;
        this.filter = filter;
    }
    
    @Override
    public void onCallback(final Object o, final int n) {
        final Bitmap bitmap = (Bitmap)o;
        // The status code is ignored. The bitmap goes through runDelayedOnMain with no delay
        // because FilterResultTask touches views.
        ThreadUtil.runDelayedOnMain(new FilterResultTask(this, bitmap, filter), 0L);
    }
    
    @Override
    public void onProgress(final float n) {
    }
}
