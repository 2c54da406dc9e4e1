/*
 * Click handler that closes the given web detail screen by finishing its activity, whatever view
 * was clicked.
 */
package app.setting;

import android.view.View;

import com.calvinia.cartoon.feature.setting.WebDetailActivity;

public class CloseClickListener implements View.OnClickListener{
    public final WebDetailActivity activity;
    public CloseClickListener(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
