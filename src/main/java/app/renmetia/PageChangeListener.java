/*
 * ViewPager2 page callback that keeps the tab bar and recycler in step with the selected page and
 * closes the soft keyboard on each page change.
 */
package app.renmetia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager2.widget.ViewPager2;

import app.edit.util.ImageUtils;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final FaceMixAlbumActivity activity;

    public PageChangeListener(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabBar.setSelectPosition(position);
        // Scrolls the activity's recycler toward the item at the selected position, passing the
        // flag true through to ImageUtils.scrollToCenter.
        ImageUtils.scrollToCenter(activity.binding.recycler, position, true);
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the search input's window token, so a keyboard opened for search closes when
        // the user moves to another page.
        inputMethodManager.hideSoftInputFromWindow(activity.binding.searchInput.getWindowToken(), 0);
    }
}
