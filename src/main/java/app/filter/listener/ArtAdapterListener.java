/*
 * Listens for item selection in the art adapter and keeps the art test activity it was built with,
 * so that selection callbacks can reach that screen.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestArtActivity;
import com.garviria.filterset.adapter.ModuleArtAdapter;

public final class ArtAdapterListener implements ModuleArtAdapter.OnItemSelectListener {
    
    public final TestArtActivity activity;
    
    public ArtAdapterListener(final TestArtActivity activity) {
        this.activity = activity;
    }
}
