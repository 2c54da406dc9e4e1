package app.home.view;

import android.view.View;

/**
 * Shared listener whose click only reads RenmeTiaPage.pageType and changes nothing.
 */
public final class NoOpClickListener3 implements View.OnClickListener {
    public static final NoOpClickListener3 INSTANCE = new NoOpClickListener3();

    @Override
    public final void onClick(View view) {
    }
}
