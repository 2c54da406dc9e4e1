/*
 * Provides a single shared click listener, held in INSTANCE, whose click handler does nothing.
 */
package app.home.view;

import android.view.View;

/**
 * 空点击监听器
 */
public final class NoOpClickListener4 implements View.OnClickListener {
    public static final NoOpClickListener4 INSTANCE;

    static {
        INSTANCE = new NoOpClickListener4();
    }

    @Override
    public final void onClick(View v) {
        // 仅读取静态字段，无其他操作
    }
}
