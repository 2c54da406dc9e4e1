package modules.app.main.feature.ar.video;

import android.view.View;

/**
 * Swallows taps on the plain video so they do not reach the views below.
 */
public class PlainTouchClickListener implements View.OnClickListener {
    public static final PlainTouchClickListener INSTANCE = new PlainTouchClickListener();

    @Override
    public void onClick(View v) {
    }
}
