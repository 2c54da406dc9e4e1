/*
 * Makes adapter view types 1 and 2 fill a whole row of four spans, while type 0 and any other type
 * take a single cell.
 */
package app.album.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvinia.cartoon.feature.album.AlbumActivity;

public class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AlbumActivity activity;
    public AlbumSpanSizeLookup(AlbumActivity activity) {
        this.activity = activity;
    }
    @Override
    public int getSpanSize(int position) {
        // Asks the activity's adapter for the type on each call, so span sizes follow whatever the
        // adapter reports now.
        int type = activity.photoAdapter.getItemViewType(position);
        if (type == 0) {
            return 1;
        } else if (type == 1){
            return 4;
        } else if (type == 2) {
            return 4;
        }
        return 1;
    }
}
