/*
 * Reaches the FaceMixAlbumActivity through a MixAlbumHolder's outer group and outer item. It then
 * tells the album adapter and then the mix adapter that all their data changed, which forces a
 * full rebind of both lists.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

public final class NotifyAdaptersTask implements Runnable {
    public final FaceMixAlbumActivity.MixItem.MixGroup.MixAlbumHolder holder;

    @Override
    public final void run() {
        FaceMixAlbumActivity.MixItem.MixGroup.MixAlbumHolder mixAlbumHolder = holder;
        mixAlbumHolder.outerGroup.outerItem.activity.albumAdapter.notifyDataSetChanged();
        mixAlbumHolder.outerGroup.outerItem.activity.mixAdapter.notifyDataSetChanged();
    }

    public NotifyAdaptersTask(FaceMixAlbumActivity.MixItem.MixGroup.MixAlbumHolder holder) {
        this.holder = holder;
    }
}
