/*
 * Keeps the shared header in step with the ViewPager2 page that becomes selected, using the
 * per-page offsets stored on RenmeTiaPage.
 */
package app.home.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager2.widget.ViewPager2;

import app.edit.util.ImageUtils;

// Called when a new page is selected. It updates the tab layout, moves the header to the offset stored
// for that page and hides the soft keyboard.
public class PageSwitchListener extends ViewPager2.OnPageChangeCallback {
    public final RenmeTiaPage page;

    @Override
    public void onPageSelected(int position) {
        this.page.tabIndicator.setSelectPosition(position);
        ImageUtils.selectTab(this.page.binding.tabLayout, position, true);
        int newViewOffset;
        // Only positions 0 to 4 have a stored offset. Any other position is treated as offset 0.
        switch (position) {
            case 0:
                newViewOffset = this.page.pageOffset0;
                break;
            case 1:
                newViewOffset = this.page.pageOffset1;
                break;
            case 2:
                newViewOffset = this.page.pageOffset2;
                break;
            case 3:
                newViewOffset = this.page.pageOffset3;
                break;
            case 4:
                newViewOffset = this.page.pageOffset4;
                break;
            default:
                newViewOffset = 0;
                break;
        }
        // The header's translation is clamped between 0 and minus (refresh layout height plus
        // header top). With offset 250, height 200 and top 0, this gives max(-250, -200) = -200. A
        // negative stored offset gives 0.
        int offset = Math.min(-newViewOffset, 0);
        int top = this.page.binding.headerLayout.getTop();
        offset = Math.max(offset, -(this.page.binding.refreshLayout.getHeight() + top));
        this.page.binding.headerLayout.setTranslationY((float) offset);
        // setHeaderOffset receives the unclamped stored offset, while onHeaderMoved receives the
        // clamped translation actually applied.
        this.page.setHeaderOffset(newViewOffset);
        this.page.onHeaderMoved((float) offset);

        // The soft keyboard is hidden through the root view's window token on every page change.
        InputMethodManager imm = (InputMethodManager) this.page.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.page.binding.root.getWindowToken(), 0);
    }

    public PageSwitchListener(RenmeTiaPage page) {
        super();
        this.page = page;
    }

}
