package app.home.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades the projects header out as the list scrolls up (gone under alpha 0.13) and back in at the
 * top.
 */
public final class HomeScrollListener extends RecyclerView.OnScrollListener {
    public final HomeProjectsView view;

    public HomeScrollListener(HomeProjectsView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int offset = recyclerView.computeVerticalScrollOffset();
        float fadeDistance = Math.max(1, view.thumbHeight);
        float alpha = 1f - Math.min(offset, fadeDistance) / fadeDistance;
        view.binding.footer.setAlpha(alpha);
        view.updateMaskVisibility(dy);
    }
}
