package app.filterset.ui.handlers;

import com.garviria.filterset.activity.TestGlitchActivity;
import com.garviria.filterset.adapter.ModuleFSGlitchAdapter;

/**
 * The list's callback: the item click listener reads activity from it.
 */
public final class GlitchSelectCallback implements ModuleFSGlitchAdapter.Callback {
    public final TestGlitchActivity activity;

    public GlitchSelectCallback(TestGlitchActivity activity) {
        this.activity = activity;
    }
}
