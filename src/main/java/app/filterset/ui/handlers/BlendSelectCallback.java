package app.filterset.ui.handlers;

import com.garviria.filterset.activity.TestBlendActivity;
import com.garviria.filterset.adapter.ModuleFSBlendAdapter;

/**
 * The list's callback: the item click listener reads activity from it.
 */
public final class BlendSelectCallback implements ModuleFSBlendAdapter.Callback {
    public final TestBlendActivity activity;

    public BlendSelectCallback(TestBlendActivity activity) {
        this.activity = activity;
    }
}
