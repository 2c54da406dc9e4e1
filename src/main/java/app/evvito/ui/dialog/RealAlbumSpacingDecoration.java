package app.evvito.ui.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.evvito.dialog.EvviToRealAlbumDialog;

import app.util.DisplayUtil;

/**
 * 相当于
 * recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
 *             @Override
 *             public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
 *                 super.getItemOffsets(outRect, view, parent, state);
 *                 int adapterPosition = parent.getChildAdapterPosition(view);
 *                 outRect.right = DisplayUtil.dpToPx(photos!=null && adapterPosition == photos.size()-1 ? 7:2);
 *             }
 *         });
 */
public class RealAlbumSpacingDecoration extends RecyclerView.ItemDecoration {
    public final EvviToRealAlbumDialog dialog;


    public RealAlbumSpacingDecoration(EvviToRealAlbumDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getChildAdapterPosition returns NO_POSITION (-1) for a view with no valid adapter
        // position.
        int adapterPosition = parent.getChildAdapterPosition(view);
        // The last photo gets 7dp on the right, all others 2dp; e.g. with 5 photos only position 4
        // gets 7dp. A null list gives 2dp everywhere.
        outRect.right = DisplayUtil.dpToPx(dialog.photos != null && adapterPosition == dialog.photos.size() - 1 ? 7.0F : 2.0F);
    }
}
