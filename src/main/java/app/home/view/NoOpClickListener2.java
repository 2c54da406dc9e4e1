/*
 * Shared stateless instance; setting it on a view makes that view clickable without anything
 * happening on a tap.
 */
package app.home.view;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(View view) {
        // 仅拦截点击，不做处理。
    }
}
