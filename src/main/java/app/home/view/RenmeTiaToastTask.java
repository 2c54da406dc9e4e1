/*
 * Runnable that calls removeReportedWork on the report holder, so the call can be posted to
 * another thread.
 */
package app.home.view;

/* compiled from: lambda */
public final class RenmeTiaToastTask implements Runnable {
    public final RenmeTiaPage.ReportHolder holder;

    public RenmeTiaToastTask(RenmeTiaPage.ReportHolder reportHolder) {
        this.holder = reportHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.removeReportedWork();
    }
}
