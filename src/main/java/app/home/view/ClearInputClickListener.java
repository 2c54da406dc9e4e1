/*
 * Empties the search panel's input box and its keyword buffer on click; the buffer is cleared in
 * place, keeping the same builder instance.
 */
package app.home.view;

import android.view.View;

/**
 * 清除输入点击监听器
 */
public final class ClearInputClickListener implements View.OnClickListener {
    public final SearchPanel owner;

    @Override
    public final void onClick(View v) {
        // 更新UI
        owner.binding.searchInput.setText("");
        // 清空变量
        StringBuilder sb = owner.searchKeyword;
        sb.delete(0, sb.length());
    }

    public ClearInputClickListener(SearchPanel panel) {
        this.owner = panel;
    }

}
