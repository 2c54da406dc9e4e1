/*
 * Moves the home header and the mode bar up together with the list. On each scroll it clamps the
 * list offset to the header's collapse limit and translates both views. Once the header is fully
 * collapsed it pins the mode bar with an opaque background. It then resizes the list layout so the
 * list follows the moved bar. Scrolling while the main pager is on any page other than index 3 is
 * stopped before any of this.
 */
package app.home.view;

import android.os.Build;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ParallaxScrollListener extends RecyclerView.OnScrollListener {
    public final RenmeTiaPage owner;

    public ParallaxScrollListener(RenmeTiaPage owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // computeVerticalScrollOffset gives the list's total scroll distance rather than this
        // event's dy, so every position below comes from the absolute offset.
        int scrollY = recyclerView.computeVerticalScrollOffset();
        if (owner.homeBinding.mainPager.getCurrentItem() != 3) {
            recyclerView.stopScroll();
            return;
        }
        RenmeTiaPage.updateScrollOffset(owner, scrollY);

        owner.onListScrolled(scrollY);
        // Worked example: offset 120 gives -120. With header top 40 and header height 200 the
        // limit is -240, so -120 is kept, while offset 300 gives -300 and is clamped to -240.
        int tmpTopMargin = Math.min(-scrollY, 0);

        // 防止上滑到尽头后仍在继续上滑。
        int maxTopMargin = -(owner.homeBinding.headerContainer.getTop() + owner.homeBinding.headerLayout.getHeight());
        tmpTopMargin = Math.max(tmpTopMargin, maxTopMargin);
        owner.homeBinding.headerContainer.setTranslationY(tmpTopMargin);
        owner.pageBinding.content.modeBar.setTranslationY(tmpTopMargin);
        owner.onHeaderOffsetChanged(tmpTopMargin);

        // 控制模式管理栏吸顶。
        if (tmpTopMargin == -(owner.homeBinding.headerContainer.getTop() + owner.homeBinding.headerLayout.getHeight())) {
            // Opaque when the header is fully collapsed and fully transparent otherwise; both
            // colors share the same RGB.
            owner.pageBinding.content.modeBar.setBackgroundColor(0xfffafafa);
        } else {
            owner.pageBinding.content.modeBar.setBackgroundColor(0x00fafafa);
        }

        // Copying the current params keeps the width. topMargin puts the list just under the moved
        // bar, and height grows by the same amount the header moved up.
        RelativeLayout.LayoutParams listVGLp = new RelativeLayout.LayoutParams(owner.pageBinding.content.listLayout.getLayoutParams());
        listVGLp.topMargin = owner.pageBinding.content.modeBar.getTop() + owner.pageBinding.content.modeBar.getHeight() + tmpTopMargin;
        listVGLp.height = owner.listHeight - tmpTopMargin;
        owner.pageBinding.content.listLayout.setLayoutParams(listVGLp);

        // 红米机型额外扣除底部导航栏的高度差。
        String brand = Build.BRAND;
        if (brand != null && brand.equalsIgnoreCase("redmi")) {
            // On the checked brand, when the header is fully collapsed, the bar and the list shift
            // further up by the root height minus the bottom bar height, and the list grows by
            // that amount.
            int pBottomNavHeight = owner.rootHeight - owner.homeBinding.bottomBar.getHeight();
            if (tmpTopMargin == -(owner.homeBinding.headerContainer.getTop() + owner.homeBinding.headerLayout.getHeight())) {
                owner.pageBinding.content.modeBar.setTranslationY(tmpTopMargin - pBottomNavHeight);

                RelativeLayout.LayoutParams listSRLlp = new RelativeLayout.LayoutParams(owner.pageBinding.content.listLayout.getLayoutParams());
                listSRLlp.topMargin = owner.pageBinding.content.modeBar.getTop() + owner.pageBinding.content.modeBar.getHeight()
                        + tmpTopMargin - pBottomNavHeight;
                listSRLlp.height = owner.listHeight - tmpTopMargin + pBottomNavHeight;
                owner.pageBinding.content.listLayout.setLayoutParams(listSRLlp);
            }
        }
    }
}
