/*
 * Runnable that calls showReportError on the report holder, so the call can be posted to another
 * thread.
 */
package app.home.view;

/* compiled from: lambda */
public final class RenmeTiaErrorToastTask implements Runnable {
    public final RenmeTiaPage.ReportHolder holder;

    public RenmeTiaErrorToastTask(RenmeTiaPage.ReportHolder reportHolder) {
        this.holder = reportHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.showReportError();
    }
}
