/*
 * Posts a LayoutSetupTask to the page's recycler view, so layout setup runs on the main thread
 * after pending view work.
 */
package app.home.view;

/* compiled from: lambda */
public final class PostListTask implements Runnable {
    public final RenmeTiaPage page;

    public PostListTask(RenmeTiaPage renmeTiaPage) {
        this.page = renmeTiaPage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.page.binding.recyclerView.post(new LayoutSetupTask(this.page));
    }
}
