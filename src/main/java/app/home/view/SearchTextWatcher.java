/*
 * Keeps RenmeTiaSearchView's searchKeyword buffer in step with the input field and shows the clear
 * button only while there is text. EvvitoSearchResultHandler appends hot words to that same buffer
 * and writes it back with setText, which triggers this watcher again.
 */
package app.home.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calvinia.cartoon.R;

import app.util.ToastUtil;

public class SearchTextWatcher implements TextWatcher {
    public final RenmeTiaSearchView searchView;

    public SearchTextWatcher(RenmeTiaSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The buffer is replaced, not edited, so after any change it holds exactly the field's
        // full text.
        searchView.searchKeyword = new StringBuilder(s.toString());
        // At 100 or more characters the limit toast shows on every further change, and the text
        // itself is not cut.
        if (searchView.searchKeyword.toString().length() >= 100) {
            ToastUtil.showToast(searchView.context.getString(R.string.character_limit_of_search));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            searchView.binding.clearButton.setVisibility(View.VISIBLE);
        } else {
            searchView.binding.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
