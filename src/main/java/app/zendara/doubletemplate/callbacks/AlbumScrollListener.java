/*
 * On each scroll, estimates how far the album grid has scrolled from the first visible item's row,
 * height and top. It turns that into a header offset and passes it to setHeaderOffset. The offset
 * is clamped to at most zero, then raised to at least minus the list height minus the header's
 * top. In display mode 2, position 0 is the header, so rows count from the next item and the
 * adapter's headerOffset is added.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public class AlbumScrollListener extends RecyclerView.OnScrollListener {

    public final DoubleAlbumActivity activity;

    public AlbumScrollListener(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // 列表已滚动的距离，没有可见 Item 时为 0
        int minOffset = 0;

        // 获取第一个可见 Item 的位置
        int firstVisibleItemPosition = activity.layoutManager.findFirstVisibleItemPosition();
        // 获取 LayoutManager 中第一个可见的 View
        View firstVisibleView = activity.layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleView != null) {
            // 获取第一个可见 Item 的高度
            int firstVisibleItemHeight = firstVisibleView.getHeight();

            // 计算行数
            int row;

            // Example: span 4, item height 100, SPACING 10, mode 2, first visible position 9,
            // headerOffset 50 and top -30. The position becomes 8 and the row 2, so the scrolled
            // distance is 110*2 + 50 + 30 = 300.
            if(activity.adapter.displayMode == 2 && firstVisibleItemPosition > 0) {
                int offset = activity.adapter.headerOffset;
                firstVisibleItemPosition -= 1;
                row = firstVisibleItemPosition / activity.layoutManager.getSpanCount();
                minOffset = (firstVisibleItemHeight + DoubleAlbumActivity.SPACING) * row + offset - firstVisibleView.getTop();
            } else {
                // This branch also covers mode 2 when the header itself is first visible; it then
                // counts from row 0 with no headerOffset.
                row = firstVisibleItemPosition / activity.layoutManager.getSpanCount();
                minOffset = (firstVisibleItemHeight + DoubleAlbumActivity.SPACING) * row - firstVisibleView.getTop();
            }
        }

        // 计算最小值和最大值
        minOffset = -(activity.binding.header.getTop() + minOffset);
        // Any positive value is cut to 0 before the lower bound is applied.
        minOffset = Math.min(minOffset, 0);
        int maxOffset = -activity.binding.header.getTop();
        // The value passed on is the larger of the clamped offset and the negated list height
        // minus the header's top.
        maxOffset = Math.max(minOffset, -activity.binding.recyclerView.getHeight() + maxOffset);

        activity.setHeaderOffset(maxOffset);
    }
}
