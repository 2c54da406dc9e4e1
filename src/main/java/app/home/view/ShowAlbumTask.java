/*
 * Runnable that makes the recent tab's background visible on the host reached through the callback
 * it holds.
 */
package app.home.view;

import android.view.View;

// Shows the recent tab's empty state.
public final class ShowAlbumTask implements Runnable {
    public final EmptyListCallback albumPage;

    public ShowAlbumTask(final EmptyListCallback albumPage) {
        this.albumPage = albumPage;
    }

    @Override
    public final void run() {
        this.albumPage.host.recentTab.binding.background.setVisibility(View.VISIBLE);
    }
}
