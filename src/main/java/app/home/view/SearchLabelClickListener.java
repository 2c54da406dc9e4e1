/*
 * On click, passes its fixed label text to the label view's result callback.
 */
package app.home.view;

import android.view.View;

import app.util.ResultCallback;
import com.calvinia.cartoon.view.RenmeTiaSearchLabelView;

/* compiled from: lambda */
public final class SearchLabelClickListener implements View.OnClickListener {
    public final RenmeTiaSearchLabelView labelView;
    public final String label;

    public SearchLabelClickListener(RenmeTiaSearchLabelView renmeTiaSearchLabelView, String label) {
        this.labelView = renmeTiaSearchLabelView;
        this.label = label;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback is read at click time, so one set after this listener was built is still
        // used. A null callback makes the click do nothing.
        ResultCallback<String> callback = this.labelView.callBack;
        if (callback != null) {
            callback.onResult(this.label);
        }
    }
}
