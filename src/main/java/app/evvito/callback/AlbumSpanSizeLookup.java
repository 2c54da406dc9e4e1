/*
 * Tells the album grid how many of its four spans each position takes, by view type. Type 0 takes
 * one cell, types 1 and 2 fill a whole row, and any other type falls back to one cell.
 */
package app.evvito.callback;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

public class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final EvviToAlbumActivity activity;

    public AlbumSpanSizeLookup(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        int type = activity.photoAdapter.getItemViewType(position);
        if (type == 0) {
            return 1;
        } else if (type == 1) {
            return 4;
        } else if (type == 2) {
            return 4;
        }
        return 1;
    }

}
