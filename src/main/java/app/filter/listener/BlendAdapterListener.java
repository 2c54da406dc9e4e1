/*
 * Listens for item selection in the blend adapter and keeps the blend test activity it was built
 * with, so that callbacks can reach that screen.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestBlendActivity;
import com.garviria.filterset.adapter.ModuleFSBlendAdapter;

public class BlendAdapterListener implements ModuleFSBlendAdapter.OnItemSelectListener {
    
    public final TestBlendActivity activity;
    
    public BlendAdapterListener(final TestBlendActivity activity) {
        this.activity = activity;
    }
}
