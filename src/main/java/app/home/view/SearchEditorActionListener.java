/*
 * Handles the keyboard's search action on the RenmeTia page. It hides the soft keyboard and passes
 * the current searchKeyword text to the page's searchListener when one is set.
 */
package app.home.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final RenmeTiaPage searchView;

    public SearchEditorActionListener(RenmeTiaPage searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 判断actionId是否是搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) searchView.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // The editor's own window token is used, so the keyboard tied to this field is the one
            // hidden.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (searchView.searchListener != null)
                searchView.searchListener.onSearch(searchView.searchKeyword.toString());
        }
        // Returning false, even after a search, does not mark the action as consumed; actions
        // other than search are ignored here.
        return false;
    }
}
