/*
 * Ending step for a GIF export: writes the output path into the info text, clears isExporting, and
 * installs ExportHideClickListener so a tap on the panel hides it. It must run on the UI thread.
 */
package d.g.a.runnables;

import com.garviria.filterset.saber.FSSaberActivity;

public final class ExportPathTextRunnable implements Runnable {
    public final FSSaberActivity.GifExportCallback owner;
    public final String path;

    public ExportPathTextRunnable(FSSaberActivity.GifExportCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void run() {
        owner.activity.binding.tvExportInfo.setText("导出路径:" + path);
        owner.activity.isExporting = false;
        // The tap-to-hide listener is only installed once the path is shown.
        owner.activity.binding.exportPanel.setOnClickListener(new ExportHideClickListener(owner));
    }
}
