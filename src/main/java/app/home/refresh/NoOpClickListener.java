package app.home.refresh;

import android.view.View;

/**
 * Shared stateless listener; attaching it makes a view take clicks and do nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Consumes the click without any action.
    }
}
