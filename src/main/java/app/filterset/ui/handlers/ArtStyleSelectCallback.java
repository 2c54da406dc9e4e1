package app.filterset.ui.handlers;

import com.garviria.filterset.activity.TestArtActivity;
import com.garviria.filterset.adapter.ModuleArtAdapter;

/**
 * The art list's callback: ArtStyleClickListener hands the tapped style to target.
 */
public final class ArtStyleSelectCallback implements ModuleArtAdapter.Callback {
    public final TestArtActivity target;

    public ArtStyleSelectCallback(TestArtActivity target) {
        this.target = target;
    }
}
