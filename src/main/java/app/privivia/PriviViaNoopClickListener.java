/*
 * Shared, stateless click listener whose onClick does nothing, used to take clicks on a view
 * without any effect.
 */
package app.privivia;

import android.view.View;

public final class PriviViaNoopClickListener implements View.OnClickListener {

    public static final PriviViaNoopClickListener INSTANCE = new PriviViaNoopClickListener();

    @Override
    public void onClick(View it) {
    }
}
