/*
 * Takes a page index result and moves the page list and the ViewPager to that index.
 */
package app.home.view;

import app.edit.util.ImageUtils;
import app.util.ResultCallback;

public class PageIndexListener implements ResultCallback<Integer> {
    public final RenmeTiaPage host;

    public PageIndexListener(RenmeTiaPage page) {
        this.host = page;
    }

    // 滚动到选中的页面并切换ViewPager
    @Override
    public void onResult(Integer index) {
        ImageUtils.scrollToPosition(this.host.pageHolder.pageList, index, true);
        // Passing false switches the ViewPager page without a smooth-scroll animation.
        this.host.pageHolder.pager.setCurrentItem(index.intValue(), false);
    }
}
