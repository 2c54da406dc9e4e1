/*
 * Runnable that writes export progress into the activity's info text as a label followed by
 * current/total, each divided by 1000.
 */
package d.g.a.runnables;

import app.shared.text.util.StringBuilders;

import com.garviria.filterset.saber.FSSaberActivity;

public final class ExportProgressTextRunnable implements Runnable {
    public final FSSaberActivity.ExportCallback owner;
    public final long current;
    public final long total;

    public ExportProgressTextRunnable(FSSaberActivity.ExportCallback owner, long current, long total) {
        this.owner = owner;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        // Integer division truncates: current 2500 and total 10000 show as 2/10, and any value
        // under 1000 shows as 0. total of 0 only shows 0, because the divisor is the constant
        // 1000.
        owner.activity.binding.tvExportInfo.setText(StringBuilders.of("导出进度").append(current / 1000).append("/").append(total / 1000).toString());
    }
}
