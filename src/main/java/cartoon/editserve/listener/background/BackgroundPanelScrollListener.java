/*
 * Keeps the background panel informed of which item sits in the middle of the visible list while
 * it scrolls.
 */
package cartoon.editserve.listener.background;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundPanel;

public class BackgroundPanelScrollListener extends RecyclerView.OnScrollListener {
    public final EditServerBackgroundPanel panel;

    public BackgroundPanelScrollListener(EditServerBackgroundPanel panel) {
        super();
        this.panel = panel;
    }

    // Reports the item midway between the first and last visible positions.
    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        int findFirstVisibleItemPosition = ((LinearLayoutManager) panel.binding.rvBackground.getLayoutManager())
                .findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = ((LinearLayoutManager) panel.binding.rvBackground.getLayoutManager()).findLastVisibleItemPosition();
        // The midpoint is rounded up: first 3 and last 8 give 5.5, which is reported as 6. With
        // nothing visible both positions are -1, so -1 is passed on.
        panel.updateCenterPosition((int) Math.ceil((findFirstVisibleItemPosition + findLastVisibleItemPosition) / 2.0F));
    }
}
