/*
 * Single shared click listener with no state. Each click reads the art activity's static state and
 * submits the shared ArtEmptyTask to ThreadUtil's executor.
 */
package app.filter.listener;

import android.view.View;

import com.garviria.filterset.activity.TestArtActivity;

import app.util.ThreadUtil;

public final class ArtClickListener implements View.OnClickListener {
    
    /**
     * Built once in the static initializer, so every view given this listener shares the same
     * object.
     */
    public static final ArtClickListener INSTANCE;
    
    @Override
    public final void onClick(final View view) {
        int state = TestArtActivity.state;
        ThreadUtil.executor.execute(ArtEmptyTask.INSTANCE);
    }
    
    static {
        INSTANCE = new ArtClickListener();
    }
}
