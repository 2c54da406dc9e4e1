/*
 * Listens for item selection in the glitch adapter and keeps the glitch test activity it was built
 * with, so that callbacks can reach that screen.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestGlitchActivity;
import com.garviria.filterset.adapter.ModuleFSGlitchAdapter;

public final class GlitchAdapterListener implements ModuleFSGlitchAdapter.OnItemSelectListener {
    
    public final TestGlitchActivity activity;
    
    public GlitchAdapterListener(final TestGlitchActivity activity) {
        this.activity = activity;
    }
}
