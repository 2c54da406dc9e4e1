/*
 * Spaces the photo strip on the main screen. The first item has no left gap and the rest 4dp,
 * while the last item has an 8dp right gap and the rest 4dp, so neighbours sit 8dp apart.
 */
package app.evvito.callback;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;

import app.util.DisplayUtil;

public class MainPhotoItemDecoration extends RecyclerView.ItemDecoration {
    public final EvviToMainActivity activity;

    public MainPhotoItemDecoration(EvviToMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        if(position == 0) {
            outRect.left = DisplayUtil.dpToPx(0);
        } else {
            outRect.left = DisplayUtil.dpToPx(4);
        }
        // If photoItems is null no position counts as last, so every item keeps the 4dp right gap.
        if(null != activity.photoItems && position == activity.photoItems.size() - 1) {
            outRect.right = DisplayUtil.dpToPx(8);
        } else {
            outRect.right = DisplayUtil.dpToPx(4);
        }
    }
}
