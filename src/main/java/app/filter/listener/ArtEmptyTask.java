/*
 * Runnable with no state, kept as one shared instance. Its run reads the art activity's static
 * state value and then returns.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestArtActivity;

public final class ArtEmptyTask implements Runnable {
    
    public static final ArtEmptyTask INSTANCE;
    
    @Override
    public final void run() {
        int state = TestArtActivity.state;
    }
    
    static {
        INSTANCE = new ArtEmptyTask();
    }
}
