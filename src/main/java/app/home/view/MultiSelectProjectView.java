/*
 * Bottom bar for selecting several history projects, driven by updateSelection with the selected
 * count. A count of zero restores the idle layout, and the first nonzero count swaps the delete
 * button for the selected layout. Counts equal to the history total, or one less, switch between
 * the select-all and cancel-select-all buttons. Each button click goes to its own listener class,
 * which holds this view.
 */
package app.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.manager.ProjectManager;

import com.calvinia.cartoon.databinding.LayoutMultiSelectProjectBinding;

public class MultiSelectProjectView extends RelativeLayout {

    //是否处于一个作品都未选中的状态
    public boolean checked = true;

    public final LayoutMultiSelectProjectBinding binding;

    /**
     * Declares no methods; the view only stores the listener set through
     * setMultiSelectViewListener.
     */
    public interface MultiSelectListener {
    }

    public MultiSelectListener listener;

    public MultiSelectProjectView(Context context) {
        super(context, null, 0);
        binding = LayoutMultiSelectProjectBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.contentLayout.setOnClickListener(NoOpClickListener4.INSTANCE);
        binding.clearButton.setOnClickListener(new HistoryCountClickListener(this));
        binding.historyDeleteButton.setOnClickListener(new HistoryDeleteClickListener(this));
        binding.selectAllButton.setOnClickListener(new SelectAllClick(this));
        binding.actionButton.setOnClickListener(new SaveAllClickListener(this));
        binding.cancelSelectAllButton.setOnClickListener(new CancelSelectAllClick(this));
    }

    /**
     * Worked example with 10 history items: count 9 shows select-all, count 10 shows
     * cancel-select-all, and counts 1 to 8 leave those two buttons as they were.
     */
    public void updateSelection(int count) {
        // checked goes back to true so that the next nonzero count switches the layout again.
        if (count == 0) {
            checked = true;
            resetState();
        } else {
            //一个都没选，发现选中不是0就切换一下按钮状态
            if (checked) {
                binding.selectedLayout.setVisibility(VISIBLE);
                binding.historyDeleteButton.setVisibility(GONE);
                checked = false;
            }
            //如果是全选，更改按钮状态
            if (count == ProjectManager.getInstance().getHistoryCount() - 1) {
                // A count one below the total shows select-all again, which is the state after one
                // item is deselected from a full selection.
                binding.selectAllButton.setVisibility(VISIBLE);
                binding.cancelSelectAllButton.setVisibility(GONE);
            } else if (count == ProjectManager.getInstance().getHistoryCount()) {
                binding.selectAllButton.setVisibility(GONE);
                binding.cancelSelectAllButton.setVisibility(VISIBLE);
            }
            // Only marks the action and clear buttons and their labels as selected; it does not
            // change which projects are selected.
            selectAll();
            binding.countText.setText(String.valueOf(count));
        }
    }

    /**
     * Undoes selectAll and restores the idle layout: the action controls are unselected, and the
     * delete and select-all buttons are shown.
     */
    public final void resetState() {
        binding.actionButton.setSelected(false);
        binding.actionLabel.setSelected(false);
        binding.clearLabel.setSelected(false);
        binding.clearButton.setSelected(false);
        binding.selectedLayout.setVisibility(GONE);
        binding.historyDeleteButton.setVisibility(VISIBLE);
        binding.selectAllButton.setVisibility(VISIBLE);
        binding.cancelSelectAllButton.setVisibility(GONE);
    }

    public void selectAll() {
        binding.actionButton.setSelected(true);
        binding.actionLabel.setSelected(true);
        binding.clearLabel.setSelected(true);
        binding.clearButton.setSelected(true);
    }

    public void setMultiSelectViewListener(MultiSelectListener listener) {
        this.listener = listener;
    }

}
