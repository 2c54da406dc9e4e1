/*
 * If the celebs tab is selected, this refreshes the celebs list, resets the adapter to the
 * activity's data list and redraws every item. With any other tab selected it does nothing.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

public final class RefreshAlbumListTask implements Runnable {
    public final AlbumActivity activity;

    public RefreshAlbumListTask(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (activity.binding.celebsTab.isSelected()) {
            activity.binding.celebsList.refresh();
            activity.adapter.setDataList(activity.dataList);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
