/*
 * Starts batch deletion of history projects from the multi-select view. When holder.checked is
 * false, it logs a stats event and shows a confirm dialog. The confirm button runs
 * HistoryDeleteListener and the cancel button runs BatchDeleteCancelListener.
 */
package app.home.view;

import android.view.View;

import com.calvinia.cartoon.R;

import app.dialog.AlertDialog;
import app.manager.StatsLogger;

public final class HistoryDeleteClickListener implements View.OnClickListener {
    public final MultiSelectProjectView holder;

    public HistoryDeleteClickListener(MultiSelectProjectView historyCountView) {
        this.holder = historyCountView;
    }

    @Override
    public final void onClick(View view) {
        // When holder.checked is true, the click does nothing at all.
        if (!holder.checked) {
            HistoryCountListenerAdapter adapter2 = (HistoryCountListenerAdapter) holder.listener;
            StatsLogger.logToonHubEvent("历史工程页_批量管理_删除", "1.8");
            AlertDialog alertDialog = new AlertDialog(adapter2.homeTab.context);
            alertDialog.setMessage(adapter2.homeTab.context.getString(R.string.confirm_delete));
            // Deletion happens only in HistoryDeleteListener after the user confirms; this click
            // itself removes nothing.
            alertDialog.setPositiveButton(adapter2.homeTab.context.getString(R.string.confirm), new HistoryDeleteListener(adapter2));
            alertDialog.setNegativeButton(adapter2.homeTab.context.getString(R.string.cancel), new BatchDeleteCancelListener(alertDialog));
            alertDialog.show();
        }
    }
}
