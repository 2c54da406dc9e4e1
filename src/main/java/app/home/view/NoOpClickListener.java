package app.home.view;

import android.view.View;

// A view click listener that does nothing.
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Shared instance for swallowing clicks without allocating a new listener.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(final View view) {
    }
}
