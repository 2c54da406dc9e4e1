/*
 * Non-cancelable dialog that lists the configured styles in a two-column vertical grid, with the
 * first style preselected, plus an info panel and a cancel button. The info icon, the close text
 * and a delayed runnable all call setControlsVisible, which tracks panel visibility in
 * controlsVisible and hides the panel by itself 3 seconds after showing it. The cancel button runs
 * cancelCallback and dismisses the dialog.
 */
package app.evvito.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calvinia.cartoon.databinding.DialogEvviToStyleBinding;
import com.calvinia.cartoon.feature.evvito.EvviToStyleAdapter;
import com.calvinia.cartoon.feature.evvito.bean.EvviToStyle;

import app.listener.AdjustListener;
import app.evvito.callback.EvviToConfigManager;
import app.dialog.ConfirmDialog;

import java.util.List;

public class EvviToStyleDialog extends ConfirmDialog {
    public DialogEvviToStyleBinding binding;
    public EvviToStyleAdapter adapter;

    public AdjustListener styleSelectCallback;
    public AdjustListener cancelCallback;

    /**
     * Mirrors whether llInfo and tvInfoClose are shown; setControlsVisible acts only when the
     * request differs from it.
     */
    public boolean controlsVisible = false;
    public final Runnable hideControlsRunnable =

            new HideControlsRunnable(this);


    public EvviToStyleDialog(@NonNull Context context) {
        super(context);

        binding = DialogEvviToStyleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        EvviToConfigManager configManager = EvviToConfigManager.instance;
        List<EvviToStyle> styleList = configManager.getStyles();
        adapter = new EvviToStyleAdapter(styleList);
        adapter.callback = styleSelectCallback;
        // The style list must hold at least one entry, since the first one becomes the initial
        // selection.
        adapter.setSelectData(configManager.getStyles().get(0));
        binding.rvStyle.setAdapter(adapter);
        binding.rvStyle.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        // With no item animator, selection changes redraw rows without change animations.
        binding.rvStyle.setItemAnimator(null);

        binding.ivInfo.setOnClickListener(new

                ShowControlsClickListener(this));
        binding.tvInfoClose.setOnClickListener(new

                HideControlsClickListener(this));

        binding.tvCancel.setOnClickListener(new

                CancelClickListener(this));


        setCancelable(false);
    }


    // 显示时 3 秒后自动隐藏
    public final void setControlsVisible(boolean visible) {
        // Requests made while the dialog is not showing are dropped, so nothing is posted on a
        // hidden window.
        if (!isShowing()) {
            return;
        }
        // A show request while the panel is already visible does nothing and does not restart the
        // 3-second timer.
        if (visible && !controlsVisible) {
            binding.llInfo.setVisibility(View.VISIBLE);
            binding.tvInfoClose.setVisibility(View.VISIBLE);
            controlsVisible = true;
            binding.llInfo.postDelayed(hideControlsRunnable, 3_000);
        } else if (!visible && controlsVisible) {
            binding.llInfo.setVisibility(View.INVISIBLE);
            binding.tvInfoClose.setVisibility(View.INVISIBLE);
            controlsVisible = false;
            // Removing the pending runnable keeps an old timer from hiding a panel that is
            // reopened before it would have fired.
            binding.llInfo.removeCallbacks(hideControlsRunnable);
        }
    }


    @Override
    public void show() {
        super.show();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }


}
