/*
 * Runnable that writes an export progress label of the form "current/total" into the test
 * activity's progress text.
 */
package app.privivia;

public final class ExportProgressTask implements Runnable {
    public final TemplateCallback host;
    public final long current, total;

    @Override
    public final void run() {
        // Both counts are shown unchanged; for example, current 33 and total 1000 show 33/1000.
        long current = this.current;
        long total = this.total;
        host.activity.binding.exportProgressText.setText("正在导出图片" + current + "/" + total);
    }

    public ExportProgressTask(TemplateCallback host, long current, long total) {
        this.host = host;
        this.current = current;
        this.total = total;
    }
}
