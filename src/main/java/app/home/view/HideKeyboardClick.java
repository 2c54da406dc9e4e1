/*
 * On click, hides the soft keyboard attached to the search view's window.
 */
package app.home.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/* compiled from: lambda */
public final class HideKeyboardClick implements View.OnClickListener {
    public final RenmeTiaSearchView searchView;

    public HideKeyboardClick(RenmeTiaSearchView renmeTiaSearchView) {
        this.searchView = renmeTiaSearchView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The root's window token
        // picks the window, and flags 0 place no condition on hiding.
        RenmeTiaSearchView renmeTiaSearchView = this.searchView;
        ((InputMethodManager) renmeTiaSearchView.context.getSystemService("input_method")).hideSoftInputFromWindow(renmeTiaSearchView.binding.root.getWindowToken(), 0);
    }
}
