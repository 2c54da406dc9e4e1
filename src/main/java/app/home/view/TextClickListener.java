/*
 * Passes the page's current search keyword, as a string, to its search listener when clicked; it
 * does nothing if no listener is set.
 */
package app.home.view;

import android.view.View;

public final class TextClickListener implements View.OnClickListener {
    public final RenmeTiaPage outer;

    public TextClickListener(RenmeTiaPage panel) {
        this.outer = panel;
    }

    @Override
    public final void onClick(View v) {
        if (this.outer.searchListener != null) {
            this.outer.searchListener.onSearch(this.outer.searchKeyword.toString());
        }
    }
}
