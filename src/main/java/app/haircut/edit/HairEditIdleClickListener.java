/*
 * Shared click listener that does nothing, so a view it is set on takes taps without any action.
 */
package app.haircut.edit;

import android.view.View;

public final class HairEditIdleClickListener implements View.OnClickListener {
    public static final HairEditIdleClickListener INSTANCE = new HairEditIdleClickListener();

    @Override
    public final void onClick(final View view) {
    }
}
