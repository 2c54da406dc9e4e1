/*
 * A shared click listener whose onClick does nothing; its single static instance can be set on any
 * view.
 */
package app.privivia;

import android.view.View;

public final class TestPriviViaClickListener implements View.OnClickListener {
    public static final TestPriviViaClickListener instance = new TestPriviViaClickListener();

    public final void onClick(View view) {
    }
}
