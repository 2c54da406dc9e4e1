/*
 * Shows a four-item menu for a saved project and routes the tapped position to a method of the
 * projects view. The last position goes through HistoryDeleteHolder, which asks for confirmation
 * before removing the project.
 */
package app.home.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.HistoryProject;

import app.ads.Callback;

/**
 * The menu button of a saved project: edit (open it), save, share or delete it.
 */
public final class HistoryItemClickCallback implements Callback<HistoryProject> {
    public final HomeProjectsView view;

    public HistoryItemClickCallback(HomeProjectsView view) {
        this.view = view;
    }

    @Override
    public void onCallback(final HistoryProject project) {
        final Context context = view.context;
        // The dispatch below goes by position in this array, so reordering these strings changes
        // which action each label runs.
        String[] items = new String[]{
                context.getString(R.string.home_project_edit),
                context.getString(R.string.home_project_save),
                context.getString(R.string.home_project_share),
                context.getString(R.string.home_project_delete)};
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Position 0 sets isFromEditOption first, so the flag is already true when
                        // onTemplateClick runs. Position 1 goes to onEditClick, 2 to onSaveClick,
                        // and any other position to delete.
                        if (which == 0) {
                            view.isFromEditOption = true;
                            view.onTemplateClick(project);
                        } else if (which == 1) {
                            view.onEditClick(project);
                        } else if (which == 2) {
                            view.onSaveClick(project);
                        } else {
                            confirmDelete(context, project);
                        }
                    }
                })
                .show();
    }

    /**
     * Each delete builds a new HistoryDeleteHolder on the same view.
     */
    private void confirmDelete(Context context, final HistoryProject project) {
        new HistoryDeleteHolder(view).onCallback(project);
    }
}
