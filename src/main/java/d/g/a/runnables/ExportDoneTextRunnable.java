/*
 * Completion step for an export: shows the output path in the info text, clears the activity's
 * isExporting flag, and makes a tap on the export panel hide it. It updates views, so it has to
 * run on the UI thread.
 */
package d.g.a.runnables;

import com.garviria.filterset.saber.FSSaberActivity;

public final class ExportDoneTextRunnable implements Runnable {
    public final FSSaberActivity.ExportCallback owner;
    public final String path;

    public ExportDoneTextRunnable(FSSaberActivity.ExportCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void run() {
        owner.activity.binding.tvExportInfo.setText("导出路径:" + path);
        owner.activity.isExporting = false;
        // This hide listener is only installed once export is done, so before then panel taps do
        // not hide it through this path.
        owner.activity.binding.exportPanel.setOnClickListener(new ExportHideOnClickListener(owner));
    }
}
