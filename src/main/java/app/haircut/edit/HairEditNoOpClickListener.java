package app.haircut.edit;

import android.view.View;

/**
 * Stateless, so one shared INSTANCE serves every view; a click changes nothing.
 */
public final class HairEditNoOpClickListener implements View.OnClickListener {
    public static final HairEditNoOpClickListener INSTANCE = new HairEditNoOpClickListener();

    @Override
    public final void onClick(final View view) {
    }
}
